// Stand-in for CraftBukkit's chest inventory: its slots and its title.
package org.bukkit.craftbukkit.v1_12_R1;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    private final ItemStack[] items;
    private final String title;

    public CraftInventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() { return title; }

    public int getSize() { return items.length; }

    public ItemStack getItem(int index) { return items[index]; }

    /**
     * Stores the stack itself, unlike CraftBukkit, which keeps a copy.
     */
    public void setItem(int index, ItemStack item) { items[index] = item; }
}
