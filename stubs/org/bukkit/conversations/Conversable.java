// Stand-in for Bukkit's Conversable: one who can hold a conversation.
package org.bukkit.conversations;

public interface Conversable {
    boolean beginConversation(Conversation conversation);

    void abandonConversation(Conversation conversation);

    void acceptConversationInput(String input);

    void sendRawMessage(String message);
}
