/*
 * Static string and number helpers for the menus: rounding to a fixed number of decimals,
 * splitting a bracketed list string, translating '&' colour codes (optionally with %player% and
 * PlaceholderAPI placeholders), stripping colour codes, and checking whether text parses as a
 * double. The list overloads apply the single-string versions element by element and return null
 * for null or empty input.
 */
package com.zalravik.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Utils {
	
	public static double convertDouble(int places, double value) {
		// new BigDecimal(double) takes the exact binary value, and rounding is done on that value.
		// For example, convertDouble(1, 2.25) gives 2.3 under HALF_UP, and 0.30000000000000004
		// gives 0.3.
		BigDecimal bd = new BigDecimal(value);
		bd = bd.setScale(places, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}
	
	// Turns a "[a, b, c]" style string into a list of its entries
	public static List<String> stringConvertList(String string) {
		// For example, "[&aOne, &bTwo]" becomes "&aOne,&bTwo" once the comma spacing and brackets
		// are removed, and then splits into "&aOne" and "&bTwo". Arrays.asList returns a
		// fixed-size list.
		String clear = string.replaceAll(", ", ",");
		clear = clear.substring(1, clear.length() - 1);
		List<String> lore = Arrays.asList(clear.split(","));
		return lore;
	}
	
	public static String colorCodes(String s) {
		// A single space counts as unset, so callers get null rather than a blank line.
		if(s == null || s.equalsIgnoreCase(" ")) {
			return null;
		}
		return ChatColor.translateAlternateColorCodes('&', s);
	}
	
	public static List<String> colorCodes(List<String> list) {
		if(list == null || list.size() == 0) {
			return null;
		}
		List<String> returnString = new ArrayList<String>();
		for(String s : list) {
			returnString.add(colorCodes(s));
		}
		return returnString;
	}
	
	public static List<String> colorCodes(String[] list) {
		if(list == null || list.length == 0) {
			return null;
		}
		List<String> aList = new ArrayList<String>();
		for(String s : list) {
			aList.add(colorCodes(s));
		}
		return aList;
	}
	
	public static String colorCodes(Player p, String s) {
		// %player% is replaced after colour translation. PlaceholderAPI placeholders are resolved
		// only when that plugin is loaded.
		if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
			return PlaceholderAPI.setPlaceholders(p, colorCodes(s).replaceAll("%player%", p.getName()));
		}
		return colorCodes(s).replaceAll("%player%", p.getName());
	}
	
	public static String notColorCodes(String s) {
		List<String> codes = new ArrayList<String>();
		codes.add("&0");
		codes.add("&1");
		codes.add("&2");
		codes.add("&3");
		codes.add("&4");
		codes.add("&5");
		codes.add("&6");
		codes.add("&7");
		codes.add("&8");
		codes.add("&9");
		codes.add("&a");
		codes.add("&b");
		codes.add("&c");
		codes.add("&d");
		codes.add("&e");
		codes.add("&f");
		codes.add("&k");
		codes.add("&l");
		codes.add("&m");
		codes.add("&n");
		codes.add("&o");
		codes.add("&r");
		codes.add("&m");
		codes.add("§0");
		codes.add("§1");
		codes.add("§2");
		codes.add("§3");
		codes.add("§4");
		codes.add("§5");
		codes.add("§6");
		codes.add("§7");
		codes.add("§8");
		codes.add("§9");
		codes.add("§a");
		codes.add("§b");
		codes.add("§c");
		codes.add("§d");
		codes.add("§e");
		codes.add("§f");
		codes.add("§k");
		codes.add("§l");
		codes.add("§m");
		codes.add("§n");
		codes.add("§o");
		codes.add("§r");
		codes.add("§m");
		
		// Each code is removed together with its upper-case form, e.g. "&aHi &Lthere " becomes "Hi
		// there". The codes contain no regex metacharacters, so replaceAll matches them literally.
		for(String cs : codes) {
			s = s.replaceAll(cs, "").replaceAll(cs.toUpperCase(), "");
		}
		return s.trim();
	}
	
	public static List<String> notColorCodes(List<String> list) {
		if(list == null || list.size() == 0) {
			return null;
		}
		List<String> returnString = new ArrayList<String>();
		for(String s : list) {
			returnString.add(notColorCodes(s));
		}
		return returnString;
	}
	
	public static List<String> notColorCodes(String[] list) {
		if(list == null || list.length == 0) {
			return null;
		}
		List<String> aList = new ArrayList<String>();
		for(String s : list) {
			aList.add(notColorCodes(s));
		}
		return aList;
	}
	
	public static String clearSpace(String s) {
		if(s == null || s.equalsIgnoreCase(" ")) {
			return null;
		}
		return s.trim();
	}
	
	/**
	 * Relies on Double.valueOf, so text such as "1e3", "NaN" or "Infinity" also counts as a
	 * double.
	 */
	public static boolean isDouble(String s) {
		try {
			Double.valueOf(s);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}
}
