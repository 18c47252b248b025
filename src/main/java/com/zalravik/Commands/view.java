/*
 * Shows another online player's cached bitcoin balance to the sender, with the player's name in
 * args[1] and exactly two arguments required. The balance is read from PlayerDataHashEvent's
 * in-memory cache, rounded to four decimals, and placed with the target's name into the
 * VIEW_COMMAND message. Player senders need bitcoindeluxe.view or operator status, while other
 * senders are not checked.
 */
package com.zalravik.Commands;

import com.zalravik.Commands.Utils.CommandInterface;
import com.zalravik.Events.PlayerDataHashEvent;
import com.zalravik.Files.Language;
import com.zalravik.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class view implements CommandInterface {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        double balance;
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // The argument count is checked before permission, so a wrong count gets UNKNOWN_ARGS
            // even from a player without the permission.
            if (args.length == 2) {
                if (!p.hasPermission("bitcoindeluxe.view") && !p.isOp()) {
                    p.sendMessage(Utils.colorCodes(p,Language.languageCache.get("NO_PERMISSON")));
                    return false;
                }
                try {
                    // An unknown or offline name gives a null target, so the next line throws and
                    // the catch answers UNKNOWN_PLAYER.
                    Player target = Bukkit.getPlayer(args[1]);
                    // A target whose UUID is not cached reads as 0 instead of failing.
                    balance = Utils.convertDouble(4, PlayerDataHashEvent.getBitcoinBalance(target.getUniqueId().toString()));
                    // Placeholders are replaced after color codes are applied, so %target% and
                    // %bitcoin% must survive colorCodes unchanged.
                    p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("VIEW_COMMAND"))
                            .replaceAll("%target%", target.getName())
                            .replaceAll("%bitcoin%", balance+""));
                    return false;
                } catch (Exception e) {
                    p.sendMessage(Utils.colorCodes(p,Language.languageCache.get("UNKNOWN_PLAYER")));
                    return false;
                }
            } else {
                p.sendMessage(Utils.colorCodes(p,Language.languageCache.get("UNKNOWN_ARGS")));
            }
        } else {
            if (args.length == 2) {
                try {
                    Player target = Bukkit.getPlayer(args[1]);
                    balance = Utils.convertDouble(4, PlayerDataHashEvent.getBitcoinBalance(target.getUniqueId().toString()));
                    sender.sendMessage(Utils.colorCodes(Language.languageCache.get("VIEW_COMMAND"))
                            .replaceAll("%target%", target.getName())
                            .replaceAll("%bitcoin%", balance+""));
                    return false;
                } catch (Exception e) {
                    sender.sendMessage(Utils.colorCodes(Language.languageCache.get("UNKNOWN_PLAYER")));
                    return false;
                }
            } else {
                sender.sendMessage(Utils.colorCodes(Language.languageCache.get("UNKNOWN_ARGS")));
            }
        }
        // Only the UNKNOWN_ARGS branches fall through to here; the result is false either way.
        return false;
    }
}
