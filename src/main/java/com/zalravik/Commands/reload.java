/*
 * Reloads the plugin by having its loader disable and then re-enable it. That runs main.onDisable
 * and main.onEnable, so data is saved, the settings and language files are set up again, and the
 * scheduled tasks restart. Players need the reload permission or operator status, and the console
 * needs none.
 */
package com.zalravik.Commands;

import com.zalravik.Commands.Utils.CommandInterface;
import com.zalravik.Files.Language;
import com.zalravik.Utils.Utils;
import com.zalravik.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class reload implements CommandInterface {
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("bitcoindeluxe.reload") || p.isOp()) {
				// Disable must come first so that onDisable cancels the old tasks and saves before
				// onEnable schedules new ones.
				main.getPlugin(main.class).getPluginLoader().disablePlugin(main.getPlugin(main.class));
				main.getPlugin(main.class).getPluginLoader().enablePlugin(main.getPlugin(main.class));
				// The message is looked up only after onEnable has run Language.setupLanguageFile
				// again. It is sent even if enabling stopped early because storage setup failed.
				p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("RELOAD_FILES")));  		
			} else {
				p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("NO_PERMISSON")));
			}
		} else {
			main.getPlugin(main.class).getPluginLoader().disablePlugin(main.getPlugin(main.class));
			main.getPlugin(main.class).getPluginLoader().enablePlugin(main.getPlugin(main.class));
			sender.sendMessage(Utils.colorCodes(Language.languageCache.get("RELOAD_FILES")));
		}
		return false;
	}
}
