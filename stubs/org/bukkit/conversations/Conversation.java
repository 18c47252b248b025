// Stand-in for Bukkit's Conversation: shows a prompt, takes the next chat lines, ends at
// END_OF_CONVERSATION, on the escape sequence or after the timeout.
package org.bukkit.conversations;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

public class Conversation {
    private final Plugin plugin;
    private final ConversationContext context;
    private final boolean localEcho;
    private final String escapeSequence;
    private final int timeout;
    private Prompt currentPrompt;
    private BukkitTask timeoutTask;

    Conversation(Plugin plugin, Conversable forWhom, Prompt firstPrompt, boolean localEcho, String escapeSequence, int timeout) {
        this.plugin = plugin;
        this.context = new ConversationContext(plugin, forWhom, new HashMap<>());
        this.currentPrompt = firstPrompt;
        this.localEcho = localEcho;
        this.escapeSequence = escapeSequence;
        this.timeout = timeout;
    }

    public Conversable getForWhom() { return context.getForWhom(); }

    public void begin() {
        if (context.getForWhom().beginConversation(this)) {
            if (timeout > 0) {
                // Fires a fixed time after begin and input never restarts it, unlike Bukkit, whose
                // timeout counts from the last input.
                timeoutTask = Bukkit.getScheduler().runTaskLater(plugin, this::abandon, timeout * 20L);
            }
            outputNextPrompt();
        }
    }

    public void acceptInput(String input) {
        if (currentPrompt == null) {
            return;
        }
        if (localEcho) {
            context.getForWhom().sendRawMessage(input);
        }
        if (input.equals(escapeSequence)) {
            abandon();
            return;
        }
        currentPrompt = currentPrompt.acceptInput(context, input);
        outputNextPrompt();
    }

    public void abandon() {
        currentPrompt = null;
        if (timeoutTask != null) {
            timeoutTask.cancel();
        }
        context.getForWhom().abandonConversation(this);
    }

    private void outputNextPrompt() {
        if (currentPrompt == null) {
            abandon();
        } else {
            // Never asks blocksForInput, unlike Bukkit, which passes a non-blocking prompt null
            // input at once.
            context.getForWhom().sendRawMessage(currentPrompt.getPromptText(context));
        }
    }
}
