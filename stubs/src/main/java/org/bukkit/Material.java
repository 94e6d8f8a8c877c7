// Stand-in for Bukkit's Material, not the real one: only the items that the menus show.
package org.bukkit;

public enum Material {
    BARRIER,
    GRAY_STAINED_GLASS_PANE,
    LIME_DYE,
    PAPER,
    PLAYER_HEAD,
    RED_WOOL;

    /** The material of that name, or null when there is none. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
