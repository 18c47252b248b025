/*
 * Handles the give subcommand, which credits bitcoin to an online player through
 * PlayerDataHashEvent.giveBitcoin. The second argument names the player and the third gives the
 * amount. Players need the give permission or operator status, while the console runs the same
 * steps with no permission check.
 */
package com.zalravik.Commands;

import com.zalravik.Commands.Utils.CommandInterface;
import com.zalravik.Events.PlayerDataHashEvent;
import com.zalravik.Files.Language;
import com.zalravik.Utils.Utils;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class give implements CommandInterface {
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("bitcoindeluxe.give") || p.isOp()) {
				if (args.length == 3) {
					try {
						// Bukkit.getPlayer returns null for a name that matches no online player,
						// and requireNonNull turns that into an exception so the catch below
						// reports it.
						Player target = Objects.requireNonNull(Bukkit.getPlayer(args[1]));
						PlayerDataHashEvent.giveBitcoin(sender, target, Double.valueOf(args[2]), true);
					} catch(Exception E) {
						p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("UNKNOWN_PLAYER")));
					}
				} else {
					p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("UNKNOWN_ARGS")));
				}
			} else {
				p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("NO_PERMISSON")));
			}
		} else {
			// The console branch checks only the argument count before giving.
			if (args.length == 3) {
				try {
					Player target = Objects.requireNonNull(Bukkit.getPlayer(args[1]));
					PlayerDataHashEvent.giveBitcoin(sender, target, Double.valueOf(args[2]), true);
				} catch(Exception E) {
					sender.sendMessage(Utils.colorCodes(Language.languageCache.get("UNKNOWN_PLAYER")));
				}
			} else {
				sender.sendMessage(Utils.colorCodes(Language.languageCache.get("UNKNOWN_ARGS")));
			}
		}
		return false;
	}	
}
