package com.zalravik.Events;

import com.zalravik.Files.Settings;
import com.zalravik.Utils.Utils;
import com.zalravik.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Loads a joining player's stored balance into main.playerData. A player who never played before
 * starts with Starting-Balance, rounded as reset rounds it.
 */
public class PlayerJoinListener implements Listener {

    main plugin;
    public PlayerJoinListener(main plugin) {this.plugin = plugin;}

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        if (p.hasPlayedBefore()) {
            PlayerDataHashEvent.playerRegister(p.getUniqueId().toString());
        } else {
            main.playerData.put(p.getUniqueId().toString(), Utils.convertDouble(4, Double.valueOf(Settings.settingsCache.get("Starting-Balance"))));
        }
    }
}
