/*
 * When thefts are enabled in settings, schedules a repeating task that picks one random online
 * player and removes a random amount of bitcoin from their cached balance. The period is read
 * once, when the object is built. The amount range is read again on every run.
 */
package com.zalravik.Events;

import com.zalravik.Files.Language;
import com.zalravik.Files.Settings;
import com.zalravik.Utils.Utils;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class BitcoinThefts {

    public BitcoinThefts(JavaPlugin plugin){
        if(Boolean.valueOf(Settings.settingsCache.get("Bitcoin-Thefts.enabled"))){
            Random r = new Random();
            // Converts the timer from minutes to ticks at 20 per second: a setting of 5 gives 5 *
            // 20 * 60 = 6000 ticks.
            int time = (Integer.valueOf(Settings.settingsCache.get("Bitcoin-Thefts.timer")) * 20) * 60;
            // The task first runs after one period and then repeats every period, off the main
            // server thread.
            new BukkitRunnable() {
                @Override
                public void run() {
                    ArrayList<Player> list = new ArrayList<>();
                    for (Player p : Bukkit.getOnlinePlayers()){
                        list.add(p);
                    }
                    if(list.isEmpty()){
                        return;
                    }
                    Player p = list.get(r.nextInt(list.size()));
                    double minSteal = Double.valueOf(Settings.settingsCache.get("Bitcoin-Thefts.min-btc-steal"));
                    double maxSteal = Double.valueOf(Settings.settingsCache.get("Bitcoin-Thefts.max-btc-steal"));
                    // Draws uniformly from [min, max) and rounds to two decimals: with min 0.1,
                    // max 0.5 and a draw of 0.5 the amount is 0.1 + 0.4 * 0.5 = 0.3.
                    double stolenAmount = Utils.convertDouble(2, minSteal+(maxSteal-minSteal) * r.nextDouble());

                    if(PlayerDataHashEvent.getBitcoinBalance(p.getUniqueId().toString()) <= 0){
                        return;
                    }

                    // A chosen player with the bypass permission is not swapped for another, so
                    // that run steals nothing.
                    if(!p.hasPermission("bitcoindeluxe.thief.bypass")){
                        PlayerDataHashEvent.takeBitcoin(plugin.getServer().getConsoleSender(),p, stolenAmount, false);
                        p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("BITCOIN_THEFTS"))
                                .replaceAll("%bitcoin%", stolenAmount+""));
                    }
                }
            }.runTaskTimerAsynchronously(plugin, time, time);
        }
    }
}
