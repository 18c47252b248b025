/*
 * Prepares message text for players, either turning & codes into section-sign codes and filling
 * player placeholders, or stripping color codes out of text. Each operation has a list form that
 * applies the single-string method to every line and returns a new list.
 */
package com.zalravik.Utils;

import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Message {
	
	//------------------------------------------------------------------\\
	public static String replace(Player p, String msg) {
		// PlaceholderAPI is only called when its plugin is loaded, so the class works without it,
		// and the & and %player% replacements happen first in both branches. Every & becomes §,
		// not only those starting color codes, so "a & b" turns into "a § b".
		if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
			msg = PlaceholderAPI.setPlaceholders(p, msg.replaceAll("&", "\u00a7").replaceAll("%player%", p.getName()));
		} else  {
			msg = msg.replaceAll("&", "\u00a7").replaceAll("%player%", p.getName());
		}
		return msg;	
	}
	//------------------------------------------------------------------\\
	public static List<String> replaceList(Player p, List<String> list) {
		// Fills a fresh list, leaving the input list unchanged.
		List<String> arraylist = new ArrayList<String>();
		for(String x : list) 
			arraylist.add(replace(p, x));
		return arraylist;
	}
	//------------------------------------------------------------------\\	
	public static String replaceNotColor(String msg) {
		// Removes color and format codes in both & and § form, matched case-sensitively, so
		// "&7Price §dnow" becomes "Price now" while an uppercase "&M" stays.
		List<String> list = new ArrayList<>();

		list.add("&0");
		list.add("&1");
		list.add("&2");
		list.add("&3");
		list.add("&4");
		list.add("&5");
		list.add("&6");
		list.add("&7");
		list.add("&8");
		list.add("&9");
		list.add("&a");
		list.add("&b");
		list.add("&c");
		list.add("&d");
		list.add("&e");
		list.add("&f");
		list.add("&k");
		list.add("&l");
		list.add("&m");
		list.add("&n");
		list.add("&o");
		list.add("&r");
		list.add("&m");

		
		list.add("\u00a70");
		list.add("\u00a71");
		list.add("\u00a72");
		list.add("\u00a73");
		list.add("\u00a74");
		list.add("\u00a75");
		list.add("\u00a76");
		list.add("\u00a77");
		list.add("\u00a78");
		list.add("\u00a79");
		list.add("\u00a7a");
		list.add("\u00a7b");
		list.add("\u00a7c");
		list.add("\u00a7d");
		list.add("\u00a7e");
		list.add("\u00a7f");
		list.add("\u00a7k");
		list.add("\u00a7l");
		list.add("\u00a7m");
		list.add("\u00a7n");
		list.add("\u00a7o");
		list.add("\u00a7r");
		list.add("\u00a7m");
		
		for(String x : list)
			msg = msg.replaceAll(x, "");

		return msg;
	}
	//------------------------------------------------------------------\\
	public static List<String> replaceListNotColor(List<String> list) {

		List<String> arraylist = new ArrayList<String>();
		for(String x : list) 
			arraylist.add(replaceNotColor(x));
		return arraylist;
	}

}
