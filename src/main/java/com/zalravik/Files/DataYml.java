/*
 * Opens player-data.yml through the given manager, keeps it in the shared static field and saves
 * it right away.
 */
package com.zalravik.Files;

import com.zalravik.Files.Utils.Config;
import com.zalravik.Files.Utils.ConfigManager;

public class DataYml {

    public static Config data;

    public static void setupDataFile(final ConfigManager configManager) {
        data = configManager.getNewConfig("/player-data.yml");
        data.saveConfig();
    }
}
