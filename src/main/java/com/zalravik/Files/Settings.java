/*
 * Defines the plugin's configuration keys and their defaults as enum constants, with the same
 * path, value, comment and list layout as the message enum. setupSettingsFile opens settings.yml,
 * writes defaults for missing paths, saves it, and fills settingsCache with the string form of
 * each value. The Language entry in that cache chooses the message file, so this setup has to run
 * before the language setup.
 */
package com.zalravik.Files;

import com.zalravik.Files.Utils.Config;
import com.zalravik.Files.Utils.ConfigManager;

import java.util.HashMap;

public enum  Settings {

    A1("Language","en-US",new String[]{"You can easily change the language support.","(Example; en-US tr-TR)"}),

    A2("Storage","SQL",new String[]{"There are 3 storages currently valid. Types SQL,",
            "MySQL, YML. Recommended storage unit is SQL."}),

    /**
     * Numeric defaults are stored as Integer or Double objects, and the cache turns 1800 into
     * "1800" and 0.1 into "0.1", so readers must parse them back.
     */
    A3("Auto-Save",1800,new String[]{"Automatically when files are saved. (In minutes)"}),

    A4("Check-Bitcoin-Data",30,new String[]{"You determine how many seconds it will pull","bitcoin data."}),

    A5("Currency-Unit",1,new String[]{"Go to this site address to determine which currency","will charge the price.","https://docs.sample.example"}),

    A6("Starting-Balance",0,new String[]{"You determine how much bitcoin players will start","when they join the server."}),

    /**
     * Comments go only on the first key of a group; the MySQL keys that follow use the
     * two-argument constructor and get none.
     */
    A7("MySQL.host", "127.0.0.1",new String[]{"To use MySQL, you need to set Storage = MySQL.","Make sure you fill in the sections below correctly."}),
    A8("MySQL.port", 3306),
    A9("MySQL.database", "none"),
    A10("MySQL.username", "none"),
    A11("MySQL.password", "none"),

    A12("Chat-Input.timeout", 30, new String[]{"To customize the loop that can receive chat data of","the player, fill in the following according to their rules.",
            "","Timeout; It is the time expected for the player to","enter data.",
            "","Feedback; It allows the player to send the data","wrote back to him.",
            "","Escape Sequence; It is the command the player will use","to cancel data entry."}),
    /**
     * Boolean default, cached as the text "false" or "true".
     */
    A13("Chat-Input.feedback", false),
    A14("Chat-Input.escape-sequence", "exit"),

    A15("Bitcoin-Thefts.enabled",true,new String[]{"You can control Bitcoin thefts with the settings","below."}),
    A16("Bitcoin-Thefts.timer",10),
    /**
     * The min and max steal amounts are Double defaults, cached as "0.1" and "0.8".
     */
    A17("Bitcoin-Thefts.min-btc-steal",0.1),
    A18("Bitcoin-Thefts.max-btc-steal",0.8);

    /**
     * Set by setupSettingsFile and null before it; setupSettingsCache reads through it.
     */
    static public Config settings;
    /**
     * Read by the language setup for the Language key, so it must be filled before the message
     * file is opened.
     */
    static public HashMap<String, String> settingsCache = new HashMap<>();

    private String path;
    private Object message;
    private String[] comment;
    private String[] lore;

    public static void setupSettingsFile(final ConfigManager configManager) {
        settings = configManager.getNewConfig("/settings.yml",new String[]{
                "",
                "ControlPanelDeluxe",
                "",
                "Made by SampleDev",
                "Discord - SampleDev#0000",
                ""});
        // Write default values for any keys missing from the file
        for (Settings setting : values()) {
            // Existing values are kept; only unset paths receive the default.
            if (!settings.get().isSet(setting.getPath())) {
                final String[] comments = setting.getComment();
                final String[] lore = setting.getLore();
                if (lore == null) {
                    if (comments == null) {
                        settings.set(setting.getPath(), setting.getMessage());
                    } else {
                        settings.set(setting.getPath(), setting.getMessage(), comments);
                    }
                } else {
                    if (comments == null) {
                        settings.set(setting.getPath(), setting.getLore());
                    } else {
                        settings.set(setting.getPath(), setting.getLore(), comments);
                    }
                }
            }
        }

        // The cache is built from the in-memory config right after saving, with no reload step.
        settings.saveConfig();

        setupSettingsCache();
    }

    public static void setupSettingsCache() {
        for (Settings setting : values()) {
            if (setting.getLore() == null) {
                // For A1 the cached text is the language code, such as en-US, and for A3 it is the
                // number as text, such as "1800".
                settingsCache.put(setting.getPath(),settings.getObj(setting.getPath()).toString());
            } else {
                settingsCache.put(setting.getPath(),settings.get().getStringList(setting.getPath()).toString());
            }
        }
    }

    /**
     * Message-only constructor; comment and lore stay null.
     */
    Settings(final String path, final Object message) {
        this.path = path;
        this.message = message;
    }

    Settings(final String path, final Object message,final String[] comment) {
        this.path = path;
        this.message = message;
        this.comment = comment;
    }

    /**
     * Lore constructor; message stays null, so this path would be written and cached as a list.
     */
    Settings(final String path, final String[] lore) {
        this.path = path;
        this.lore = lore;
    }

    Settings(final String path, final String[] lore, final String[] comment) {
        this.path = path;
        this.lore = lore;
        this.comment = comment;
    }

    public String getPath() {
        return path;
    }

    public Object getMessage() {
        return message;
    }

    public String[] getComment() {
        return comment;
    }

    public String[] getLore() {
        return lore;
    }

}
