package com.zalravik.Files.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One YAML file with the comment lines that stand right above its keys. YAML loading drops
 * comments, so they are read from the file's text by key path and written back on every save,
 * after the header.
 */
public class Config {

    private File file;
    private String[] header;
    private JavaPlugin plugin;
    private FileConfiguration config;
    // Comment lines by key path, such as "MySQL.host"
    private HashMap<String, String[]> comments = new HashMap<>();

    public Config(File file, String[] header, JavaPlugin plugin) {
        this.file = file;
        this.header = header;
        this.plugin = plugin;
        reloadConfig();
    }

    public FileConfiguration get() {
        return config;
    }

    public Object getObj(String path) {
        return config.get(path);
    }

    /**
     * A String[] is written as a YAML list.
     */
    public void set(String path, Object value) {
        config.set(path, value instanceof String[] ? Arrays.asList((String[]) value) : value);
    }

    public void set(String path, Object value, String[] comment) {
        set(path, value);
        comments.put(path, comment);
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(file);
        comments.clear();
        List<String> pending = new ArrayList<>();
        try {
            forEachKey(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8), (line, path) -> {
                if (path != null) {
                    // Comment lines right above a key belong to it; the header is cut off by the blank line below it.
                    if (!pending.isEmpty()) {
                        comments.put(path, pending.toArray(new String[0]));
                    }
                    pending.clear();
                } else if (line.trim().startsWith("#")) {
                    pending.add(line.trim().replaceFirst("^# ?", ""));
                } else if (line.trim().isEmpty()) {
                    pending.clear();
                }
            });
        } catch (IOException e) {
            plugin.getLogger().warning("Could not read " + file.getName() + ".");
        }
    }

    public void saveConfig() {
        List<String> lines = new ArrayList<>();
        if (header != null) {
            for (String h : header) {
                lines.add(("# " + h).trim());
            }
            lines.add("");
        }
        forEachKey(Arrays.asList(config.saveToString().split("\n")), (line, path) -> {
            if (path != null && comments.containsKey(path)) {
                String indent = line.substring(0, line.length() - line.trim().length());
                for (String c : comments.get(path)) {
                    lines.add((indent + "# " + c).replaceAll("\\s+$", ""));
                }
            }
            if (!line.isEmpty()) {
                lines.add(line);
            }
        });
        try {
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            plugin.getLogger().warning("Could not save " + file.getName() + ".");
        }
    }

    private interface KeyLine {
        void accept(String line, String path);
    }

    /**
     * Walks the lines of a block-style YAML text and gives each its dotted key path, or null for a
     * line that holds no key (comments, blank lines and list items).
     */
    private static void forEachKey(List<String> lines, KeyLine action) {
        List<String> keys = new ArrayList<>();
        List<Integer> indents = new ArrayList<>();
        for (String line : lines) {
            String trimmed = line.trim();
            int colon = trimmed.indexOf(':');
            if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith("-") || colon < 0) {
                action.accept(line, null);
                continue;
            }
            int indent = line.indexOf(trimmed);
            while (!indents.isEmpty() && indents.get(indents.size() - 1) >= indent) {
                indents.remove(indents.size() - 1);
                keys.remove(keys.size() - 1);
            }
            String key = trimmed.substring(0, colon).trim();
            if (key.startsWith("'") || key.startsWith("\"")) {
                key = key.substring(1, key.length() - 1);
            }
            keys.add(key);
            indents.add(indent);
            action.accept(line, String.join(".", keys));
        }
    }
}
