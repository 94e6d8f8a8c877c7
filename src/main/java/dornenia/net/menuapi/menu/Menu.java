/*
 * Base for chest menus. open creates a fresh inventory whose holder is the menu itself, lets the
 * subclass fill it through setMenuItems, and then shows it to the player. Because the holder is
 * the menu, a click in that inventory leads back to this object and reaches handleMenu.
 * setFillerGlass and makeItem are helpers for subclasses, and both need open to have created the
 * inventory first.
 */
package dornenia.net.menuapi.menu;

import com.cryptomorin.xseries.XMaterial;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A chest menu. The menu is its inventory's holder, so MenuListener can hand a click in it to
 * handleMenu.
 */
public abstract class Menu implements InventoryHolder {

    /**
     * Null until open runs, and every open replaces it, so helpers called before open have no
     * inventory to work on.
     */
    protected Inventory inventory;

    public abstract String getMenuName();

    public abstract int getSlots();

    public abstract void handleMenu(InventoryClickEvent e);

    public abstract void setMenuItems(Player p);

    /**
     * Builds the inventory anew, so it shows the current records, and opens it for the player.
     */
    public void open(Player p) {
        inventory = Bukkit.createInventory(this, getSlots(), getMenuName());
        setMenuItems(p);
        p.openInventory(inventory);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Fills every empty slot with glass.
     */
    public void setFillerGlass() {
        for (int i = 0; i < getSlots(); i++) {
            if (inventory.getItem(i) == null) {
                inventory.setItem(i, makeItem(XMaterial.GRAY_STAINED_GLASS_PANE, " "));
            }
        }
    }

    protected ItemStack makeItem(XMaterial material, String displayName) {
        ItemStack item = material.parseItem();
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
        item.setItemMeta(meta);
        return item;
    }
}
