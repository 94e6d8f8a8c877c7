// Stand-in for Bukkit's InventoryHolder, not the real one: what owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
