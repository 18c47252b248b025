package com.zalravik.Utils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds the menus' inventories and items.
 */
public class GuiUtils {
	
	public static Inventory createInventory(String title, int size) {
		return Bukkit.createInventory(null, size, title);
	}
	
	/**
	 * 'data' is the 1.12 damage value, such as 15 for a black pane. The last argument is passed as
	 * null by every caller and is not used.
	 */
	public static ItemStack createItem(String material, int data, int amount, String name, List<String> lore, Object unused) {
		ItemStack item = new ItemStack(Material.valueOf(material), amount, (short) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Returns a copy, so the shared item in Items.items keeps its name.
	 */
	public static ItemStack setDisplayName(ItemStack item, String name) {
		ItemStack copy = item.clone();
		ItemMeta meta = copy.getItemMeta();
		meta.setDisplayName(name);
		copy.setItemMeta(meta);
		return copy;
	}
	
	/**
	 * A player head whose texture value is set on its game profile through reflection, as 1.12
	 * servers keep it. The value is passed on as it stands.
	 */
	public static ItemStack createSkull(String texture, int amount, String name, List<String> lore) {
		ItemStack item = new ItemStack(Material.SKULL_ITEM, amount, (short) 3);
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);
		profile.getProperties().put("textures", new Property("textures", texture));
		try {
			Field profileField = meta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(meta, profile);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			// The head keeps the default skin
		}
		item.setItemMeta(meta);
		return item;
	}
}
