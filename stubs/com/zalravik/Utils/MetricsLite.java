// Stand-in for bStats' MetricsLite: reads plugins/bStats/config.yml (written with enabled: true
// when absent) and sends nothing, since the bStats service can't be reached here.
package com.zalravik.Utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {
    private final boolean enabled;

    public MetricsLite(JavaPlugin plugin, int pluginId) {
        File file = new File(new File(plugin.getDataFolder().getParentFile(), "bStats"), "config.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        if (!config.isSet("enabled")) {
            config.set("enabled", true);
            try {
                config.save(file);
            } catch (IOException e) {
                // the default stays in memory
            }
        }
        enabled = config.getBoolean("enabled");
    }

    public boolean isEnabled() {
        return enabled;
    }
}
