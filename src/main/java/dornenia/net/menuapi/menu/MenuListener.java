/*
 * Any click in an inventory held by a Menu is cancelled, so no item can be moved, and only a click
 * on a non-null item reaches the menu's handleMenu.
 */
package dornenia.net.menuapi.menu;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * A click in a menu's inventory takes no item: it is cancelled and, on an item, handed to the
 * menu.
 */
public class MenuListener implements Listener {

    @EventHandler
    public void onMenuClick(InventoryClickEvent e) {
        if (e.getInventory().getHolder() instanceof Menu) {
            e.setCancelled(true);
            if (e.getCurrentItem() != null) {
                ((Menu) e.getInventory().getHolder()).handleMenu(e);
            }
        }
    }
}
