/*
 * Defines every fixed menu item as an enum constant. Each constant holds its map key, language
 * keys for its name and lore, a stack size, and either a material with a data value or a skull
 * texture string. setup turns each constant into an ItemStack and stores it in the static items
 * map under its key, and the GUI classes fetch items from that map by name. Because setup reads
 * Language.languageCache, that cache must be filled before setup runs, and the GUIs find nothing
 * in items until setup has run.
 */
package com.zalravik.Utils;

import com.zalravik.Files.Language;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;

/**
 * Constants given a texture string use the five-argument constructor and become skulls. All others
 * use the six-argument constructor with a material name and data value.
 */
public enum Items {
	
	//BitcoinGUI
	BITCOIN_PRICE_HEAD("bitcoinPriceHead", "BitcoinGUI.items.bitcoin-price.name", "BitcoinGUI.items.bitcoin-price.lore", 1, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjY3ZGEzNzlmNTFkODVkNzRmZGJhMzlhMTY0ZDNmNTA2MmVmMmZmYzBiM2UwNGQzMzkzNzY3NzM5MzFhNGUifX19"),
	BITCOIN_BUY_HEAD("bitcoinBuyHead", "BitcoinGUI.items.buy.name", "BitcoinGUI.items.buy.lore", 1, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWJjMzdjOWIzN2Y0ZGYzNmU0ZTUwNDM1ZmQ0MWVjZDZhN2E3MTFkMTFiOTFhNmU1MDdkMjg1ZThlODViZCJ9fX0="),
	BITCOIN_SELL_HEAD("bitcoinSellHead", "BitcoinGUI.items.sell.name", "BitcoinGUI.items.sell.lore", 1, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvM2NjNDcwYWUyNjMxZWZkZmFmOTY3YjM2OTQxM2JjMjQ1MWNkN2EzOTQ2NWRhNzgzNmE2YzdhMTRlODc3In19fQ=="),
	BITCOIN_BALANCE("bitcoinBalance", "BitcoinGUI.items.player-balance.name", "BitcoinGUI.items.player-balance.lore", 1, 0, "PAPER"),
	
	//BuyGUI
	BUY_LOWER_ZERO_POINT_ONE("buyLowerZeroPointOne", "BuyGUI.items.lower-zero-point-one", null, 1, 14, "STAINED_GLASS_PANE"),
	BUY_LOWER_ONE("buyLowerOne", "BuyGUI.items.lower-one", null, 1, 14, "STAINED_GLASS_PANE"),
	/**
	 * The ten-step buttons are stacks of 10, while the smaller steps are single items.
	 */
	BUY_LOWER_TEN("buyLowerTen", "BuyGUI.items.lower-ten", null, 10, 14, "STAINED_GLASS_PANE"),
	BUY_BACK("buyBack", "BuyGUI.items.back.name", "BuyGUI.items.back.lore", 1, 0, "ARROW"),
	BUY_BUY("buyBuy", "BuyGUI.items.buy.name", "BuyGUI.items.buy.lore", 1, 0, "PAPER"),
	BUY_INCREASE_ZERO_POINT_ONE("buyIncreaseZeroPointOne", "BuyGUI.items.increase-zero-point-one", null, 1, 5, "STAINED_GLASS_PANE"),
	BUY_INCREASE_ONE("buyIncreaseOne", "BuyGUI.items.increase-one", null, 1, 5, "STAINED_GLASS_PANE"),
	BUY_INCREASE_TEN("buyIncreaseTen", "BuyGUI.items.increase-ten", null, 10, 5, "STAINED_GLASS_PANE"),
	
	//SellGUI
	SELL_LOWER_ZERO_POINT_ONE("sellLowerZeroPointOne", "SellGUI.items.lower-zero-point-one", null, 1, 14, "STAINED_GLASS_PANE"),
	SELL_LOWER_ONE("sellLowerOne", "SellGUI.items.lower-one", null, 1, 14, "STAINED_GLASS_PANE"),
	SELL_LOWER_TEN("sellLowerTen", "SellGUI.items.lower-ten", null, 10, 14, "STAINED_GLASS_PANE"),
	SELL_BACK("sellBack", "SellGUI.items.back.name", "SellGUI.items.back.lore", 1, 0, "ARROW"),
	SELL_SELL("sellSell", "SellGUI.items.sell.name", "SellGUI.items.sell.lore", 1, 0, "PAPER"),
	SELL_INCREASE_ZERO_POINT_ONE("sellIncreaseZeroPointOne", "SellGUI.items.increase-zero-point-one", null, 1, 5, "STAINED_GLASS_PANE"),
	SELL_INCREASE_ONE("sellIncreaseOne", "SellGUI.items.increase-one", null, 1, 5, "STAINED_GLASS_PANE"),
	SELL_INCREASE_TEN("sellIncreaseTen", "SellGUI.items.increase-ten", null, 10, 5, "STAINED_GLASS_PANE");
	
	private String path;
	private String name;
	private String lore;
	private int amount;
	private int damage;
	private String material;
	/**
	 * Only the five-argument constructor sets skullURL, so a non-null value is how setup picks a
	 * skull over a plain item.
	 */
	private String skullURL;
	
	/**
	 * Keyed by path, e.g. "buyBack". Running setup again replaces existing entries rather than
	 * adding duplicates.
	 */
	public static HashMap<String, ItemStack> items = new HashMap<String, ItemStack>();
	
	/**
	 * Leaves skullURL null, which routes the constant to GuiUtils.createItem in setup.
	 */
	private Items(String path, String name, String lore, int amount, int data, String mat) {
		this.path = path;
		this.name = name;
		this.lore = lore;
		this.amount = amount;
		this.damage = data;
		this.material = mat;
	}
	
	/**
	 * Leaves material null and damage 0; setup ignores both fields for skull items.
	 */
	private Items(String path, String name, String lore, int amount, String skullURL) {
		this.path = path;
		this.name = name;
		this.lore = lore;
		this.amount = amount;
		this.skullURL = skullURL;
	}
	
	public String getPath() {
		return path;
	}
	
	public String getName() {
		return name;
	}
	
	public String getLore() {
		return lore;
	}
	
	public int getAmount() {
		return amount;
	}

	public int getDamage() {
		return damage;
	}
	
	public String getMaterial() {
		return material;
	}
	
	public String getSkull() {
		return skullURL;
	}
	
	/**
	 * Lore is optional. A null lore key gives an item without lore. A set key is read as a "[a,
	 * b]" style string, split into lines by Utils.stringConvertList and then colour-translated. A
	 * name configured as a single space becomes null through Utils.colorCodes.
	 */
	public static void setup() {
		for(Items i : Items.values()) {
			if(i.getSkull() != null) {
				if(i.getLore() != null) {
					items.put(i.getPath(), GuiUtils.createSkull(i.getSkull(), i.getAmount(), Utils.colorCodes(Language.languageCache.get(i.getName())), Utils.colorCodes(Utils.stringConvertList(Language.languageCache.get(i.getLore())))));
				} else {
					items.put(i.getPath(), GuiUtils.createSkull(i.getSkull(), i.getAmount(), Utils.colorCodes(Language.languageCache.get(i.getName())), null));
				}

			} else {
				if(i.getLore() != null) {
					items.put(i.getPath(), GuiUtils.createItem(i.getMaterial(), i.getDamage(), i.getAmount(), Utils.colorCodes(Language.languageCache.get(i.getName())), Utils.colorCodes(Utils.stringConvertList(Language.languageCache.get(i.getLore()))), null));
				} else {
					items.put(i.getPath(), GuiUtils.createItem(i.getMaterial(), i.getDamage(), i.getAmount(), Utils.colorCodes(Language.languageCache.get(i.getName())), null, null));
				}
			}
		}
	}
}
