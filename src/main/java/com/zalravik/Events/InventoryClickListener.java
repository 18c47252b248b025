/*
 * Routes clicks in the plugin's three menus to their handlers by matching the open view's title
 * against the color-coded titles from the language cache. A match also needs a 45-slot inventory,
 * so an inventory of another size with the same title is left alone.
 */
package com.zalravik.Events;

import com.zalravik.Files.Language;
import com.zalravik.GUIs.BitcoinGUI;
import com.zalravik.GUIs.BuyGUI;
import com.zalravik.GUIs.SellGUI;
import com.zalravik.Utils.Utils;
import com.zalravik.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClickListener implements Listener {

    main plugin;
    public InventoryClickListener(main plugin) {this.plugin = plugin;}

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        String title = e.getView().getTitle();
        Player p = (Player)e.getWhoClicked();
        // Any exception from the title lookup or a handler is logged, so a click never surfaces an
        // error to the player.
        try {
            // Titles are compared ignoring case after color codes are applied for this player, so
            // the view title must equal the configured title as rendered.
            if (title.equalsIgnoreCase(Utils.colorCodes(p,Language.languageCache.get("BitcoinGUI.title"))) && e.getInventory().getSize() == 45) {
                // The click is cancelled before dispatch, so the item cannot be moved even when
                // the clicked slot yields no item and no handler runs.
                e.setCancelled(true);
                // A new handler object is built for every click, so nothing carries over between
                // clicks here.
                BitcoinGUI gui = new BitcoinGUI();
                if(e.getCurrentItem() != null) {
                    gui.clickedMenu(p, e.getSlot(), e.getCurrentItem(), e.getInventory(), e.getClick());
                }
            } else if (title.equalsIgnoreCase(Utils.colorCodes(p,Language.languageCache.get("BuyGUI.title"))) && e.getInventory().getSize() == 45) {
                e.setCancelled(true);
                BuyGUI gui = new BuyGUI();
                if(e.getCurrentItem() != null) {
                    gui.clickedMenu(p, e.getSlot(), e.getCurrentItem(), e.getInventory(), e.getClick());
                }
            } else if (title.equalsIgnoreCase(Utils.colorCodes(p,Language.languageCache.get("SellGUI.title"))) && e.getInventory().getSize() == 45) {
                e.setCancelled(true);
                SellGUI gui = new SellGUI();
                if(e.getCurrentItem() != null) {
                    gui.clickedMenu(p, e.getSlot(), e.getCurrentItem(), e.getInventory(), e.getClick());
                }
            }
        }catch (Exception ex) {
            // Only the exception's string form is logged, without its stack trace.
            plugin.getLogger().warning("A menu click could not be handled: " + ex);
        }
    }
}
