package com.zalravik;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin in the stand-in server, in a new folder for each test, through the same
 * console lines that a user types.
 */
abstract class ServerHarness {
    @TempDir
    File dir;
    CraftServer server;

    void start(String... without) {
        // A real server starts a new JVM; here the plugin's static balances would carry over.
        main.playerData.clear();
        server = new CraftServer(dir, without);
        server.start();
    }

    /** Types the lines at the console and gives what the server printed meanwhile. */
    String run(String... lines) {
        int from = server.output.size();
        for (String line : lines) {
            server.handle(line);
        }
        return String.join("\n", server.output.subList(from, server.output.size()));
    }

    File file(String path) {
        return new File(dir, "plugins/BitcoinDeluxe/" + path);
    }

    String read(String path) throws IOException {
        return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
    }

    void write(String path, String text) throws IOException {
        file(path).getParentFile().mkdirs();
        Files.write(file(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    void edit(String path, String from, String to) throws IOException {
        write(path, read(path).replace(from, to));
    }

    /** Starts with a price of 30000 read from the ticker. */
    void startTrading(String... players) {
        start();
        run("ticker USD 30000.0", "wait 30");
        for (String p : players) {
            run("join " + p);
        }
    }

    @AfterEach
    void stop() {
        if (server != null) {
            server.handle("stop");
        }
    }
}
