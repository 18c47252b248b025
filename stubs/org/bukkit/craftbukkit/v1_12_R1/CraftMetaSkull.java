// Stand-in for CraftBukkit 1.12's skull meta, which keeps the head's game profile in the field
// "profile" that plugins set by reflection.
package org.bukkit.craftbukkit.v1_12_R1;

import com.mojang.authlib.GameProfile;

import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
    private GameProfile profile;

    public boolean hasTexture() {
        return profile != null && !profile.getProperties().get("textures").isEmpty();
    }
}
