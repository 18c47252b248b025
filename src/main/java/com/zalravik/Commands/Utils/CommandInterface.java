package com.zalravik.Commands.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * One subcommand of /bitcoindeluxe. args[0] is the subcommand itself.
 */
public interface CommandInterface {
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);
}
