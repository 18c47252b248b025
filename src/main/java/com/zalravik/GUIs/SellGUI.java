/*
 * Lets a player choose an amount to sell with step buttons and then confirm it. createMenu sets
 * the player's entry in main.buysellgui, the same map BuyGUI uses, back to 0.0. clickedMenu
 * changes the entry by ±10, ±1 or ±0.1, rounded to one decimal, then has createItems clamp it to 0
 * to 100000 and relabel the confirm item. A left click on the confirm item hands a positive amount
 * to PlayerDataHashEvent.playerSell and closes the menu. The back slot reopens BitcoinGUI.
 */
package com.zalravik.GUIs;

import com.zalravik.Events.PlayerDataHashEvent;
import com.zalravik.Files.Language;
import com.zalravik.Utils.GuiUtils;
import com.zalravik.Utils.Items;
import com.zalravik.Utils.Utils;
import com.zalravik.main;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SellGUI {
	
	public Inventory createMenu(Player p) {
		
		Inventory i = GuiUtils.createInventory(Utils.colorCodes(p, Language.languageCache.get("SellGUI.title")), 45);
		
		main.buysellgui.put(p, 0.0);
		
		ItemStack empty = GuiUtils.createItem("STAINED_GLASS_PANE", 15, 1, " ", null, null);
		for(int z = 0; z < 45; z++) {
			i.setItem(z, empty);
		}
		
		createItems(p, i);
		
		return i;
	}
	
	public void createItems(Player p, Inventory i) {
		
		
		i.setItem(18, Items.items.get("sellIncreaseTen"));
		i.setItem(19, Items.items.get("sellIncreaseOne"));
		i.setItem(20, Items.items.get("sellIncreaseZeroPointOne"));
		
		// Out-of-range values are fixed both for display and in the map. For example, a stored
		// -0.1 reads back as 0.0, and 100010.0 becomes 100000.0.
		Double amount = Utils.convertDouble(1, main.buysellgui.get(p));
		
		if (amount > 100000.00) {
			amount = 100000.00;
			main.buysellgui.put(p, amount);
		} else if (amount < 0.0) {
			amount = 0.0;
			main.buysellgui.put(p, amount);
		}
		
		String name = Language.languageCache.get("SellGUI.items.sell.name").replaceAll("%bitcoin%", amount+"");
		
		i.setItem(22, GuiUtils.setDisplayName(Items.items.get("sellSell"), Utils.colorCodes(p, name)));
		
		i.setItem(24, Items.items.get("sellLowerZeroPointOne"));
		i.setItem(25, Items.items.get("sellLowerOne"));
		i.setItem(26, Items.items.get("sellLowerTen"));
		i.setItem(44, Items.items.get("sellBack"));
	}
	
	public void clickedMenu(Player p, int slot, ItemStack clicked, Inventory inv, ClickType type) {
		
		if(slot == 44) {
			p.openInventory(new BitcoinGUI().createMenu(p));
			return;
		} else if(slot == 18) {
			// Every step is rounded to one decimal as it is stored, e.g. 0.1 + 0.1 + 0.1 keeps 0.3
			// rather than 0.30000000000000004.
			main.buysellgui.put(p, Utils.convertDouble(1, main.buysellgui.get(p) + 10));
		} else if(slot == 19) {
			main.buysellgui.put(p, Utils.convertDouble(1, main.buysellgui.get(p) + 1));
		} else if(slot == 20) {
			main.buysellgui.put(p, Utils.convertDouble(1, main.buysellgui.get(p) + 0.1));
		} else if(slot == 24) {
			main.buysellgui.put(p, Utils.convertDouble(1, main.buysellgui.get(p) - 0.1));
		} else if(slot == 25) {
			main.buysellgui.put(p, Utils.convertDouble(1, main.buysellgui.get(p) - 1));
		} else if(slot == 26) {
			main.buysellgui.put(p, Utils.convertDouble(1, main.buysellgui.get(p) - 10));
		} else if(slot == 22) {
			if(type != ClickType.RIGHT) {
				Double bAmount = Utils.convertDouble(1, main.buysellgui.get(p));
				// The check repeats createItems' upper bound because the map may hold an unclamped
				// value between a step click and the redraw.
				if(bAmount <= 0 || bAmount > 100000) {return;}
				PlayerDataHashEvent.playerSell(p, bAmount);
				p.closeInventory();
				return;
			} else {
				// A right click resets the amount to zero; the shared redraw below then shows it.
				main.buysellgui.put(p, 0.0);
			}
		}
		createItems(p, inv);
	}
	
}
