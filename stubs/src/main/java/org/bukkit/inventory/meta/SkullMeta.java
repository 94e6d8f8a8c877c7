// Stand-in for Bukkit's SkullMeta, not the real one: a player head's meta with its owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
    private String owner;

    /**
     * Returns void, unlike Bukkit's boolean.
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }
}
