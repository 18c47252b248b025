// Stand-in for Bukkit's ConversationFactory.
package org.bukkit.conversations;

import org.bukkit.plugin.Plugin;

public class ConversationFactory {
    private final Plugin plugin;
    private Prompt firstPrompt;
    private boolean localEcho = true;
    private String escapeSequence;
    private int timeout;

    public ConversationFactory(Plugin plugin) { this.plugin = plugin; }

    public ConversationFactory withFirstPrompt(Prompt firstPrompt) {
        this.firstPrompt = firstPrompt;
        return this;
    }

    public ConversationFactory withLocalEcho(boolean localEchoEnabled) {
        localEcho = localEchoEnabled;
        return this;
    }

    /**
     * Keeps only the last sequence given, unlike Bukkit, where each call adds another.
     */
    public ConversationFactory withEscapeSequence(String escapeSequence) {
        this.escapeSequence = escapeSequence;
        return this;
    }

    public ConversationFactory withTimeout(int timeoutSeconds) {
        timeout = timeoutSeconds;
        return this;
    }

    public Conversation buildConversation(Conversable forWhom) {
        return new Conversation(plugin, forWhom, firstPrompt, localEcho, escapeSequence, timeout);
    }
}
