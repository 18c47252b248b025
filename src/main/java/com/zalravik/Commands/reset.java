/*
 * Resets an online player's bitcoin balance to the Starting-Balance setting by overwriting their
 * entry in main.playerData, keyed by UUID string. It then reports the target's name and new
 * amount. For players, the argument count is checked before the permission, so a player without
 * permission who gives the wrong number of arguments sees UNKNOWN_ARGS. The console path does the
 * same without a permission check.
 */
package com.zalravik.Commands;

import com.zalravik.Commands.Utils.CommandInterface;
import com.zalravik.Files.Language;
import com.zalravik.Files.Settings;
import com.zalravik.Utils.Utils;
import com.zalravik.main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class reset implements CommandInterface {
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (args.length == 2) {
				if (p.hasPermission("bitcoindeluxe.reset") || p.isOp()) {
					try {
						// getPlayer returns null when no online player matches the name. The
						// getUniqueId call below then throws, and the catch reports
						// UNKNOWN_PLAYER.
						Player target = Bukkit.getPlayer(args[1]);
						// A Starting-Balance value that does not parse as a number also ends in
						// the catch and is reported as UNKNOWN_PLAYER.
						double startingBalance = Utils.convertDouble(4, Double.valueOf(Settings.settingsCache.get("Starting-Balance")));
						// Only the in-memory map is written here; this command calls no save
						// itself.
						main.playerData.put(target.getUniqueId().toString(), startingBalance);
						// colorCodes runs before the placeholders are replaced, so the player name
						// and amount are inserted after colour translation.
						p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("RESET_COMMAND")).replaceAll("%target%", target.getName()).replaceAll("%bitcoin%", startingBalance + ""));
					} catch (Exception E) {
						p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("UNKNOWN_PLAYER")));
					}
				} else {
					p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("NO_PERMISSON")));
				}
			} else {
				p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("UNKNOWN_ARGS")));
			}
		} else {
			if (args.length == 2) {
				try {
					Player target = Bukkit.getPlayer(args[1]);
					double startingBalance = Utils.convertDouble(4, Double.valueOf(Settings.settingsCache.get("Starting-Balance")));
					main.playerData.put(target.getUniqueId().toString(), startingBalance);
					sender.sendMessage(Utils.colorCodes(Language.languageCache.get("RESET_COMMAND")).replaceAll("%target%", target.getName()).replaceAll("%bitcoin%", startingBalance + ""));
				} catch (Exception E) {
					sender.sendMessage(Utils.colorCodes(Language.languageCache.get("UNKNOWN_PLAYER")));
				}
			} else {
				sender.sendMessage(Utils.colorCodes(Language.languageCache.get("UNKNOWN_ARGS")));
			}
		}
		return false;
	}
}
