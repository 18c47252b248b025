// Stand-in for Bukkit's YamlConfiguration, over snakeyaml: block style, no folded lines.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setSplitLines(false);
        options.setWidth(Integer.MAX_VALUE);
        return new Yaml(options);
    }

    /**
     * Writes no header comments, which Bukkit's can put first.
     */
    @Override
    public String saveToString() {
        return root.isEmpty() ? "" : yaml().dump(root);
    }

    /**
     * Bad YAML throws snakeyaml's unchecked errors here, where Bukkit's declares
     * InvalidConfigurationException.
     */
    public void loadFromString(String contents) {
        Map<String, Object> map = yaml().load(contents);
        root = map == null ? new LinkedHashMap<>() : map;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // a missing file gives an empty configuration, as Bukkit's does
        }
        return config;
    }
}
