/*
 * Defines each player-facing message and menu text as an enum constant that pairs a YAML path with
 * a default, either one message or a list of lines. setupLanguageFile opens the language file
 * named by the Language setting, writes the default for each constant whose path is not yet set,
 * saves and reloads the file, then calls setupLanguageCache. The cache maps each path to the
 * string form of the value found in the file, so values already in the file win over the defaults
 * here. Settings must be set up first, because the file name comes from Settings.settingsCache.
 */
package com.zalravik.Files;

import com.zalravik.Files.Utils.Config;
import com.zalravik.Files.Utils.ConfigManager;

import java.util.HashMap;

/**
 * Each constant uses one of four constructors: message, message plus comments, lore list, or lore
 * list plus comments. The setup and cache code choose their branch by which of these fields is
 * null.
 */
public enum  Language {

    /**
     * Its comment lines are written with this key only when the key is first added to the file.
     */
    A1("UNKNOWN_ARGS","&7You entered unknown command. Please write &d/bitcoindeluxe help&7 for help.",
            new String[]{"You can change all messages here."}),

    A2("CONSOLE_SENDER_ERROR","&7Only players can use this command."),

    A3("NO_PERMISSON","&7Your authority is not enough!"),

    A4("UNKNOWN_PLAYER","&7You have entered an unknown player."),

    A5("UNKNOWN_PRICE","&7You have entered an unknown currency."),

    A6("LOADING","&dLoading.."),

    /**
     * %price% is kept as literal text in the stored message, and nothing in this enum replaces it.
     */
    A7("PRICE_COMMAND","&7Bitcoin price is currently &d%price% &7$."),

    A8("BALANCE_COMMAND","&7There is currently a total of &d%balance% BTC."),

    A9("INSUFFICIENT_ AMOUNT","&7No bitcoin was found on you for the specified amount."),

    A10("INSUFFICIENT_MONEY_AMOUNT","&7You do not have money to receive the specified bitcoin amount."),

    A11("SELL_BITCOIN","&7You have successfully sold &d%sell_bitcoin% &7bitcoins &d%money%."),

    A12("BUY_BITCOIN","&7You have successfully buy &d%buy_bitcoin% &7bitcoins &d%money%."),

    A13("GIVE_BITCOIN","&7You have successfully sent &d%bitcoin% BTC&7 to player named &d%target%."),

    A14("TAKE_BITCOIN","&7You have successfully received &d%bitcoin% BTC&7 from player &d%target%."),

    A15("BITCOIN_VALUE_0_ERROR","&7Currently we do not buy or sell bitcoins, please try again later!"),

    A16("RELOAD_FILES","&7All files have been successfully refreshed."),

    A17("CHAT_INPUT_BUY_INFO","&7Write the &damount &7of bitcoin you will receive in the chat. Type &dexit&7 to cancel."),

    A18("CHAT_INPUT_SELL_INFO","&7Write the &damount &7of bitcoin you will receive in the chat. Type &dexit&7 to cancel."),

    A19("SAVE_COMMAND","&7The data has been saved successfully.."),

    A20("MAX_AMOUNT","&7The maximum bitcoin sending limit is 10,000,000 units."),

    /**
     * Built with the lore constructor, so message stays null and this path is written and cached
     * as a list of lines rather than a single string.
     */
    A21("ADMIN_HELP",new String[]{"&7&l&M---------------------------------------------",
            "",
            "&d/bitcoindeluxe help &7- You view all commands.",
            "&d/bitcoindeluxe balance &7- You view your Bitcoin balance.",
            "&d/bitcoindeluxe buy (amount) &7- You buy bitcoin.",
            "&d/bitcoindeluxe sell (amount) &7- You sell bitcoin.",
            "&d/bitcoindeluxe price &7- You display the price of 1 bitcoin.",
            "&d/bitcoindeluxe give (player) (amount) &7- Send the specified player bitcoin.",
            "&d/bitcoindeluxe take (player) (amount) &7- You receive bitcoins from the specified player.",
            "&d/bitcoindeluxe reload &7- You refresh the files.",
            "&d/bitcoindeluxe save &7- Saves the data. (It will be an instant contraction.)",
            "",
            "&7&l&M---------------------------------------------",}),

    A22("PLAYER_HELP",new String[]{"&7&l&M---------------------------------------------",
            "",
            "&d/bitcoindeluxe help &7- You view all commands.",
            "&d/bitcoindeluxe balance &7- You view your Bitcoin balance.",
            "&d/bitcoindeluxe buy (amount) &7- You buy bitcoin.",
            "&d/bitcoindeluxe sell (amount) &7- You sell bitcoin.",
            "&d/bitcoindeluxe price &7- You display the price of 1 bitcoin.",
            "",
            "&7&l&M---------------------------------------------",}),

    A23("VIEW_COMMAND","&7There are &d%bitcoin%&7 bitcoins in the player named &d%target%."),

    A23A("RESET_COMMAND","&7The bitcoin wallet of &d%target%&7 has been successfully reset. The new balance is &d%bitcoin%."),

    A23B("BITCOIN_THEFTS","&d%bitcoin% bitcoins&7 were stolen by the &dhackers."),

    /**
     * Dotted paths such as BitcoinGUI.title address nested YAML sections, so the menu entries
     * below sit under the BitcoinGUI, BuyGUI or SellGUI parents.
     */
    A24("BitcoinGUI.title","&dBitcoinDeluxe",new String[]{"You can change all menu articles here."}),

    A25("BitcoinGUI.items.bitcoin-price.name","&7Bitcoin Price : &d%price% $"),

    A26("BitcoinGUI.items.bitcoin-price.lore",new String[]{"&7You can refresh this menu by","&7clicking it."}),

    A27("BitcoinGUI.items.player-balance.name","&7Bitcoin Balance : &d%balance% $"),

    A28("BitcoinGUI.items.player-balance.lore",new String[]{"&7You can refresh your bitcoin wallet ","&7by clicking it."}),

    A29("BitcoinGUI.items.buy.name","&dBuy Bitcoin"),

    A30("BitcoinGUI.items.buy.lore",new String[]{"&7You can open the purchasing menu ","&7by &dleft clicking.",
            "","&7You can buy bitcoin by &dright clicking","&7and entering data in the chat."}),

    A31("BitcoinGUI.items.sell.name","&dSell Bitcoin"),

    A32("BitcoinGUI.items.sell.lore",new String[]{"&7You can open the sales menu by","&dleft clicking.",
            "","&7You can sell bitcoin by &dright clicking","&7and entering data in the chat."}),

    A33("BuyGUI.title","&7BitcoinDeluxe &7> &dBuy"),

    A34("BuyGUI.items.increase-zero-point-one","&a0.1+"),

    A35("BuyGUI.items.increase-one","&a1+"),

    A36("BuyGUI.items.increase-ten","&a10+"),

    A37("BuyGUI.items.lower-zero-point-one","&c-0.1"),

    A38("BuyGUI.items.lower-one","&c-1"),

    A39("BuyGUI.items.lower-ten","&c-10"),

    A40("BuyGUI.items.buy.name","&d%bitcoin% BTC"),

    A41("BuyGUI.items.buy.lore",new String[]{"&7You can buy as much bitcoin as you specify",
            "&7by clicking left.","","&7You can reset the value by right clicking."}),

    A42("BuyGUI.items.back.name","&cTurn Back"),

    A43("BuyGUI.items.back.lore",new String[]{"&7You can return to the previous menu by","&7clicking it."}),

    A44("SellGUI.title","&7BitcoinDeluxe &7> &dSell"),

    A45("SellGUI.items.increase-zero-point-one","&a0.1+"),

    A46("SellGUI.items.increase-one","&a1+"),

    A47("SellGUI.items.increase-ten","&a10+"),

    A48("SellGUI.items.lower-zero-point-one","&c-0.1"),

    A49("SellGUI.items.lower-one","&c-1"),

    A50("SellGUI.items.lower-ten","&c-10"),

    A51("SellGUI.items.sell.name","&d%bitcoin% BTC"),

    A52("SellGUI.items.sell.lore",new String[]{"&7You can sell as much bitcoin as you specify",
            "&7by clicking left.","","&7You can reset the value by right clicking."}),

    A53("SellGUI.items.back.name","&cTurn Back"),

    A54("SellGUI.items.back.lore",new String[]{"&7You can return to the previous menu by","&7clicking it."})

    ;

    /**
     * Null until setupLanguageFile runs; setupLanguageCache reads through it, so building the
     * cache earlier would dereference null.
     */
    static public Config language;
    /**
     * Keyed by each constant's path; a rebuild only puts entries, so it overwrites the same fixed
     * set of keys.
     */
    static public HashMap<String, String> languageCache = new HashMap<>();

    private String path;
    /**
     * Default for non-list entries; null for constants built with a lore array.
     */
    private Object message;
    /**
     * Optional comment lines, null when a constructor without comments was used.
     */
    private String[] comment;
    /**
     * Default list of lines; when non-null it takes precedence over message in both setup and
     * caching.
     */
    private String[] lore;

    public static void setupLanguageFile(final ConfigManager configManager) {
        // The name is the Language setting plus .yml, so en-US gives /language/en-US.yml. If
        // settingsCache has no Language entry yet, string concatenation gives /language/null.yml.
        language = configManager.getNewConfig("/language/" + Settings.settingsCache.get("Language") + ".yml",new String[]{
                "",
                "ControlPanelDeluxe",
                "",
                "Made by SampleDev",
                "Discord - SampleDev#0000",
                ""});
        // Write default values for any keys missing from the file
        for (Language lang : values()) {
            // Only unset paths get defaults, so text already in the file is left as it is across
            // restarts.
            if (!language.get().isSet(lang.getPath())) {
                final String[] comments = lang.getComment();
                final String[] lore = lang.getLore();
                // Four-way choice on lore and comments: A2 has neither and takes the plain set, A1
                // has a message with comments, and A26 has lore only.
                if (lore == null) {
                    if (comments == null) {
                        language.set(lang.getPath(), lang.getMessage());
                    } else {
                        language.set(lang.getPath(), lang.getMessage(), comments);
                    }
                } else {
                    if (comments == null) {
                        language.set(lang.getPath(), lang.getLore());
                    } else {
                        language.set(lang.getPath(), lang.getLore(), comments);
                    }
                }
            }
        }

        // The cache is built only after this save and reload, so it reflects the file including
        // any defaults just added.
        language.saveConfig();
        language.reloadConfig();

        setupLanguageCache();
    }

    /**
     * Public so the cache can be rebuilt by itself after the config changes, but language must
     * already be set.
     */
    public static void setupLanguageCache() {
        for (Language lang : values()) {
            if (lang.getLore() == null) {
                // Single values go through toString, so a message is cached as written in the
                // file, colour codes and placeholders included.
                languageCache.put(lang.getPath(),language.getObj(lang.getPath()).toString());
            } else {
                // Lists are flattened to the list's toString text, so A26 would become one string
                // like [&7You can refresh this menu by, &7clicking it.] and the cache does not
                // keep the lines apart.
                languageCache.put(lang.getPath(),language.get().getStringList(lang.getPath()).toString());
            }
        }
    }

    /**
     * Message-only constructor; comment and lore stay null.
     */
    Language(final String path, final Object message) {
        this.path = path;
        this.message = message;
    }

    /**
     * Message with comments; lore stays null, so this path is treated as a single value.
     */
    Language(final String path, final Object message,final String[] comment) {
        this.path = path;
        this.message = message;
        this.comment = comment;
    }

    /**
     * Lore constructor; message stays null, so this path is handled as a list.
     */
    Language(final String path, final String[] lore) {
        this.path = path;
        this.lore = lore;
    }

    /**
     * Lore with comments; the comments are written alongside the list when the path is missing.
     */
    Language(final String path, final String[] lore, final String[] comment) {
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
