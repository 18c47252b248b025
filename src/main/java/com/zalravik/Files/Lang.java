/*
 * Holds the plugin's chat messages as enum constants, each pairing a key in the language file with
 * a default text, and registers those defaults plus the help pages and menu texts on that file.
 * setFile must hand over the file before setup or any lookup, since they all read the shared
 * static languageFile. toString returns a single message with colors translated; getString and
 * getList also pass text through Message.replace to fill the player name and placeholders.
 */
package com.zalravik.Files;

import com.zalravik.Files.Utils.Config;
import com.zalravik.Utils.Message;
import com.zalravik.main;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public enum Lang {
	
    /**
     * The first argument is the key looked up in the language file and the second is the text used
     * when the file lacks that key; lookups go by the key, not by the constant's name.
     */
    UNKNOWN_ARGS("UNKNOWN_ARGS","&7You entered unknown command. Please write &d/bitcoindeluxe help&7 for help."),    
    CONSOLE_SENDER_ERROR("CONSOLE_SENDER_ERROR","&7Only players can use this command."),
    NO_PERMISSON("NO_PERMISSON","&7Your authority is not enough!"),
    UNKNOWN_PLAYER("UNKNOWN_PLAYER","&7You have entered an unknown player."),
    UNKNOWN_PRICE("UNKNOWN_PRICE","&7You have entered an unknown currency."),
    
    LOADING("LOADING","&dLoading.."),
    PRICE_COMMAND("PRICE_COMMAND","&7Bitcoin price is currently &d%price% &7$."),
    BALANCE_COMMAND("BALANCE_COMMAND","&7There is currently a total of &d%balance% BTC."),
    
    INSUFFICIENT_BITCOIN_AMOUNT("INSUFFICIENT_ AMOUNT","&7No bitcoin was found on you for the specified amount."),
    INSUFFICIENT_MONEY_AMOUNT("INSUFFICIENT_MONEY_AMOUNT","&7You do not have money to receive the specified bitcoin amount."),
    SELL_BITCOIN("SELL_BITCOIN","&7You have successfully sold &d%sell_bitcoin% &7bitcoins &d%money%."),
    BUY_BITCOIN("BUY_BITCOIN","&7You have successfully buy &d%buy_bitcoin% &7bitcoins &d%money%."),
    GIVE_BITCON("GIVE_BITCOIN","&7You have successfully sent &d%bitcoin% BTC&7 to player named &d%target%."),
    TAKE_BITCON("TAKE_BITCON","&7You have successfully received &d%bitcoin% BTC&7 from player &d%target%."),
    BITCOIN_VALUE_0_ERROR("BITCOIN_VALUE_0_ERROR","&7Currently we do not buy or sell bitcoins, please try again later!"),
    RELOAD_FILES("RELOAD_FILES","&7All files have been successfully refreshed."),
    CHAT_INPUT_BUY_INFO("CHAT_INPUT_BUY_INFO","&7Write the &damount &7of bitcoin you will receive in the chat. Type &dexit&7 to cancel."),
    CHAT_INPUT_SELL_INFO("CHAT_INPUT_SELL_INFO","&7Write the &damount &7of bitcoin you will receive in the chat. Type &dexit&7 to cancel."),
    SAVE_COMMAND("SAVE_COMMAND","&7The data has been saved successfully.."),
    ;



	//--------------------------------------------------\\
	private String path;
	private String defaultMessage;
	/**
	 * Shared by every constant and by the static helpers; it is null until setFile runs, so any
	 * lookup before that throws a NullPointerException.
	 */
	public static Config languageFile;
	//--------------------------------------------------\\
	
	private Lang(String path,String defaultMessage) {
		
		this.path = path;
		this.defaultMessage = defaultMessage;
		
	}
	
	public static void setFile (Config config) {
		
		languageFile = config;
		
	}
	
	public String getPath() {
		return path;
	}
	
	public String getDefaultMessage() {
		return defaultMessage;
	}
	
	public String getConfigMessage(String key) {
		
		// Keys missing from the file fall back to the defaults registered in setup, then each &
		// followed by a valid code character becomes the section-sign form, so "&7Only players"
		// becomes "§7Only players".
		return ChatColor.translateAlternateColorCodes('&', languageFile.get(key).toString());
		
	}
	
	/**
	 * Lets a constant be concatenated or sent directly, giving the colored text from the file
	 * rather than the constant's name.
	 */
	@Override
	public String toString() {
		return getConfigMessage(path);
	}
	
	
	
	/**
	 * Registers defaults only: values already present in the file take precedence over them, and
	 * nothing here writes the file, so saving is left to the caller.
	 */
	public static void setup() {
		
		// The header shows the language read from the plugin's settings under "Language", so
		// main.settings must be loaded before setup runs.
		languageFile.options().header(
				
				"+----------------------------------------------------+\n"+
				"+                                                    +\n" + 
				"+                  Language : "+ main.settings.getString("Language") + "                  +\n" + 
				"+                                                    +\n" + 
				"+----------------------------------------------------+"
				
				);
		
		// Asks the configuration to write the header above when the file is saved.
		languageFile.options().copyHeader(true);
		
		// Registers each enum constant's key with its default text, so a new constant gets a
		// default without any change to this method.
		for (Lang l : Lang.values()) {
			languageFile.addDefault(l.getPath(), l.getDefaultMessage());
		}
		
		// Multi-line entries are given as String arrays of lines; ADMIN_HELP repeats the player
		// commands and adds the give, take, reload and save lines.
		languageFile.addDefault("ADMIN_HELP", new String [] {
		
				"&7&l&M---------------------------------------------",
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
				"&7&l&M---------------------------------------------"
	

				
		});
	
		
		languageFile.addDefault("PLAYER_HELP", new String [] {
				
				"&7&l&M---------------------------------------------",
				"",
				"&d/bitcoindeluxe help &7- You view all commands.",
				"&d/bitcoindeluxe balance &7- You view your Bitcoin balance.",
				"&d/bitcoindeluxe buy (amount) &7- You buy bitcoin.",
				"&d/bitcoindeluxe sell (amount) &7- You sell bitcoin.",
				"&d/bitcoindeluxe price &7- You display the price of 1 bitcoin.",
				"",
				"&7&l&M---------------------------------------------"
	

				
		});
		
		
	// Main menu texts nest under BitcoinGUI through dotted keys; %price% and %balance% are left in
	// the text and are not filled by this class.
	languageFile.addDefault("BitcoinGUI.title","&dBitcoinDeluxe");
	languageFile.addDefault("BitcoinGUI.items.bitcoin-price.name","&7Bitcoin Price : &d%price% $");
	languageFile.addDefault("BitcoinGUI.items.bitcoin-price.lore", new String [] {
			
			"&7You can refresh this menu by",
			"&7clicking it."
			
	});
	languageFile.addDefault("BitcoinGUI.items.player-balance.name","&7Bitcoin Balance : &d%balance% $");
	languageFile.addDefault("BitcoinGUI.items.player-balance.lore", new String [] {
			
			"&7You can refresh your bitcoin wallet ",
			"&7by clicking it."
			
	});
	languageFile.addDefault("BitcoinGUI.items.buy.name","&dBuy Bitcoin");
	languageFile.addDefault("BitcoinGUI.items.buy.lore", new String [] {
			
			"&7You can open the purchasing menu ",
			"&7by &dleft clicking.",
			"",
			"&7You can buy bitcoin by &dright clicking",
			"&7and entering data in the chat."
			
	});
	languageFile.addDefault("BitcoinGUI.items.sell.name","&dSell Bitcoin");
	languageFile.addDefault("BitcoinGUI.items.sell.lore", new String [] {
			
			"&7You can open the sales menu by",
			"&dleft clicking.",
			"",
			"&7You can sell bitcoin by &dright clicking",
			"&7and entering data in the chat."
			
	});
	
	
	// The buy and sell menus share one layout: step buttons of plus and minus 0.1, 1 and 10, a
	// confirm item showing %bitcoin%, and a back button.
	languageFile.addDefault("BuyGUI.title","&7BitcoinDeluxe &7> &dBuy");
	languageFile.addDefault("BuyGUI.items.increase-zero-point-one","&a0.1+");
	languageFile.addDefault("BuyGUI.items.increase-one","&a1+");
	languageFile.addDefault("BuyGUI.items.increase-ten","&a10+");
	languageFile.addDefault("BuyGUI.items.lower-zero-point-one","&c-0.1");
	languageFile.addDefault("BuyGUI.items.lower-one","&c-1");
	languageFile.addDefault("BuyGUI.items.lower-ten","&c-10");
	languageFile.addDefault("BuyGUI.items.buy.name","&d%bitcoin% BTC");
	languageFile.addDefault("BuyGUI.items.buy.lore", new String [] {
			
			"&7You can buy as much bitcoin as you specify",
			"&7by clicking left.",
			"",
			"&7You can reset the value by right clicking."
			
	});
	languageFile.addDefault("BuyGUI.items.back.name","&cTurn Back");
	languageFile.addDefault("BuyGUI.items.back.lore", new String [] {
			
			"&7You can return to the previous menu by",
			"&7clicking it."
			
	});
	
	// Mirrors the buy menu's keys under SellGUI, with a sell item in place of the buy item.
	languageFile.addDefault("SellGUI.title","&7BitcoinDeluxe &7> &dSell");
	languageFile.addDefault("SellGUI.items.increase-zero-point-one","&a0.1+");
	languageFile.addDefault("SellGUI.items.increase-one","&a1+");
	languageFile.addDefault("SellGUI.items.increase-ten","&a10+");
	languageFile.addDefault("SellGUI.items.lower-zero-point-one","&c-0.1");
	languageFile.addDefault("SellGUI.items.lower-one","&c-1");
	languageFile.addDefault("SellGUI.items.lower-ten","&c-10");
	languageFile.addDefault("SellGUI.items.sell.name","&d%bitcoin% BTC");
	languageFile.addDefault("SellGUI.items.sell.lore", new String [] {
			
			"&7You can sell as much bitcoin as you specify",
			"&7by clicking left.",
			"",
			"&7You can reset the value by right clicking."
			
	});
	languageFile.addDefault("SellGUI.items.back.name","&cTurn Back");
	languageFile.addDefault("SellGUI.items.back.lore", new String [] {
			
			"&7You can return to the previous menu by",
			"&7clicking it."
			
	});
	
	}
	
	
	
	/**
	 * Exposes the shared file as a plain FileConfiguration for callers that read keys directly.
	 */
	public static FileConfiguration get() {
		return languageFile;
	}
	
	
	/**
	 * Unlike toString, this reads the key with getString and colors it through Message.replace,
	 * which also fills %player% and, when that plugin is loaded, PlaceholderAPI placeholders for
	 * p.
	 */
	public static String getString(Player p, String msg) {
		return Message.replace(p, Lang.get().getString(msg));
	}
	
	
	/**
	 * For multi-line entries such as help pages and lore; every line goes through the same
	 * per-player replacement.
	 */
	public static List<String> getList(Player p, String msg) {
		return Message.replaceList(p, Lang.get().getStringList(msg));
	}
	
}
