// Stand-in for Bukkit 1.12's Material: the materials the plugin's menus use.
package org.bukkit;

public enum Material {
    AIR, ARROW, PAPER, SKULL_ITEM, STAINED_GLASS_PANE
}
