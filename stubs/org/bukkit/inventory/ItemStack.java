// Stand-in for Bukkit 1.12's ItemStack: material, amount, data value and meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftMetaItem;
import org.bukkit.craftbukkit.v1_12_R1.CraftMetaSkull;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private final Material type;
    private final int amount;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
        this.meta = type == Material.SKULL_ITEM ? new CraftMetaSkull() : new CraftMetaItem();
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public short getDurability() { return durability; }

    public ItemMeta getItemMeta() { return meta.clone(); }

    /**
     * This stub always returns true, and a null meta throws; Bukkit clears the meta on null and
     * refuses meta that does not fit the material.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }
}
