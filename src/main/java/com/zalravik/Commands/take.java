/*
 * Handles a take command that removes bitcoin from an online player's cached balance. args[1]
 * names the target and args[2] gives the amount, so exactly three arguments are required. Player
 * senders need the bitcoindeluxe.take permission or operator status, while other senders skip that
 * check. Both paths hand the sender to PlayerDataHashEvent.takeBitcoin, which lowers the balance
 * no further than zero and sends the confirmation.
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

public class take implements CommandInterface {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Every branch returns false, so the return value never signals whether the take
        // succeeded.
        if(sender instanceof Player){
            Player p = (Player) sender;
            if(!p.hasPermission("bitcoindeluxe.take") && !p.isOp()){
                p.sendMessage(Utils.colorCodes(p,Language.languageCache.get("NO_PERMISSON")));
                return false;
            }
            if(args.length == 3){
                // A non-numeric amount throws here and is reported as UNKNOWN_PLAYER, and so
                // does an offline name, whose target is null.
                try {
                    Player target = Objects.requireNonNull(Bukkit.getPlayer(args[1]));
                    // Passing true makes takeBitcoin send TAKE_BITCOIN to the sender; a zero or
                    // negative amount returns there with no message at all.
                    PlayerDataHashEvent.takeBitcoin(sender,target, Double.valueOf(args[2]), true);
                    return false;
                }catch (Exception e){
                    p.sendMessage(Utils.colorCodes(p,Language.languageCache.get("UNKNOWN_PLAYER")));
                    return false;
                }
            }else {
                p.sendMessage(Utils.colorCodes(p,Language.languageCache.get("UNKNOWN_ARGS")));
                return false;
            }
        }else {
            // Non-player senders reach this with no permission check, and their messages use the
            // colorCodes form that takes no player.
            if(args.length == 3){
                try {
                    Player target = Objects.requireNonNull(Bukkit.getPlayer(args[1]));
                    PlayerDataHashEvent.takeBitcoin(sender,target, Double.valueOf(args[2]), true);
                    return false;
                }catch (Exception e){
                    sender.sendMessage(Utils.colorCodes(Language.languageCache.get("UNKNOWN_PLAYER")));
                    return false;
                }
            }else {
                sender.sendMessage(Utils.colorCodes(Language.languageCache.get("UNKNOWN_ARGS")));
                return false;
            }
        }
    }
}
