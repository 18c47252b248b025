/*
 * Lets a player choose a purchase amount with step buttons and then confirm it. createMenu resets
 * the player's entry in the shared main.buysellgui map to 0.0. Each click in clickedMenu adjusts
 * that entry, rounded to one decimal, and then createItems clamps it and redraws the confirm item
 * with the amount. A left click on the confirm item passes the amount to
 * PlayerDataHashEvent.playerBuy. SellGUI uses the same map entry, so opening either menu resets
 * the amount.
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

public class BuyGUI {
	
	public Inventory createMenu(Player p) {
		
		Inventory i = GuiUtils.createInventory(Utils.colorCodes(p, Language.languageCache.get("BuyGUI.title")), 45);
		
		main.buysellgui.put(p, 0.0);
		
		ItemStack empty = GuiUtils.createItem("STAINED_GLASS_PANE", 15, 1, " ", null, null);
		for(int z = 0; z < 45; z++) {
			i.setItem(z, empty);
		}
		
		createItems(p, i);
		
		return i;
	}
	
	public void createItems(Player p, Inventory i) {
		
		
		i.setItem(18, Items.items.get("buyIncreaseTen"));
		i.setItem(19, Items.items.get("buyIncreaseOne"));
		i.setItem(20, Items.items.get("buyIncreaseZeroPointOne"));
		
		// Clamping writes back to the map, so the stored amount never stays outside 0 to 100000.
		// For example, 99995 + 10 stores 100005, which is then shown and kept as 100000.0, and 0.0
		// - 0.1 becomes 0.0.
		Double amount = Utils.convertDouble(1, main.buysellgui.get(p));
		
		if (amount > 100000.00) {
			amount = 100000.00;
			main.buysellgui.put(p, amount);
		} else if (amount < 0.0) {
			amount = 0.0;
			main.buysellgui.put(p, amount);
		}
		
		String name = Language.languageCache.get("BuyGUI.items.buy.name").replaceAll("%bitcoin%", amount+"");
		
		i.setItem(22, GuiUtils.setDisplayName(Items.items.get("buyBuy"), Utils.colorCodes(p, name)));
		
		i.setItem(24, Items.items.get("buyLowerZeroPointOne"));
		i.setItem(25, Items.items.get("buyLowerOne"));
		i.setItem(26, Items.items.get("buyLowerTen"));
		i.setItem(44, Items.items.get("buyBack"));
	}
	
	public void clickedMenu(Player p, int slot, ItemStack clicked, Inventory inv, ClickType type) {
		
		if(slot == 44) {
			p.openInventory(new BitcoinGUI().createMenu(p));
			return;
		} else if(slot == 18) {
			// Each step is rounded to one decimal immediately, so repeated 0.1 steps do not build
			// up binary error. The range is only enforced afterwards, in createItems.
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
				// With an amount of zero the method returns early, so the menu stays open and
				// nothing is redrawn.
				if(bAmount <= 0 || bAmount > 100000) {return;}
				PlayerDataHashEvent.playerBuy(p, bAmount);
				p.closeInventory();
				return;
			} else {
				// A right click on the confirm item clears the amount instead of buying.
				main.buysellgui.put(p, 0.0);
			}
		}
		createItems(p, inv);
	}

}
