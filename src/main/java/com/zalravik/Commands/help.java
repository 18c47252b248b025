/*
 * Sends help text line by line, each line split out by Utils.stringConvertList and passed through
 * colorCodes. Holders of the admin permission, operators and the console get the admin list.
 * Holders of the help permission get the player list, and anyone else gets NO_PERMISSON.
 */
package com.zalravik.Commands;

import com.zalravik.Commands.Utils.CommandInterface;
import com.zalravik.Files.Language;
import com.zalravik.Utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class help implements CommandInterface {
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("bitcoindeluxe.admin") || p.isOp()) {
				// Loops through the ADMIN_HELP list from the language.yml
				for (String x : Utils.stringConvertList(Language.languageCache.get("ADMIN_HELP"))) {
					p.sendMessage(Utils.colorCodes(p, x));
				}
			} else {
				// This is reached only without the admin permission and without operator status,
				// so operators always see the admin list rather than the player one.
				if (p.hasPermission("bitcoindeluxe.help")) {
					// Loops through the PLAYER_HELP list
					for (String x : Utils.stringConvertList(Language.languageCache.get("PLAYER_HELP"))) {
						p.sendMessage(Utils.colorCodes(p, x));
					}
				} else {
					p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("NO_PERMISSON")));
				}
			}
		} else {
			// Loops through ADMIN_HELP
			for (String x : Utils.stringConvertList(Language.languageCache.get("ADMIN_HELP"))) {
				sender.sendMessage(Utils.colorCodes(x));
			}
		}
		return false;
	}
}
