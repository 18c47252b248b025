// Stand-in for Bukkit's JavaPlugin: the stand-in server calls init, then setEnabled.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;

public abstract class JavaPlugin implements Plugin {
    private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private PluginLoader loader;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private boolean enabled;

    public final void init(Server server, PluginLoader loader, PluginDescriptionFile description, File dataFolder, Logger logger) {
        this.server = server;
        this.loader = loader;
        this.description = description;
        this.dataFolder = dataFolder;
        this.logger = logger;
        for (String name : description.getCommands().keySet()) {
            commands.put(name.toLowerCase(), new PluginCommand(name, this));
        }
        PLUGINS.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        // A class with no registered plugin gives null here, where Bukkit throws.
        return clazz.cast(PLUGINS.get(clazz));
    }

    /** Marks the plugin enabled before onEnable runs, and disabled before onDisable runs, as Bukkit does. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

    public final String getName() { return description.getName(); }

    public final PluginDescriptionFile getDescription() { return description; }

    public final File getDataFolder() { return dataFolder; }

    public final Server getServer() { return server; }

    public Logger getLogger() { return logger; }

    public final PluginLoader getPluginLoader() { return loader; }

    public final boolean isEnabled() { return enabled; }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
