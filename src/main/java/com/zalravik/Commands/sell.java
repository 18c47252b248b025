/*
 * Handles the sell subcommand, for players only. With the sell permission or operator status, and
 * exactly two arguments whose second is a number, it passes that amount to
 * PlayerDataHashEvent.playerSell. Wrong arguments, a missing permission and a console sender each
 * get their own language message, and the trade itself is never attempted.
 */
package com.zalravik.Commands;

import com.zalravik.Commands.Utils.CommandInterface;
import com.zalravik.Events.PlayerDataHashEvent;
import com.zalravik.Files.Language;
import com.zalravik.Utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class sell implements CommandInterface{
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("bitcoindeluxe.sell") || p.isOp()) {
				// Exactly two arguments are accepted, and the amount is read from the second one,
				// which must be a number.
				if (args.length == 2 && Utils.isDouble(args[1])) {
					PlayerDataHashEvent.playerSell(p, Double.valueOf(args[1]));
				} else {
					p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("UNKNOWN_ARGS")));
				}
			} else {
				p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("NO_PERMISSON")));
			}
		} else {
			sender.sendMessage(Utils.colorCodes(Language.languageCache.get("CONSOLE_SENDER_ERROR")));
		}
		// Every path returns false, whether or not the sale ran.
		return false;
	}
}
