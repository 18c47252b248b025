/*
 * Runs /bitcoindeluxe when it has no argument. A player gets the main menu that BitcoinGUI builds
 * for them. Any other sender gets the CONSOLE_SENDER_ERROR text from the language cache.
 */
package com.zalravik.Commands;

import com.zalravik.Commands.Utils.CommandInterface;
import com.zalravik.Files.Language;
import com.zalravik.GUIs.BitcoinGUI;
import com.zalravik.Utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The bare command opens the main menu, so only players can use it.
 */
public class bitcoindeluxe implements CommandInterface {
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			// A new menu is built on every call, for this player.
			p.openInventory(new BitcoinGUI().createMenu(p));
		} else {
			sender.sendMessage(Utils.colorCodes(Language.languageCache.get("CONSOLE_SENDER_ERROR")));
		}
		return false;
	}
}
