/*
 * Answers PlaceholderAPI requests under this expansion's identifier. Balance is looked up by the
 * player's UUID string through PlayerDataHashEvent, and price reads main.bitcoinValue.
 */
package com.zalravik.Utils;

import com.zalravik.Events.PlayerDataHashEvent;
import com.zalravik.main;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

/**
 * The plugin's expansion: %bitcoindeluxe_balance% and %bitcoindeluxe_price%.
 */
public class PlaceholderAPI extends PlaceholderExpansion {
	
	private main plugin;
	
	public PlaceholderAPI(main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public String getIdentifier() {
		return "bitcoindeluxe";
	}
	
	@Override
	public String getAuthor() {
		// The author list comes out in List.toString form, with square brackets.
		return plugin.getDescription().getAuthors().toString();
	}
	
	@Override
	public String getVersion() {
		return plugin.getDescription().getVersion();
	}
	
	@Override
	public String onPlaceholderRequest(Player p, String identifier) {
		if (identifier.equals("balance")) {
			// Appending an empty string turns the returned value into its String.valueOf text.
			return PlayerDataHashEvent.getBitcoinBalance(p.getUniqueId().toString()) + "";
		} else if (identifier.equals("price")) {
			return main.bitcoinValue + "";
		}
		// Null tells PlaceholderAPI that this expansion does not know the identifier.
		return null;
	}
}
