/*
 * Reads and changes bitcoin balances directly in the configured storage, bypassing the in-memory
 * cache. The Storage setting picks either a YAML data file keyed by UUID or a database table whose
 * rows hold uuid and bitcoins, and both MySQL and SQL select the table. Each method accepts only a
 * 36-character key, the length of a hyphenated UUID string, and any other key reads as 0 or
 * changes nothing. A Storage value that matches neither option also reads 0 and writes nothing.
 */
package com.zalravik.Events;

import com.zalravik.Files.DataYml;
import com.zalravik.Files.Settings;
import com.zalravik.Utils.Database.Utils.DatabaseObject;
import com.zalravik.main;

public class PlayerDataEvent {

    public static double getBitcoinBalance(String uuid){
        if(uuid != null){
            if(uuid.length() == 36){
                if(Settings.settingsCache.get("Storage").equals("YML")){
                    // Only a value held as a double counts, so a missing key or a value of another
                    // type reads as 0.
                    if(!DataYml.data.get().isDouble(uuid)){
                        return 0;
                    }
                    return DataYml.data.get().getDouble(uuid);
                }else if(Settings.settingsCache.get("Storage").equals("MySQL") || Settings.settingsCache.get("Storage").equals("SQL")){
                    try {
                        // Finds the row whose uuid column equals the key; a failed lookup or read
                        // is caught below and reads as 0.
                        DatabaseObject databasePlayer = main.myTable.getObjectBy(ourPlayer -> {
                            return ourPlayer.getString("uuid").equals(uuid);
                        });
                        return databasePlayer.getDouble("bitcoins");
                    }catch (Exception e){
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    public static double getBitcoinPrice(){
        return main.bitcoinValue;
    }


    public static void giveBitcoin(String uuid, double amount){
        if(uuid != null){
            if(uuid.length() == 36){
                if(amount <= 0){
                    return;
                }
                if(Settings.settingsCache.get("Storage").equals("YML")){
                    // A missing key counts as 0, so the first gift creates the entry; only the
                    // loaded data changes, with no save call here.
                    DataYml.data.get().set(uuid, (DataYml.data.get().getDouble(uuid)+amount));
                }else if(Settings.settingsCache.get("Storage").equals("MySQL") || Settings.settingsCache.get("Storage").equals("SQL")){
                    DatabaseObject databasePlayer = main.myTable.getObjectBy(ourPlayer -> ourPlayer.getString("uuid").equals(uuid));
                    double balance = databasePlayer.getDouble("bitcoins")+amount;
                    databasePlayer.put("uuid", uuid)
                            .put("bitcoins", balance);
                    // The whole table is pushed to the database after each change, not only this
                    // row.
                    main.database.updateCollection(main.myTable);
                }
            }
        }
    }

    public static void takeBitcoin(String uuid, double amount){
        if(uuid != null){
            if(uuid.length() == 36){
                if(amount <= 0){
                    return;
                }
                if(Settings.settingsCache.get("Storage").equals("YML")){
                    double balance = DataYml.data.get().getDouble(uuid);
                    balance =  balance-amount;
                    // Taking more than the balance stores 0, never a negative value: 0.5 minus 0.8
                    // leaves 0.
                    if(balance <= 0){
                        balance = 0;
                    }
                    DataYml.data.get().set(uuid, balance);
                }else if(Settings.settingsCache.get("Storage").equals("MySQL") || Settings.settingsCache.get("Storage").equals("SQL")){
                    DatabaseObject databasePlayer = main.myTable.getObjectBy(ourPlayer -> ourPlayer.getString("uuid").equals(uuid));
                    double balance = databasePlayer.getDouble("bitcoins")-amount;
                    if(balance <= 0){
                        balance = 0;
                    }
                    databasePlayer.put("uuid", uuid)
                            .put("bitcoins", balance );
                    main.database.updateCollection(main.myTable);
                }
            }
        }
    }
}
