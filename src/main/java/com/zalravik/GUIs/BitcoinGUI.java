/*
 * Builds and handles the 45-slot main trading menu. createMenu fills every slot with a filler pane
 * and then places the price, buy, sell and balance items through createItems. clickedMenu routes
 * each click by slot number. Clicking the price or balance redraws both with fresh values.
 * Clicking buy or sell opens BuyGUI or SellGUI, or on a right click starts a chat prompt through
 * StringPromptAPI.
 */
package com.zalravik.GUIs;

import com.zalravik.Events.PlayerDataHashEvent;
import com.zalravik.Files.Language;
import com.zalravik.Utils.GuiUtils;
import com.zalravik.Utils.Items;
import com.zalravik.Utils.StringPromptAPI;
import com.zalravik.Utils.Utils;
import com.zalravik.main;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class BitcoinGUI {
	
	public Inventory createMenu(Player p) {
		
		Inventory i = GuiUtils.createInventory(Utils.colorCodes(p, Language.languageCache.get("BitcoinGUI.title")), 45);
		// Filler pane written to all 45 slots first, so only slots 20, 22, 24 and 36 carry active
		// items once createItems has run.
		ItemStack empty = GuiUtils.createItem("STAINED_GLASS_PANE", 15, 1, " ", null, null);
		for(int z = 0; z < 45; z++) {
			i.setItem(z, empty);
		}
		
		createItems(p, i);
		
		return i;
	}
	
	public void createItems(Player p, Inventory i) {		
		
		// The price and balance are substituted into the item names on every call, so calling this
		// again on an open inventory refreshes both in place.
		i.setItem(22, GuiUtils.setDisplayName(Items.items.get("bitcoinPriceHead"), Utils.colorCodes(p, Language.languageCache.get("BitcoinGUI.items.bitcoin-price.name")).replaceAll("%price%", main.bitcoinValue+"")));
		i.setItem(20, Items.items.get("bitcoinBuyHead"));
		i.setItem(24, Items.items.get("bitcoinSellHead"));
		
		i.setItem(36, GuiUtils.setDisplayName(Items.items.get("bitcoinBalance"), Utils.colorCodes(p, Language.languageCache.get("BitcoinGUI.items.player-balance.name")).replaceAll("%balance%", PlayerDataHashEvent.getBitcoinBalance(p.getUniqueId()+"")+"")));		
	}
	
	public void clickedMenu(Player p, int slot, ItemStack clicked, Inventory inv, ClickType type) {
		
		if(slot == 22 || slot == 36) {
			createItems(p, inv);
		} else if (slot == 20) {
			if(!p.hasPermission("bitcoindeluxe.buy")) {
				p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("NO_PERMISSON")));
				p.closeInventory();
				return;
			}
			// Any click type other than a right click, such as a left or shift click, opens the
			// step-button menu.
			if(type != ClickType.RIGHT) {
				p.openInventory(new BuyGUI().createMenu(p));
			} else {
				// The mode must be stored before the conversation begins, because StringPromptAPI
				// reads it back from main.stringprompt to pick its prompt text and to decide
				// whether the typed amount buys or sells.
				main.stringprompt.put(p, "buy");
				new StringPromptAPI().startConversation(p);
				p.closeInventory();
			}
		} else if (slot == 24) {
			if(!p.hasPermission("bitcoindeluxe.sell")) {
				p.sendMessage(Utils.colorCodes(p, Language.languageCache.get("NO_PERMISSON")));
				p.closeInventory();
				return;
			}
			if(type != ClickType.RIGHT) {
				p.openInventory(new SellGUI().createMenu(p));
			} else {
				main.stringprompt.put(p, "sell");
				new StringPromptAPI().startConversation(p);
				p.closeInventory();
			}
		}
	}
	
}
