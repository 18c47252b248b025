package com.zalravik.Files.Utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Hands out the plugin's YAML files by their path under the data folder, creating a missing file
 * (and its folders) and loading one that is already there.
 */
public class ConfigManager {

    private JavaPlugin plugin;

    public ConfigManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public Config getNewConfig(String filePath) {
        return getNewConfig(filePath, null);
    }

    /**
     * The header lines are written as comment lines at the top of the file on every save.
     */
    public Config getNewConfig(String filePath, String[] header) {
        File file = new File(plugin.getDataFolder(), filePath);
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                plugin.getLogger().warning("Could not create " + file.getPath() + ".");
            }
        }
        return new Config(file, header, plugin);
    }
}
