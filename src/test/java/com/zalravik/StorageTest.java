/*
 * Runs the same save-and-restart flow over YML, SQLite and MySQL, then reads Alice's balance
 * straight from each store to compare it with what the plugin shows. The MySQL case needs a
 * database at localhost:3306 with the credentials below. Other tests cover the starting balance
 * for new and returning players, the auto-save timer, and the static PlayerDataEvent calls that
 * act on the store directly.
 */
package com.zalravik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalravik.Events.PlayerDataEvent;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Balances in YML, SQLite and MySQL: joining, saving, auto-saving and the public calls. */
class StorageTest extends ServerHarness {
    /**
     * These settings match the connection opened by mysql(), so the test and the plugin share one
     * database.
     */
    static final String MYSQL = "Storage: MySQL\nMySQL:\n  host: localhost\n  port: 3306\n  database: bitcoindeluxe\n"
            + "  username: bitcoindeluxe\n  password: bitcoindeluxe\n";
    /**
     * The storages are expected to key Alice by this name-based UUID, which an offline-mode server
     * gives her.
     */
    static final String ALICE = UUID.nameUUIDFromBytes("OfflinePlayer:Alice".getBytes()).toString();

    Connection mysql() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://localhost:3306/bitcoindeluxe", "bitcoindeluxe", "bitcoindeluxe");
    }

    /** Alice's balance as the storage holds it, or null. */
    Double stored(String storage) throws Exception {
        if (storage.equals("YML")) {
            String yml = read("player-data.yml");
            // The value is taken from the rest of Alice's line, so "<uuid>: 2.5" gives 2.5. A file
            // without her UUID gives null.
            return yml.contains(ALICE) ? Double.valueOf(yml.split(ALICE + ": ")[1].trim().split("\n")[0]) : null;
        }
        // "SQL" means the SQLite file playerdata.db in the plugin folder; any other name goes to
        // MySQL.
        try (Connection c = storage.equals("SQL") ? DriverManager.getConnection("jdbc:sqlite:" + file("playerdata.db")) : mysql();
                ResultSet rs = c.createStatement().executeQuery("SELECT bitcoins FROM bitcoindeluxe WHERE uuid = '" + ALICE + "'")) {
            // With no row for Alice the result is null, which tells "never saved" apart from 0.0.
            return rs.next() ? rs.getDouble(1) : null;
        }
    }

    @ParameterizedTest
    @ValueSource(strings = { "YML", "SQL", "MySQL" })
    void balancesSurviveSaveAndRestart(String storage) throws Exception {
        if (storage.equals("MySQL")) {
            try (Connection c = mysql()) {
                // Dropping the table keeps rows from an earlier run from standing in for this one.
                c.createStatement().executeUpdate("DROP TABLE IF EXISTS bitcoindeluxe");
            }
        }
        write("settings.yml", storage.equals("MySQL") ? MYSQL : "Storage: " + storage + "\n");
        startTrading("Alice");
        run("bitcoindeluxe give Alice 2.5");
        // The save command writes 2.5 at once, as the next line checks.
        assertEquals("§7The data has been saved successfully..", run("bitcoindeluxe save"));
        assertEquals(2.5, stored(storage));
        run("bitcoindeluxe give Alice 1");
        run("stop");
        // The unsaved give of 1 still reaches the store on stop: 2.5 + 1 = 3.5.
        assertEquals(3.5, stored(storage));
        // start clears the static balances, so the 3.5 shown after joining must come from the
        // store.
        start();
        run("join Alice");
        assertEquals("§7There are §d3.5§7 bitcoins in the player named §dAlice.", run("bitcoindeluxe view Alice"));
    }

    @Test
    void newPlayerGetsStartingBalance() throws Exception {
        write("settings.yml", "Storage: YML\nStarting-Balance: 0.12345\n");
        start();
        run("join Alice", "bitcoindeluxe give Alice 1", "bitcoindeluxe save", "quit Alice", "join Alice", "join Bob");
        // Traced: 0.12345 + 1 = 1.12345, shown as 1.1235, and Bob's 0.12345 is shown as 0.1235.
        assertEquals("§7There are §d1.1235§7 bitcoins in the player named §dAlice.", run("bitcoindeluxe view Alice"));
        assertEquals("§7There are §d0.1235§7 bitcoins in the player named §dBob.", run("bitcoindeluxe view Bob"));
        // A change not saved yet when the player left is kept when they join again
        run("bitcoindeluxe give Alice 1", "quit Alice", "join Alice");
        // Traced: 1.12345 + 1 = 2.12345, shown as 2.1235.
        assertEquals("§7There are §d2.1235§7 bitcoins in the player named §dAlice.", run("bitcoindeluxe view Alice"));
    }

    @Test
    void autoSaveRunsOnItsTimer() throws Exception {
        // Auto-Save: 1 fires at 60 seconds and not at 59, as the waits below show.
        write("settings.yml", "Storage: YML\nAuto-Save: 1\n");
        start();
        run("join Alice", "bitcoindeluxe give Alice 2", "wait 59");
        assertEquals(null, stored("YML"));
        run("wait 1");
        assertEquals(2.0, stored("YML"));
    }

    @ParameterizedTest
    @ValueSource(strings = { "YML", "SQL" })
    void publicCallsWorkStraightInTheStorage(String storage) throws Exception {
        write("settings.yml", "Storage: " + storage + "\n");
        startTrading("Alice");
        run("bitcoindeluxe give Alice 1", "bitcoindeluxe save");
        PlayerDataEvent.giveBitcoin(ALICE, 2);
        assertEquals(3.0, PlayerDataEvent.getBitcoinBalance(ALICE));
        // Taking 5 from 3 leaves 0.0 rather than a negative balance.
        PlayerDataEvent.takeBitcoin(ALICE, 5);
        assertEquals(0.0, PlayerDataEvent.getBitcoinBalance(ALICE));
        // The table is written back at once; the YML file waits for its next save
        assertEquals(storage.equals("SQL") ? 0.0 : 1.0, stored(storage));
        // A UUID that is not stored reads as 0.0.
        assertEquals(0.0, PlayerDataEvent.getBitcoinBalance(UUID.randomUUID().toString()));
        assertEquals(30000.0, PlayerDataEvent.getBitcoinPrice());
    }
}
