/*
 * Plugin entry point. onEnable loads settings and language, then sets up the storage chosen by the
 * Storage setting and stops early if that disabled the plugin. After that it records the server
 * version, starts metrics, hooks Vault and PlaceholderAPI, and registers every subcommand under
 * the single bitcoindeluxe command. It also registers the listeners, checks for updates and
 * schedules the price fluctuation and auto-save tasks. Static fields hold state shared with the
 * commands and events, such as playerData, bitcoinValue and the SQL handles. onDisable cancels
 * tasks, saves and closes open inventories.
 */
package com.zalravik;

import com.zalravik.Commands.Utils.CommandHandler;
import com.zalravik.Commands.Utils.CommandTabCompleter;
import com.zalravik.Commands.balance;
import com.zalravik.Commands.bitcoindeluxe;
import com.zalravik.Commands.buy;
import com.zalravik.Commands.give;
import com.zalravik.Commands.help;
import com.zalravik.Commands.price;
import com.zalravik.Commands.reload;
import com.zalravik.Commands.reset;
import com.zalravik.Commands.save;
import com.zalravik.Commands.sell;
import com.zalravik.Commands.take;
import com.zalravik.Commands.view;
import com.zalravik.Events.BitcoinFluctuation;
import com.zalravik.Events.BitcoinThefts;
import com.zalravik.Events.InventoryClickListener;
import com.zalravik.Events.PlayerDataHashEvent;
import com.zalravik.Events.PlayerJoinListener;
import com.zalravik.Files.DataYml;
import com.zalravik.Files.Language;
import com.zalravik.Files.Settings;
import com.zalravik.Files.Utils.Config;
import com.zalravik.Files.Utils.ConfigManager;
import com.zalravik.Utils.Database.SQL.CollectionSQL;
import com.zalravik.Utils.Database.SQL.Column;
import com.zalravik.Utils.Database.SQL.ConnectionSQL;
import com.zalravik.Utils.Database.SQL.DatabaseSQL;
import com.zalravik.Utils.Database.Utils.DatabaseException;
import com.zalravik.Utils.Items;
import com.zalravik.Utils.MetricsLite;
import com.zalravik.Utils.PlaceholderAPI;
import com.zalravik.Utils.VersionChecker;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	// holds a hashmap for the string prompt
	public static HashMap<Player, String> stringprompt = new HashMap<Player, String>();
	
	public static HashMap<Player, Double> buysellgui = new HashMap<Player, Double>();
	
	/**
	 * Balances keyed by player UUID string. Commands such as reset write to it directly.
	 */
	public static HashMap<String, Double> playerData = new HashMap<String, Double>();
	
	public Config languageFile;
	
	public Config dataFile;
	
	public static double bitcoinValue = 0.00;
	
	// Vault Register
	public static Economy economy = null;
	// SQL Stuff
	public static ConnectionSQL connection;
	public static DatabaseSQL database;
	public static CollectionSQL myTable;
	
	/**
	 * format keeps up to two decimal places and format2 up to four, and both group digits by
	 * thousands. For example, 1234567.891 formats as 1,234,567.89 with format.
	 */
	public static DecimalFormat format = new DecimalFormat("###,###,###.##");
	public static DecimalFormat format2 = new DecimalFormat("###,###,###.####");
	
	public ConfigManager manager;
	
	public static String version;
	
	@Override
	public void onEnable() {
		manager = new ConfigManager(this);
		
		// Setups the settings.yml
		Settings.setupSettingsFile(manager);
		// Setups the language.yml
		Language.setupLanguageFile(manager);
		// Sets up the configured storage type
		if (Settings.settingsCache.get("Storage").equals("YML")) {
			DataYml.setupDataFile(manager);
		} else if (Settings.settingsCache.get("Storage").equals("SQL")) {
			setupSQL();
		} else if (Settings.settingsCache.get("Storage").equals("MySQL")) {
			setupMySQL();
		} else {
			getLogger().warning("The storage type is not specified.");
			getPluginLoader().disablePlugin(this);
		}
		// A storage that could not be set up has disabled the plugin, so enabling stops here.
		if (!isEnabled()) {
			return;
		}
		
		// Server version string taken from the server package name.
		String packageName = Bukkit.getServer().getClass().getPackage().getName();
		// Takes the fourth dot-separated segment of the server's package name (v1_12_R1). A server
		// whose package has fewer segments names no version there, and version stays unset.
		String[] packageSegments = packageName.split("\\.");
		if (packageSegments.length > 3) {
			version = packageSegments[3];
		}
		
		// bStats
		int pluginId = 10184;
		MetricsLite metrics = new MetricsLite(this, pluginId);
		
		// Logging
		if (metrics.isEnabled()) {
			getLogger().info("bStats ran successfully.");
		} else {
			getLogger().info("Sorry, bStats could not be run.");
		}
		// Sets up the economy
		setupEconomy();
		// PlaceholderAPI check
		PlaceholderAPISetup();
		
		// Sets up the items
		Items.setup();
		// The price is set back to 0 on every enable, including a reload, and stays there until
		// something assigns it again.
		bitcoinValue = 0.00;
		
		// Commands
		CommandHandler commandHandler = new CommandHandler();
		// Each subcommand is registered with the handler under its name, and the handler is the
		// only executor for bitcoindeluxe, so a new subcommand needs its own register call here.
		commandHandler.register("bitcoindeluxe", new bitcoindeluxe());
		commandHandler.register("balance", new balance());
		commandHandler.register("buy", new buy());
		commandHandler.register("give", new give());
	    commandHandler.register("help", new help());
	    commandHandler.register("price", new price());
	    commandHandler.register("reload", new reload());
	    commandHandler.register("save", new save());
	    commandHandler.register("sell", new sell());
	    commandHandler.register("take", new take());
	    commandHandler.register("view", new view());
	    commandHandler.register("reset", new reset());
		getCommand("bitcoindeluxe").setExecutor(commandHandler);
	    getCommand("bitcoindeluxe").setTabCompleter(new CommandTabCompleter());
	    
		// Event Registers
		Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(this), this);
		Bukkit.getPluginManager().registerEvents(new InventoryClickListener(this), this);		
		
		VersionChecker updater = new VersionChecker(this, 88370);
        // Any exception from the update check is caught and logged, so a failed check does not
        // stop the rest of onEnable.
        try 
        {
            if (updater.checkForUpdates()) 
            {
            	getLogger().info("A new update has been released. New version : " + updater.newVersion);
            	getLogger().info("For download " + updater.getResourceURL());
            }
            else 
            {
            	getLogger().info("You are currently using the current version.");
            } 
        } catch (Exception e) 
        {
            getLogger().info("Failed to check for a update on spigot.");
        }
		// Fluctuation
		BitcoinFluctuation fluctuation = new BitcoinFluctuation();
		// Check-Bitcoin-Data is in seconds, and multiplying by 20 gives server ticks, used as both
		// the first delay and the period. For example, 30 becomes 600 ticks. The task runs off the
		// main server thread.
		fluctuation.runTaskTimerAsynchronously(this,  Integer.valueOf(Settings.settingsCache.get("Check-Bitcoin-Data")) * 20,  Integer.valueOf(Settings.settingsCache.get("Check-Bitcoin-Data")) * 20);
		// Auto Saving
		autoSave((Integer.valueOf(Settings.settingsCache.get("Auto-Save")) * 20) * 60);
		// Bitcoin Events
		new BitcoinThefts(this);
		// Registers players already online
		for (Player p : Bukkit.getOnlinePlayers()) {
			// A reload enables the plugin without players joining again, so no join event fires
			// for them and they are registered here instead.
			PlayerDataHashEvent.playerRegister(p.getUniqueId().toString());
		}
	}		
		
	@Override
	public void onDisable() {
		// Tasks are cancelled before the final save so no further scheduled auto-save or
		// fluctuation run is started during shutdown.
		Bukkit.getScheduler().cancelTasks(this);

		// Any save failure is logged, and shutdown still goes on to close inventories.
		try {
			PlayerDataHashEvent.saveData(); 
		} catch (Exception e) {
			getLogger().warning("The player data could not be saved: " + e);
		}

		// Closes any gui that was opened.
		if (!Bukkit.getOnlinePlayers().isEmpty()) {
			for (Player p : Bukkit.getServer().getOnlinePlayers()) {
				p.closeInventory();
			}
		}
	}
	
	/**
	 * Schedules saveData on an asynchronous repeating task, with time in ticks as both the first
	 * delay and the period.
	 */
	private void autoSave(int time) {
		Bukkit.getScheduler().scheduleAsyncRepeatingTask(getPlugin(main.class), new Runnable() {
		    @Override
		    public void run() {  
		    	PlayerDataHashEvent.saveData();
		    }
		}, time, time);
	}
	
	private void PlaceholderAPISetup() {
		if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
			// Logging
			getLogger().info("PlaceholderAPI plugin was found successfully.");
			// Registers the placeholder expansion
			new PlaceholderAPI(this).register();
		} else {
			// Logging
			getLogger().warning("PlaceholderAPI plugin not found.");
		}
	}
	
	/**
	 * Stores the Economy service that Vault registers in the static economy field. It returns true
	 * only when a provider was found. onEnable ignores the result, so economy stays null when
	 * Vault or an economy provider is missing.
	 */
	private boolean setupEconomy() {
		if (Bukkit.getPluginManager().isPluginEnabled("Vault")) {
			// Logging
			getLogger().info("Vault plugin was found successfully.");
	        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
	        if (economyProvider != null) 
	            economy = economyProvider.getProvider();
	        return (economy != null);
		}
		// Logging
		getLogger().warning("Vault plugin not found.");
		return false;
	}
	
	/**
	 * Connects using the MySQL.* settings. On a DatabaseException it logs a warning and disables
	 * the plugin, since balances could be neither loaded nor saved.
	 */
	private void setupMySQL() {
		try {
			connection = new ConnectionSQL(Settings.settingsCache.get("MySQL.host")  , Integer.valueOf(Settings.settingsCache.get("MySQL.port")), Settings.settingsCache.get("MySQL.database"),  Settings.settingsCache.get("MySQL.username") ,  Settings.settingsCache.get("MySQL.password"));
			database = new DatabaseSQL(connection);
			myTable = database.getCollection("bitcoindeluxe");
			// A null result means the table is not there yet. It is then created with a uuid TEXT
			// column and a bitcoins DOUBLE column.
			if (myTable == null) {
				myTable = database.createCollection("bitcoindeluxe", new Column[] { new Column("uuid", "TEXT"), new Column("bitcoins", "DOUBLE") });
			}
		} catch (DatabaseException de) {
			getLogger().warning("An error occurred while creating and loading the SQL Database.");
			getPluginLoader().disablePlugin(this);
		}
	}
	
	private void setupSQL() {
		try {
			// Same table setup and failure handling as setupMySQL, but the database is a
			// playerdata.db file inside the plugin's data folder.
			connection = new ConnectionSQL(new File(getDataFolder(), "playerdata.db"));
			database = new DatabaseSQL(connection);
			myTable = database.getCollection("bitcoindeluxe");
			if (myTable == null)
				myTable = database.createCollection("bitcoindeluxe", new Column[] { new Column("uuid", "TEXT"), new Column("bitcoins", "DOUBLE") });
		} catch (DatabaseException de) {
			getLogger().warning("An error occurred while creating and loading the SQL Database.");
			getPluginLoader().disablePlugin(this);
		}
	}
}
