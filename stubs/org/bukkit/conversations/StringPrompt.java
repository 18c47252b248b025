// Stand-in for Bukkit's StringPrompt: a prompt that waits for one line of text.
package org.bukkit.conversations;

public abstract class StringPrompt implements Prompt {
    public boolean blocksForInput(ConversationContext context) {
        return true;
    }
}
