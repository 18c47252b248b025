// Stand-in for Bukkit's Player; the stand-in server's CraftPlayer implements it.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.conversations.Conversable;

public interface Player extends HumanEntity, OfflinePlayer, CommandSender, Conversable {
}
