package com.zalravik.Commands.Utils;

import com.zalravik.Files.Language;
import com.zalravik.Utils.Utils;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of /bitcoindeluxe. The subcommands are kept by name; with no argument the one
 * registered as "bitcoindeluxe" runs.
 */
public class CommandHandler implements CommandExecutor {
	// Static, so the tab completer reads the same names
	public static HashMap<String, CommandInterface> commands = new HashMap<String, CommandInterface>();
	
	public void register(String name, CommandInterface cmd) {
		commands.put(name, cmd);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (args.length == 0) {
			return commands.get("bitcoindeluxe").onCommand(sender, cmd, commandLabel, args);
		}
		if (commands.containsKey(args[0].toLowerCase())) {
			return commands.get(args[0].toLowerCase()).onCommand(sender, cmd, commandLabel, args);
		}
		if (sender instanceof Player) {
			sender.sendMessage(Utils.colorCodes((Player) sender, Language.languageCache.get("UNKNOWN_ARGS")));
		} else {
			sender.sendMessage(Utils.colorCodes(Language.languageCache.get("UNKNOWN_ARGS")));
		}
		return false;
	}
}
