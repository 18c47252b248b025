/*
 * Handles the balance subcommand. A player with the balance permission or operator status gets the
 * BALANCE_COMMAND message showing their stored bitcoin amount, looked up by UUID string. Other
 * players get NO_PERMISSON, and the console gets CONSOLE_SENDER_ERROR.
 */
package com.zalravik.Commands;

import com.zalravik.Commands.Utils.CommandInterface;
import com.zalravik.Events.PlayerDataHashEvent;
import com.zalravik.Files.Language;
import com.zalravik.Utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class balance implements CommandInterface {
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("bitcoindeluxe.balance") || p.isOp()) {
				// The amount is joined onto an empty string, so it replaces %balance% in Java's
				// default double text, not through main.format.
				p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("BALANCE_COMMAND").replaceAll("%balance%", "" + PlayerDataHashEvent.getBitcoinBalance(p.getUniqueId().toString()))));
			} else {
				p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("NO_PERMISSON")));
			}
		} else {
			sender.sendMessage(Utils.colorCodes(Language.languageCache.get("CONSOLE_SENDER_ERROR")));
		}
		return false;
	}
}
