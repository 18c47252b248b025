package com.zalravik.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks Spigot's update API for the newest version of a resource.
 */
public class VersionChecker {
	
	private JavaPlugin plugin;
	private int resourceId;
	public String newVersion;
	
	public VersionChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}
	
	/**
	 * True when the newest version differs from the one in plugin.yml.
	 */
	public boolean checkForUpdates() throws IOException {
		URL address = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + resourceId);
		try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(address.openStream()))) {
			newVersion = bufferedReader.readLine();
		}
		return !plugin.getDescription().getVersion().equals(newVersion);
	}
	
	public String getResourceURL() {
		return "https://www.spigotmc.org/resources/" + resourceId;
	}
}
