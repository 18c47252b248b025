package com.zalravik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.jupiter.api.Test;

/** Enabling the plugin: its files, its log lines and the services it looks for. */
class StartTest extends ServerHarness {
    /**
     * Both settings.yml and language/en-US.yml are expected to open with this block, blank line
     * included, before their own first comment.
     */
    static final String HEADER = "#\n# ControlPanelDeluxe\n#\n# Made by SampleDev\n# Discord - SampleDev#0000\n#\n\n";

    @Test
    void startWritesFilesAndLogsServices() throws Exception {
        start();
        String out = String.join("\n", server.output);
        // On a plain start, all three services are expected to be found, and the update check is
        // expected to log a failure.
        for (String line : new String[] { "[INFO] [BitcoinDeluxe] bStats ran successfully.", "[INFO] [BitcoinDeluxe] Vault plugin was found successfully.",
                "[INFO] [BitcoinDeluxe] PlaceholderAPI plugin was found successfully.", "[INFO] [BitcoinDeluxe] Failed to check for a update on spigot." }) {
            // The expected line is also the failure message, so a miss names the line that is
            // missing.
            assertTrue(out.contains(line), line);
        }
        String settings = read("settings.yml");
        assertTrue(settings.startsWith(HEADER + "# You can easily change the language support.\n# (Example; en-US tr-TR)\nLanguage: en-US\n"));
        // Comments inside a nested section are expected to stay indented under their key, here
        // under MySQL.
        assertTrue(settings.contains("\nMySQL:\n  # To use MySQL, you need to set Storage = MySQL.\n  # Make sure you fill in the sections below correctly.\n  host: 127.0.0.1\n"));
        assertTrue(settings.contains("\n  username: none\n"));
        assertTrue(settings.contains("\n  # to cancel data entry.\n  timeout: 30\n"));
        String language = read("language/en-US.yml");
        assertTrue(language.startsWith(HEADER + "# You can change all messages here.\nUNKNOWN_ARGS: "));
        assertTrue(language.contains("\nADMIN_HELP:\n- '&7&l&M---------------------------------------------'\n- ''\n"));
        assertTrue(language.contains("\nBitcoinGUI:\n  # You can change all menu articles here.\n  title: '&dBitcoinDeluxe'\n"));
        // The key is matched exactly as written, space included.
        assertTrue(language.contains("\nINSUFFICIENT_ AMOUNT: "));
    }

    @Test
    void editsAndCommentsSurviveARestart() throws Exception {
        // Only Language is given. The start is expected to fill in the other keys, such as the
        // Check-Bitcoin-Data: 30 that the edit below changes.
        write("settings.yml", "Language: tr-TR\n");
        start();
        // Stopping first makes the plugin write its files, so the edits land on the full text.
        run("stop");
        edit("settings.yml", "Check-Bitcoin-Data: 30", "Check-Bitcoin-Data: 10");
        edit("language/tr-TR.yml", "&7Bitcoin price is currently &d%price% &7$.", "&7Fiyat &d%price%");
        String settings = read("settings.yml");
        String language = read("language/tr-TR.yml");
        start();
        run("stop");
        // A restart must leave both hand-edited files byte for byte as they were, comments
        // included.
        assertEquals(settings, read("settings.yml"));
        assertEquals(language, read("language/tr-TR.yml"));
        // With tr-TR chosen, the English file is never written.
        assertFalse(file("language/en-US.yml").exists());
        start();
        // The wait of 10 matches the Check-Bitcoin-Data: 10 set above. The edited text "&7Fiyat
        // &d%price%" then comes out as "§7Fiyat §d100.0".
        run("ticker USD 100.0", "wait 10");
        assertEquals("§7Fiyat §d100.0", run("bitcoindeluxe price"));
    }

    @Test
    void startsOnAServerWhosePackageNamesNoVersion() {
        // This server's class stands in the tests' package, com.zalravik
        server = new CraftServer(dir) {
        };
        server.start();
        assertTrue(server.getPlugin("BitcoinDeluxe").isEnabled());
    }

    @Test
    void unknownStorageDisablesThePlugin() throws Exception {
        // Files is none of the storage types used in StorageTest (YML, SQL, MySQL).
        write("settings.yml", "Storage: Files\n");
        start();
        assertTrue(String.join("\n", server.output).contains("[WARNING] [BitcoinDeluxe] The storage type is not specified."));
        assertFalse(server.getPlugin("BitcoinDeluxe").isEnabled());
        // The server itself refuses the command once the plugin is disabled.
        assertEquals("Cannot execute command 'bitcoindeluxe' in plugin BitcoinDeluxe - plugin is disabled.", run("bitcoindeluxe price"));
    }

    @Test
    void missingServicesAreLogged() throws Exception {
        file("").mkdirs();
        write("../bStats/config.yml", "enabled: false\n");
        // The names given to start are services that this server leaves out.
        start("Vault", "PlaceholderAPI");
        String out = String.join("\n", server.output);
        assertTrue(out.contains("[WARNING] [BitcoinDeluxe] Vault plugin not found."));
        assertTrue(out.contains("[WARNING] [BitcoinDeluxe] PlaceholderAPI plugin not found."));
        assertTrue(out.contains("[INFO] [BitcoinDeluxe] Sorry, bStats could not be run."));
        run("join Alice", "op Alice");
        // Without Vault the balance command still answers, and a new player holds 0.0.
        assertEquals("[Alice] §7There is currently a total of §d0.0 BTC.", run("Alice: /bitcoindeluxe balance"));
    }

    @Test
    void updateCheckLogsTheNewestVersion() {
        start();
        // The "latest" line sets the version that the update check sees, and reload runs the check
        // again.
        String newer = run("latest 2.0", "bitcoindeluxe reload");
        assertTrue(newer.contains("[INFO] [BitcoinDeluxe] A new update has been released. New version : 2.0\n"
                + "[INFO] [BitcoinDeluxe] For download https://www.spigotmc.org/resources/88370"));
        assertTrue(run("latest 1.0", "bitcoindeluxe reload").contains("[INFO] [BitcoinDeluxe] You are currently using the current version."));
    }

    @Test
    void placeholdersPassThroughTheExpansion() throws Exception {
        // Only this key is given. The expansion fills in balance and price, and the unknown
        // "other" is left as typed.
        write("language/en-US.yml", "BALANCE_COMMAND: '%bitcoindeluxe_balance% BTC at %bitcoindeluxe_price%, %bitcoindeluxe_other%'\n");
        startTrading("Alice");
        run("op Alice", "bitcoindeluxe give Alice 0.5");
        // Traced: 0.5 given, with the price of 30000.0 from startTrading.
        assertEquals("[Alice] 0.5 BTC at 30000.0, %bitcoindeluxe_other%", run("Alice: /bitcoindeluxe balance"));
    }
}
