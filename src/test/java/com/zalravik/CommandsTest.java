/*
 * Drives a test server through text lines. run takes a line such as "Alice: /bitcoindeluxe buy
 * 0.01" for a player's command, or a bare line for the console, and returns the replies; player
 * replies carry a [name] prefix. Tests that call startTrading see a price of 30000.0. start alone
 * leaves trading closed until a ticker line and a wait. Each test checks the exact chat text for
 * success, permission and bad-input cases.
 */
package com.zalravik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The sub-commands of /bitcoindeluxe, typed by players and at the console. */
class CommandsTest extends ServerHarness {
    /**
     * The expected texts hold § colour codes, which come from the & codes in the language file, as
     * the reload test shows.
     */
    static final String UNKNOWN_PLAYER = "§7You have entered an unknown player.";
    static final String NO_PERMISSION = "§7Your authority is not enough!";

    @Test
    void bareCommandOpensTheMenuForPlayersOnly() {
        startTrading("Alice");
        assertTrue(run("Alice: /bitcoindeluxe").contains("Alice opened '§dBitcoinDeluxe'"));
        // The console has no inventory to open, so it gets the player-only text instead of the
        // menu.
        assertEquals("§7Only players can use this command.", run("bitcoindeluxe"));
    }

    @Test
    void helpDependsOnPermission() {
        startTrading("Alice", "Bob", "Carl");
        // Alice, as op, has every node, Bob has only bitcoindeluxe.help, and Carl has none. The
        // help lines shown depend on the sender's nodes, and the console sees the admin lines too.
        run("op Alice", "perm Bob bitcoindeluxe.help");
        String admin = run("Alice: /bitcoindeluxe help");
        assertTrue(admin.contains("[Alice] §d/bitcoindeluxe give (player) (amount)"));
        String player = run("Bob: /bitcoindeluxe help");
        assertTrue(player.contains("[Bob] §d/bitcoindeluxe price"));
        assertFalse(player.contains("give"));
        assertEquals("[Carl] " + NO_PERMISSION, run("Carl: /bitcoindeluxe help"));
        assertTrue(run("bitcoindeluxe help").contains("§d/bitcoindeluxe reload §7- You refresh the files."));
    }

    @Test
    void balanceAndPrice() {
        startTrading("Alice");
        // The balance reads back exactly as given, 1.25.
        run("op Alice", "bitcoindeluxe give Alice 1.25");
        assertEquals("[Alice] §7There is currently a total of §d1.25 BTC.", run("Alice: /bitcoindeluxe balance"));
        assertEquals("§7Only players can use this command.", run("bitcoindeluxe balance"));
        assertEquals("§7Bitcoin price is currently §d30000.0 §7$.", run("bitcoindeluxe price"));
        // Price works for the console and for players, unlike balance.
        assertEquals("[Alice] §7Bitcoin price is currently §d30000.0 §7$.", run("Alice: /bitcoindeluxe price"));
    }

    @Test
    void buyTakesMoneyAndAddsBitcoin() {
        start();
        run("join Alice", "perm Alice bitcoindeluxe.buy", "eco Alice 299.99");
        // Before any price is known, buying is refused even though Alice holds money.
        assertEquals("[Alice] §7Currently we do not buy or sell bitcoins, please try again later!", run("Alice: /bitcoindeluxe buy 0.01"));
        run("ticker USD 30000.0", "wait 30");
        // At 30000.0 per bitcoin, 0.01 costs 300.0, so 299.99 is short by one cent.
        assertEquals("[Alice] §7You do not have money to receive the specified bitcoin amount.", run("Alice: /bitcoindeluxe buy 0.01"));
        run("eco Alice 1000");
        assertEquals("[Alice] §7You have successfully buy §d0.01 §7bitcoins §d300.0.", run("Alice: /bitcoindeluxe buy 0.01"));
        // 1000 minus 300.0 leaves 700.0.
        assertEquals("Alice has 700.0", run("eco Alice"));
        // A zero amount is refused with the unknown-currency text.
        assertEquals("[Alice] §7You have entered an unknown currency.", run("Alice: /bitcoindeluxe buy 0"));
        assertEquals("§7There are §d0.01§7 bitcoins in the player named §dAlice.", run("bitcoindeluxe view Alice"));
        // Over the limit of 10,000,000 nothing is bought and no money is taken
        run("eco Alice 1e12");
        assertEquals("[Alice] §7The maximum bitcoin sending limit is 10,000,000 units.", run("Alice: /bitcoindeluxe buy 10000001"));
        // The money is untouched, printed in Java double form as 1.0E12.
        assertEquals("Alice has 1.0E12", run("eco Alice"));
    }

    @Test
    void sellTakesBitcoinAndPaysMoney() {
        startTrading("Alice");
        run("perm Alice bitcoindeluxe.sell", "bitcoindeluxe give Alice 1");
        // 0.25 × 30000.0 = 7500.0 is paid. The 0.75 left is less than 1, so selling 1 fails next.
        assertEquals("[Alice] §7You have successfully sold §d0.25 §7bitcoins §d7500.0.", run("Alice: /bitcoindeluxe sell 0.25"));
        assertEquals("Alice has 7500.0", run("eco Alice"));
        assertEquals("[Alice] §7No bitcoin was found on you for the specified amount.", run("Alice: /bitcoindeluxe sell 1"));
        assertEquals("[Alice] §7You have entered an unknown currency.", run("Alice: /bitcoindeluxe sell 0"));
        assertEquals("§7There are §d0.75§7 bitcoins in the player named §dAlice.", run("bitcoindeluxe view Alice"));
    }

    @Test
    void giveAddsUpToTheLimitToOnlinePlayers() {
        startTrading("Alice", "Bob");
        assertEquals("[Alice] " + NO_PERMISSION, run("Alice: /bitcoindeluxe give Bob 5"));
        run("perm Alice bitcoindeluxe.give");
        // The amount 5 is echoed as 5.0.
        assertEquals("[Alice] §7You have successfully sent §d5.0 BTC§7 to player named §dBob.", run("Alice: /bitcoindeluxe give Bob 5"));
        // 10000001 is one over the limit and refused. The console's 10000000 at the end is
        // accepted, so the limit itself is allowed.
        assertEquals("[Alice] §7The maximum bitcoin sending limit is 10,000,000 units.", run("Alice: /bitcoindeluxe give Bob 10000001"));
        assertEquals("[Alice] " + UNKNOWN_PLAYER, run("Alice: /bitcoindeluxe give Nobody 5"));
        // Unknown names fail for players and the console alike; the console's text has no prefix.
        assertEquals(UNKNOWN_PLAYER, run("bitcoindeluxe give Nobody 5"));
        assertEquals("§7There are §d5.0§7 bitcoins in the player named §dBob.", run("bitcoindeluxe view Bob"));
        assertTrue(run("bitcoindeluxe give Bob 10000000").contains("successfully sent"));
    }

    @Test
    void takeRemovesDownToZero() {
        startTrading("Alice", "Bob");
        run("op Alice", "bitcoindeluxe give Bob 3");
        assertEquals("[Alice] §7You have successfully received §d1.0 BTC§7 from player §dBob.", run("Alice: /bitcoindeluxe take Bob 1"));
        // Bob goes from 3.0 to 2.0.
        assertEquals("§7There are §d2.0§7 bitcoins in the player named §dBob.", run("bitcoindeluxe view Bob"));
        // Taking 10 from 2.0 stops at 0.0 instead of going negative.
        run("bitcoindeluxe take Bob 10");
        assertEquals("§7There are §d0.0§7 bitcoins in the player named §dBob.", run("bitcoindeluxe view Bob"));
        assertEquals("[Alice] " + UNKNOWN_PLAYER, run("Alice: /bitcoindeluxe take Nobody 5"));
        assertEquals(UNKNOWN_PLAYER, run("bitcoindeluxe take Nobody 5"));
        // Bob holds no take node, so he is refused.
        assertEquals("[Bob] " + NO_PERMISSION, run("Bob: /bitcoindeluxe take Alice 1"));
    }

    @Test
    void viewShowsOnlinePlayersOnly() {
        startTrading("Alice", "Bob");
        run("perm Alice bitcoindeluxe.view", "bitcoindeluxe give Bob 0.5");
        assertEquals("[Alice] §7There are §d0.5§7 bitcoins in the player named §dBob.", run("Alice: /bitcoindeluxe view Bob"));
        assertEquals(UNKNOWN_PLAYER, run("bitcoindeluxe view Nobody"));
        // Bob has no view node, while Alice was given one above.
        assertEquals("[Bob] " + NO_PERMISSION, run("Bob: /bitcoindeluxe view Alice"));
    }

    @Test
    void resetSetsStartingBalance() throws Exception {
        // The file is written before startTrading, so Starting-Balance 1.5 is in effect. Reset
        // sets the wallet to it, not to zero.
        write("settings.yml", "Starting-Balance: 1.5\n");
        startTrading("Alice");
        run("bitcoindeluxe give Alice 4");
        assertEquals("§7The bitcoin wallet of §dAlice§7 has been successfully reset. The new balance is §d1.5.", run("bitcoindeluxe reset Alice"));
        assertEquals("§7There are §d1.5§7 bitcoins in the player named §dAlice.", run("bitcoindeluxe view Alice"));
    }

    @Test
    void reloadRereadsFilesAndKeepsOnlinePlayers() throws Exception {
        startTrading("Alice");
        // save stores the balance of 2 before the cache is cleared below.
        run("op Alice", "bitcoindeluxe give Alice 2", "bitcoindeluxe save");
        // Players online at enable are registered from the storage, as a fresh JVM would need
        main.playerData.clear();
        // The reload text is changed on disk, so seeing Reloaded! proves the language file was
        // read again.
        edit("language/en-US.yml", "&7All files have been successfully refreshed.", "Reloaded!");
        String out = run("Alice: /bitcoindeluxe reload");
        assertTrue(out.contains("Disabling BitcoinDeluxe") && out.contains("Enabling BitcoinDeluxe"));
        assertTrue(out.endsWith("[Alice] Reloaded!"));
        // The balance of 2.0 comes back from storage, since playerData was emptied above.
        assertEquals("[Alice] §7There is currently a total of §d2.0 BTC.", run("Alice: /bitcoindeluxe balance"));
    }

    @Test
    void unknownSubCommandAndTabCompletion() {
        startTrading("Alice");
        assertEquals("[Alice] §7You entered unknown command. Please write §d/bitcoindeluxe help§7 for help.", run("Alice: /bitcoindeluxe fly"));
        assertEquals("§7You entered unknown command. Please write §d/bitcoindeluxe help§7 for help.", run("bitcoindeluxe fly"));
        // A trailing space gives an empty first argument, so every subcommand name matches. The
        // completer drops the bare "bitcoindeluxe" key.
        String all = run("tab Alice: /bitcoindeluxe ");
        for (String sub : new String[] { "balance", "buy", "give", "help", "price", "reload", "reset", "save", "sell", "take", "view" }) {
            assertTrue(all.contains(sub), sub);
        }
        assertEquals("Completions: [balance, buy]", run("tab Alice: /bitcoindeluxe b"));
        // HashMap key order is not fixed, so "reset, reload" is swapped into one order before
        // comparing.
        assertEquals("Completions: [reload, reset]", run("tab bitcoindeluxe re").replace("reset, reload", "reload, reset"));
        // For the second argument the completer returns null, so the server offers the online
        // player names that start with A.
        assertEquals("Completions: [Alice]", run("tab bitcoindeluxe give A"));
    }
}
