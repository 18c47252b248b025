// Stand-in for CraftBukkit's player: an offline-mode player of the stand-in server, whose
// messages, inventories and conversation the server prints.
package org.bukkit.craftbukkit.v1_12_R1;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.conversations.Conversation;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class CraftPlayer implements Player {
    private final CraftServer server;
    private final String name;
    private final boolean playedBefore;
    InventoryView view;
    Conversation conversation;

    CraftPlayer(CraftServer server, String name, boolean playedBefore) {
        this.server = server;
        this.name = name;
        this.playedBefore = playedBefore;
    }

    public String getName() { return name; }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean hasPlayedBefore() { return playedBefore; }

    public boolean hasPermission(String node) { return server.hasPermission(name, node); }

    public boolean isOp() { return server.isOp(name); }

    public void sendMessage(String message) { server.print("[" + name + "] " + message); }

    public void sendRawMessage(String message) { sendMessage(message); }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        CraftPlayer player = this;
        view = new InventoryView() {
            public Inventory getTopInventory() { return inventory; }

            public HumanEntity getPlayer() { return player; }

            public String getTitle() { return ((CraftInventory) inventory).getTitle(); }
        };
        server.print(name + " opened '" + view.getTitle() + "'");
        return view;
    }

    public void closeInventory() {
        if (view != null) {
            server.print(name + " closed '" + view.getTitle() + "'");
            view = null;
        }
    }

    public boolean beginConversation(Conversation conversation) {
        // A second conversation is refused here, unlike CraftBukkit, which queues it and starts it
        // when the current one ends.
        if (this.conversation != null) {
            return false;
        }
        this.conversation = conversation;
        return true;
    }

    public void abandonConversation(Conversation conversation) {
        if (this.conversation == conversation) {
            this.conversation = null;
            server.print(name + "'s conversation ended");
        }
    }

    /**
     * No check for an active conversation, unlike CraftBukkit, which drops input when none is
     * running.
     */
    public void acceptConversationInput(String input) { conversation.acceptInput(input); }
}
