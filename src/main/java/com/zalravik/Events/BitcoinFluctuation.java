package com.zalravik.Events;

import com.zalravik.Files.Settings;
import com.zalravik.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * Scheduled task that overwrites main.bitcoinValue with the latest ticker price on each run.
 */
public class BitcoinFluctuation extends BukkitRunnable {
    @Override
    public void run() {
        main.bitcoinValue = getRealBitcoinValue();
    }

    public static double getRealBitcoinValue(){
        try {
            URL address = new URL("https://blockchain.info/ticker");
            try(BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(address.openStream()))){
                // Skip to the line of the configured currency
                for (int i = 0; i < Integer.valueOf(Settings.settingsCache.get("Currency-Unit")); i++) {
                    bufferedReader.readLine();
                }
                String currencyLine = bufferedReader.readLine();
                // Takes the text between `"last" : ` and the next comma as the price. A missing
                // line, a line without "last" or a malformed number falls to the catch below.
                double value = Double.parseDouble(currencyLine.split("\"last\" : ")[1].split(",")[0]);
                return round(2, value);
            }
        } catch (IOException | RuntimeException e) {
            // A price of 0 marks a failed fetch, and playerBuy and playerSell refuse to trade
            // while it holds.
            return 0.0;
        }
    }

    /**
     * BigDecimal sees the exact binary value, so round(2, 1.005) gives 1.0, because 1.005 is
     * stored slightly below itself.
     */
    public static double round(int decimalPoint, double valueNow){
        BigDecimal bigDecimal = new BigDecimal(valueNow);
        bigDecimal = bigDecimal.setScale(decimalPoint, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

}
