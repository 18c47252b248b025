package com.zalravik.Commands.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the subcommand names. Later arguments return null, so the server offers player names.
 */
public class CommandTabCompleter implements TabCompleter {
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		if (args.length != 1) {
			return null;
		}
		List<String> list = new ArrayList<String>();
		for (String name : CommandHandler.commands.keySet()) {
			// "bitcoindeluxe" is the bare command, not a subcommand
			if (!name.equals("bitcoindeluxe") && name.startsWith(args[0].toLowerCase())) {
				list.add(name);
			}
		}
		return list;
	}
}
