/*
 * Calls PlayerDataHashEvent.saveData on demand and confirms with SAVE_COMMAND. Players need the
 * save permission or operator status, and the console needs none.
 */
package com.zalravik.Commands;

import com.zalravik.Commands.Utils.CommandInterface;
import com.zalravik.Events.PlayerDataHashEvent;
import com.zalravik.Files.Language;
import com.zalravik.Utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class save implements CommandInterface {
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("bitcoindeluxe.save") || p.isOp()) { 
				// This save runs on the thread that handles the command, unlike the asynchronous
				// auto-save task that main schedules.
				PlayerDataHashEvent.saveData();
				p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("SAVE_COMMAND")));
			} else {
				p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("NO_PERMISSON")));
			}
		} else {
			PlayerDataHashEvent.saveData();
			sender.sendMessage(Utils.colorCodes(Language.languageCache.get("SAVE_COMMAND")));			
		}
		return false;
	}
}
