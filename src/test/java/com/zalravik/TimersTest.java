/*
 * Drives the price and theft timers by moving server time with "wait" lines. A "ticker" line sets
 * the text that the price timer reads. One test checks when the price is read, which currency is
 * picked, and that a failed read stops trading. The other counts the thefts minute by minute and
 * checks who is spared.
 */
package com.zalravik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/** The price and theft timers. */
class TimersTest extends ServerHarness {

    @Test
    void priceIsReadFromTheTickerLineOfCurrencyUnit() throws Exception {
        // Currency-Unit: 2 picks the second pair on the ticker line (EUR 25000.123), and the timer
        // runs every 10 seconds.
        write("settings.yml", "Currency-Unit: 2\nCheck-Bitcoin-Data: 10\n");
        start();
        run("ticker USD 30000.0 EUR 25000.123", "wait 9.95");
        assertEquals("§7Bitcoin price is currently §d0.0 §7$.", run("bitcoindeluxe price"));
        run("wait 0.05");
        // Read at exactly 10 seconds; 25000.123 is shown with two decimals as 25000.12.
        assertEquals("§7Bitcoin price is currently §d25000.12 §7$.", run("bitcoindeluxe price"));
        // A failed read sets the price to 0, and trading stops
        run("ticker", "wait 10", "join Alice", "op Alice", "eco Alice 100");
        assertEquals("[Alice] §7Currently we do not buy or sell bitcoins, please try again later!", run("Alice: /bitcoindeluxe buy 0.001"));
        assertEquals("[Alice] §7Currently we do not buy or sell bitcoins, please try again later!", run("Alice: /bitcoindeluxe sell 0.001"));
    }

    @Test
    void theftsTakeFromOnePlayerWithoutTheBypassNode() throws Exception {
        // timer: 1 means a theft each 60 seconds, as the waits show, taking 0.5 to 0.6 bitcoin.
        write("settings.yml", "Bitcoin-Thefts:\n  timer: 1\n  min-btc-steal: 0.5\n  max-btc-steal: 0.6\n");
        start();
        run("join Alice", "bitcoindeluxe give Alice 10");
        BigDecimal balance = new BigDecimal(10);
        for (int minute = 0; minute < 5; minute++) {
            assertTrue(run("wait 59.95").isEmpty());
            String out = run("wait 0.05");
            // matches needs the whole output to be this one line, so exactly one player is robbed
            // each minute.
            assertTrue(out.matches("\\[Alice\\] §d0\\.(5\\d?|6) bitcoins§7 were stolen by the §dhackers\\."), out);
            // The amount starts at index 10, after "[Alice] §d". Four characters such as "0.57",
            // or "0.5 " trimmed, are taken, and BigDecimal keeps the sums exact.
            balance = balance.subtract(new BigDecimal(out.substring(10, 14).trim()));
        }
        String left = "§7There are §d" + balance.doubleValue() + "§7 bitcoins in the player named §dAlice.";
        assertEquals(left, run("bitcoindeluxe view Alice"));
        // Neither a player with the bypass node nor one without bitcoin is robbed
        run("perm Alice bitcoindeluxe.thief.bypass", "join Bob");
        // Ten minutes pass without any theft message.
        assertTrue(run("wait 600").isEmpty());
        assertEquals(left, run("bitcoindeluxe view Alice"));
    }
}
