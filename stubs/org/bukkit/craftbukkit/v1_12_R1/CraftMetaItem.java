// Stand-in for CraftBukkit's item meta: display name and lore.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {
    private String displayName;
    private List<String> lore;

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    public List<String> getLore() { return lore; }

    /**
     * Shares the caller's list; CraftBukkit copies lore in and out.
     */
    public void setLore(List<String> lore) { this.lore = lore; }

    @Override
    public CraftMetaItem clone() {
        try {
            return (CraftMetaItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }
}
