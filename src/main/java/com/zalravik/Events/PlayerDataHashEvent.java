/*
 * Keeps each player's bitcoin balance in the in-memory map main.playerData, keyed by UUID string,
 * and serves balance reads, gives, takes, buys and sells from it. playerRegister fills an entry
 * from storage, using PlayerDataEvent for the database. saveData writes every cached entry back to
 * the YAML file or the table chosen by the Storage setting. Amounts are rounded to four decimals
 * with Utils.convertDouble before they are cached or shown, and buying and selling also move money
 * through main.economy at the price held in main.bitcoinValue.
 */
package com.zalravik.Events;

import com.zalravik.Files.DataYml;
import com.zalravik.Files.Language;
import com.zalravik.Files.Settings;
import com.zalravik.Utils.Database.Utils.DatabaseObject;
import com.zalravik.Utils.Utils;
import com.zalravik.main;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerDataHashEvent {
    public static void saveData(){
        // An empty cache skips the save entirely, including the file or table write.
        if(!main.playerData.isEmpty()){
            try {
                for (String key : main.playerData.keySet()) {
                    double amount = main.playerData.get(key);
                    // Any Storage value other than YML takes the table path in the loop, but only
                    // MySQL or SQL push the table afterwards; other values just log.
                    if(Settings.settingsCache.get("Storage").equals("YML")){
                        DataYml.data.get().set(key, amount);
                    }else {
                        try {
                            // An existing row is updated in place; if the lookup or update throws,
                            // a new row is added instead.
                            DatabaseObject databasePlayer = main.myTable.getObjectBy(ourPlayer -> {
                                return ourPlayer.getString("uuid").equals(key);
                            });
                            databasePlayer.put("uuid", key)
                                    .put("bitcoins", amount);
                        }catch (Exception e){
                            DatabaseObject databasePlayer = new DatabaseObject()
                                    .put("uuid", key)
                                    .put("bitcoins", amount);
                            main.myTable.addObject(databasePlayer);
                        }
                    }
                }
                if(Settings.settingsCache.get("Storage").equals("YML")){
                    DataYml.data.saveConfig();
                }else if(Settings.settingsCache.get("Storage").equals("MySQL") || Settings.settingsCache.get("Storage").equals("SQL")){
                    main.database.updateCollection(main.myTable);
                }else
                    main.getPlugin(main.class).getLogger().info("The data storage location to be saved was not found.");
            }catch (Exception e){
                main.getPlugin(main.class).getLogger().warning("The player data could not be saved: " + e);
            }
        }
    }

    /**
     * Reads only the cache, so a null key, a key not 36 characters long, or an unregistered UUID
     * gives 0 and never touches storage.
     */
    public static double getBitcoinBalance(String uuid){
        if(uuid != null){
            if(uuid.length() == 36){
                if(main.playerData.containsKey(uuid)){
                    return Utils.convertDouble(4,main.playerData.get(uuid));
                }
            }
        }
        return 0;
    }


    public static void giveBitcoin(CommandSender sender, Player target, double amount, boolean message){
        if(target != null){
            if(sender != null){
                // Zero or negative amounts return silently, with no message even when one is
                // requested.
                if(amount <= 0){
                    return;
                }
                // Amounts above 10,000,000 are refused with MAX_AMOUNT; exactly 10,000,000 still
                // passes.
                if(amount > 10_000_000){
                    if(sender instanceof Player){
                        sender.sendMessage(Utils.colorCodes((Player) sender,Language.languageCache.get("MAX_AMOUNT")));
                    }else {
                        sender.sendMessage(Utils.colorCodes(Language.languageCache.get("MAX_AMOUNT")));
                    }
                    return;
                }
                double roundedAmount = Utils.convertDouble(4, amount);
                String uuid = target.getUniqueId().toString();
                // The unrounded amount is added and then the sum is rounded, while the message
                // shows the amount rounded on its own.
                main.playerData.put(uuid, Utils.convertDouble(4,(main.playerData.get(uuid) + amount)));
                // With message false the caller reports the result itself, as playerBuy does.
                if(message == false){
                    return;
                }
                if(sender instanceof Player){
                    sender.sendMessage(Utils.colorCodes((Player) sender,Language.languageCache.get("GIVE_BITCOIN")
                            .replaceAll("%bitcoin%", roundedAmount+"")
                            .replaceAll("%target%", target.getName())
                    ));
                }else {
                    sender.sendMessage(Utils.colorCodes(Language.languageCache.get("GIVE_BITCOIN")
                            .replaceAll("%bitcoin%", roundedAmount+"")
                            .replaceAll("%target%", target.getName())
                    ));
                }
            }
        }
    }

    /**
     * Unlike giveBitcoin there is no upper limit, and the sender is used only for the message.
     */
    public static void takeBitcoin(CommandSender sender, Player target, double amount, boolean message){
        if(target != null){
            if(amount <= 0){
                return;
            }
            String uuid = target.getUniqueId().toString();
            double newBalance = Utils.convertDouble(4,(main.playerData.get(uuid)-amount));
            // Taking more than the balance stores 0 rather than a negative value: 0.3 minus 0.5
            // leaves 0.
            if(newBalance <= 0){
                newBalance = 0;
            }
            main.playerData.put(uuid, Utils.convertDouble(4, newBalance));
            if(message == false){
                return;
            }
            if(sender instanceof Player){
                sender.sendMessage(Utils.colorCodes((Player) sender,Language.languageCache.get("TAKE_BITCOIN"))
                        .replaceAll("%bitcoin%", Utils.convertDouble(4,amount)+"")
                        .replaceAll("%target%", target.getName()));
            }else {
                sender.sendMessage(Utils.colorCodes(Language.languageCache.get("TAKE_BITCOIN"))
                        .replaceAll("%bitcoin%", Utils.convertDouble(4,amount)+"")
                        .replaceAll("%target%", target.getName()));
            }
        }
    }

    /**
     * Loads a player's stored balance into the cache. This must run before any give, take or
     * balance read for that UUID, and a failed read caches 0. A balance already cached, such as
     * one not saved yet when the player left, is kept.
     */
    public static void playerRegister(String uuid){
        if(main.playerData.containsKey(uuid)){
            return;
        }
        // YML reads the data file directly, while the database path goes through PlayerDataEvent,
        // whose lookup failures already read as 0.
        if(Settings.settingsCache.get("Storage").equals("YML")){
            try {
                main.playerData.put(uuid, Utils.convertDouble(4,DataYml.data.get().getDouble(uuid)));
            }catch (Exception e){
                main.playerData.put(uuid, 0.0D);
            }
        }else if(Settings.settingsCache.get("Storage").equals("MySQL") || Settings.settingsCache.get("Storage").equals("SQL")){
            try {
                main.playerData.put(uuid, Utils.convertDouble(4,PlayerDataEvent.getBitcoinBalance(uuid)));
            }catch (Exception e){
                main.playerData.put(uuid, 0.0D);
            }
        }else {
            // An unrecognized Storage value leaves the UUID uncached.
            main.getPlugin(main.class).getLogger().warning("An error occurred while extracting player data. Please check your settings.yml file.");
        }
    }

    public static void playerBuy(Player p, double amount){
        if(p == null){
            return;
        }

        // The amount is rounded to four decimals first, so an amount that rounds to 0 is refused
        // as UNKNOWN_PRICE.
        double roundedAmount = Utils.convertDouble(4, amount);
        if(roundedAmount <= 0){
            p.sendRawMessage(Utils.colorCodes(p, Language.languageCache.get("UNKNOWN_PRICE")));
            return;
        }
        // giveBitcoin refuses more than 10,000,000, so such a buy is refused before money is taken.
        if(roundedAmount > 10_000_000){
            p.sendRawMessage(Utils.colorCodes(p, Language.languageCache.get("MAX_AMOUNT")));
            return;
        }
        // BitcoinFluctuation stores 0 when the ticker cannot be read, so buying stops instead of
        // handing out bitcoin at no cost.
        if(main.bitcoinValue == 0){
            p.sendRawMessage(Utils.colorCodes(p,Language.languageCache.get("BITCOIN_VALUE_0_ERROR")));
            return;
        }
        // The price is amount times unit value, rounded to four decimals: 0.5 at 20000.0 costs
        // 10000.0.
        double price = Utils.convertDouble(4,roundedAmount * main.bitcoinValue);
        // Money is withdrawn before bitcoin is credited, and the checks above already cover every
        // condition under which giveBitcoin would refuse.
        if(main.economy.getBalance(p) >= price){
            main.economy.withdrawPlayer(p,price);
            PlayerDataHashEvent.giveBitcoin(p, p,roundedAmount, false);
            p.sendRawMessage(Utils.colorCodes(p,Language.languageCache.get("BUY_BITCOIN")
                    .replaceAll("%buy_bitcoin%",roundedAmount+"")
                    .replaceAll("%money%", price+"")));
        }else {
            p.sendRawMessage(Utils.colorCodes(p, Language.languageCache.get("INSUFFICIENT_MONEY_AMOUNT")));
        }
    }

    public static void playerSell(Player p, double amount){
        if(p == null){
            return;
        }

        double roundedAmount = Utils.convertDouble(4,amount);
        if(roundedAmount <= 0){
            p.sendRawMessage(Utils.colorCodes(p,Language.languageCache.get("UNKNOWN_PRICE")));
            return;
        }
        if(main.bitcoinValue == 0){
            p.sendRawMessage(Utils.colorCodes(p,Language.languageCache.get("BITCOIN_VALUE_0_ERROR")));
            return;
        }

        // The balance comes from the cache, so an unregistered player reads 0 and is refused.
        double playerBTC = PlayerDataHashEvent.getBitcoinBalance(p.getUniqueId().toString());
        // Selling exactly the whole balance is allowed; only a smaller balance is refused.
        if(playerBTC < roundedAmount){
            p.sendRawMessage(Utils.colorCodes(p,Language.languageCache.get("INSUFFICIENT_ AMOUNT")));
            return;
        }

        double price = Utils.convertDouble(4,roundedAmount * main.bitcoinValue);

        // Bitcoin is removed before money is paid, using the same rounded amount the balance was
        // checked against.
        PlayerDataHashEvent.takeBitcoin(p,p,roundedAmount,false);
        main.economy.depositPlayer(p,price);
        p.sendRawMessage(Utils.colorCodes(p,Language.languageCache.get("SELL_BITCOIN")
                .replaceAll("%money%",price+"")
                .replaceAll("%sell_bitcoin%",roundedAmount+"")));
    }
}
