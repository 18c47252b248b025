// Stand-in for Bukkit's ConversationContext.
package org.bukkit.conversations;

import java.util.Map;

import org.bukkit.plugin.Plugin;

public class ConversationContext {
    private final Plugin plugin;
    private final Conversable forWhom;

    /**
     * Ignores the session data, which Bukkit keeps.
     */
    public ConversationContext(Plugin plugin, Conversable forWhom, Map<Object, Object> initialSessionData) {
        this.plugin = plugin;
        this.forWhom = forWhom;
    }

    public Plugin getPlugin() { return plugin; }

    public Conversable getForWhom() { return forWhom; }
}
