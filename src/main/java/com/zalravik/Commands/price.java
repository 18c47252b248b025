/*
 * Shows the current bitcoin price from main.bitcoinValue in the PRICE_COMMAND message, replacing
 * %price%. Players need the price permission or operator status, and the console always gets the
 * message.
 */
package com.zalravik.Commands;

import com.zalravik.Commands.Utils.CommandInterface;
import com.zalravik.Files.Language;
import com.zalravik.Utils.Utils;
import com.zalravik.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class price implements CommandInterface {
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("bitcoindeluxe.price") || p.isOp()) {
				// The price is printed in Java's default double text, not rounded through
				// main.format.
				p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("PRICE_COMMAND").replaceAll("%price%", "" + main.bitcoinValue)));			
			} else {
				p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("NO_PERMISSON")));
			}
		} else {
			sender.sendMessage(Utils.colorCodes(Language.languageCache.get("PRICE_COMMAND").replaceAll("%price%", "" + main.bitcoinValue)));
		}
		return false;
	}
}
