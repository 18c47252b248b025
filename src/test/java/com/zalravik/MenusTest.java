/*
 * Opens menus by running /bitcoindeluxe and clicking slots with "click name slot", with "right"
 * for a right click, then reads "inv name" listings and the chat replies. In the main menu, slot
 * 20 leads to buying, 24 to selling and 36 refreshes the balance. In the buy and sell menus, the
 * side slots change the amount shown on slot 22, a left click on 22 trades it, and 44 goes back.
 * Trades are priced at 30000.0 per bitcoin.
 */
package com.zalravik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The main, buy and sell menus and the chat prompt. */
class MenusTest extends ServerHarness {

    @Test
    void mainMenuShowsPriceBalanceAndLeadsOn() {
        startTrading("Alice");
        run("op Alice", "Alice: /bitcoindeluxe");
        String inv = run("inv Alice");
        assertTrue(inv.contains("Alice's inventory '§dBitcoinDeluxe', 45 slots:"));
        assertTrue(inv.contains("20: SKULL_ITEM:3 x1 '§dBuy Bitcoin' lore [§7You can open the purchasing menu , §7by §dleft clicking., , "));
        assertTrue(inv.contains("22: SKULL_ITEM:3 x1 '§7Bitcoin Price : §d30000.0 $' lore [§7You can refresh this menu by, §7clicking it.] textured"));
        assertTrue(inv.contains("24: SKULL_ITEM:3 x1 '§dSell Bitcoin'"));
        assertTrue(inv.contains("36: PAPER:0 x1 '§7Bitcoin Balance : §d0.0 $'"));
        // Five lines are the listing header plus the four items, so every other slot of the 45 is
        // empty.
        assertEquals(5, inv.split("\n").length);
        // Clicks are cancelled: nothing can be taken
        assertEquals("", run("click Alice 0", "click Alice 22"));
        // Clicking the paper on 36 rebuilds the balance line with the new 2.0.
        run("bitcoindeluxe give Alice 2", "click Alice 36");
        assertTrue(run("inv Alice").contains("36: PAPER:0 x1 '§7Bitcoin Balance : §d2.0 $'"));
        assertTrue(run("click Alice 20").endsWith("Alice opened '§7BitcoinDeluxe §7> §dBuy'"));
        // Slot 44 brings back the main menu, so 24 can be clicked next.
        run("click Alice 44");
        assertTrue(run("click Alice 24").endsWith("Alice opened '§7BitcoinDeluxe §7> §dSell'"));
        run("click Alice 44");
        // A right click on buy does not open the buy menu. It closes the menu and asks for the
        // amount in chat.
        assertEquals("[Alice] §7Write the §damount §7of bitcoin you will receive in the chat. Type §dexit§7 to cancel.\n"
                + "Alice closed '§dBitcoinDeluxe'", run("click Alice 20 right"));
    }

    @Test
    void mainMenuNeedsBuyAndSellNodes() {
        startTrading("Bob");
        run("Bob: /bitcoindeluxe");
        // Each refused click closes the menu, so it is reopened before the next attempt.
        assertEquals("[Bob] §7Your authority is not enough!\nBob closed '§dBitcoinDeluxe'", run("click Bob 20"));
        run("Bob: /bitcoindeluxe", "perm Bob bitcoindeluxe.buy");
        assertEquals("[Bob] §7Your authority is not enough!\nBob closed '§dBitcoinDeluxe'", run("click Bob 24"));
        run("Bob: /bitcoindeluxe");
        // With the buy node, slot 20 now opens the buy menu, while 24 still needs the sell node.
        assertTrue(run("click Bob 20").contains("opened '§7BitcoinDeluxe §7> §dBuy'"));
    }

    @Test
    void buyMenuStepsWithinBoundsAndBuys() {
        startTrading("Alice");
        run("op Alice", "eco Alice 100000", "Alice: /bitcoindeluxe", "click Alice 20");
        run("click Alice 26", "click Alice 24");
        assertTrue(run("inv Alice").contains("22: PAPER:0 x1 '§d0.0 BTC'"));
        // Left-clicking 0 buys nothing and leaves the menu open
        assertEquals("", run("click Alice 22"));
        // 10001 presses on 18 go past the cap, and the amount shown stops at 100000.0.
        for (int i = 0; i < 10001; i++) {
            server.handle("click Alice 18");
        }
        assertTrue(run("inv Alice").contains("22: PAPER:0 x1 '§d100000.0 BTC'"));
        run("click Alice 25", "click Alice 24", "click Alice 22 right");
        assertTrue(run("inv Alice").contains("22: PAPER:0 x1 '§d0.0 BTC'"));
        run("click Alice 18", "click Alice 19", "click Alice 26", "click Alice 20", "click Alice 20");
        assertTrue(run("inv Alice").contains("22: PAPER:0 x1 '§d1.2 BTC'"));
        // 1.2 × 30000.0 = 36000.0, leaving 100000 − 36000 = 64000.0.
        assertEquals("[Alice] §7You have successfully buy §d1.2 §7bitcoins §d36000.0.\nAlice closed '§7BitcoinDeluxe §7> §dBuy'", run("click Alice 22"));
        assertEquals("Alice has 64000.0", run("eco Alice"));
    }

    @Test
    void sellMenuSells() {
        startTrading("Alice");
        run("op Alice", "bitcoindeluxe give Alice 3", "Alice: /bitcoindeluxe", "click Alice 24");
        for (int i = 0; i < 10001; i++) {
            server.handle("click Alice 18");
        }
        // The sell amount also reaches 100000.0, although Alice holds only 3 bitcoins.
        assertTrue(run("inv Alice").contains("22: PAPER:0 x1 '§d100000.0 BTC'"));
        run("click Alice 22 right", "click Alice 26", "click Alice 24");
        assertTrue(run("inv Alice").contains("22: PAPER:0 x1 '§d0.0 BTC'"));
        run("click Alice 18", "click Alice 19", "click Alice 26", "click Alice 20");
        assertTrue(run("inv Alice").contains("22: PAPER:0 x1 '§d1.1 BTC' lore [§7You can sell as much bitcoin"));
        // 1.1 × 30000.0 = 33000.0 is paid into an account that held no money.
        assertEquals("[Alice] §7You have successfully sold §d1.1 §7bitcoins §d33000.0.\nAlice closed '§7BitcoinDeluxe §7> §dSell'", run("click Alice 22"));
        assertEquals("Alice has 33000.0", run("eco Alice"));
        // The sale closed the menu, so clicking 44 finds nothing open.
        assertTrue(run("click Alice 44").contains("has no inventory open"));
    }

    @Test
    void chatPromptTakesOneAmountOrEnds() throws Exception {
        // A prompt timeout of 5 is written before start; the "wait 5" below ends the prompt.
        write("settings.yml", "Chat-Input:\n  timeout: 5\n");
        startTrading("Alice");
        run("op Alice", "eco Alice 100000", "bitcoindeluxe give Alice 1");
        run("Alice: /bitcoindeluxe", "click Alice 20 right");
        // 100001 is over the bound and refused as unknown. The refused answer still ends the
        // conversation.
        assertEquals("[Alice] §7You have entered an unknown currency.\nAlice's conversation ended", run("Alice: 100001"));
        run("Alice: /bitcoindeluxe", "click Alice 20 right");
        // 100000 passes the bound but costs 3,000,000,000, far more than the 100000 held.
        assertTrue(run("Alice: 100000").startsWith("[Alice] §7You do not have money to receive the specified bitcoin amount."));
        run("Alice: /bitcoindeluxe", "click Alice 20 right");
        assertEquals("Alice's conversation ended", run("Alice: exit"));
        run("Alice: /bitcoindeluxe", "click Alice 20 right");
        assertEquals("Alice's conversation ended", run("wait 5"));
        // Once the prompt has timed out, the next message is plain chat.
        assertEquals("<Alice> 0.5", run("Alice: 0.5"));
        run("Alice: /bitcoindeluxe", "click Alice 24 right");
        // 0.5 × 30000.0 = 15000.0.
        assertEquals("[Alice] §7You have successfully sold §d0.5 §7bitcoins §d15000.0.\nAlice's conversation ended", run("Alice: 0.5"));
        run("Alice: /bitcoindeluxe", "click Alice 20 right");
        assertTrue(run("Alice: 2").startsWith("[Alice] §7You have successfully buy §d2.0 §7bitcoins §d60000.0."));
        // 1 given − 0.5 sold + 2 bought = 2.5.
        assertEquals("§7There are §d2.5§7 bitcoins in the player named §dAlice.", run("bitcoindeluxe view Alice"));
    }
}
