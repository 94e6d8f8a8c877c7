/*
 * Entry menu for the punishment lists: a 9-slot inventory with two red wool items that open
 * BanListMenu or MuteListMenu. The list menus' barrier buttons lead back here. Both items share
 * one material, so clicks are told apart only by display name.
 */
package dornenia.net.rp.menus;

import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import dornenia.net.menuapi.menu.Menu;
import dornenia.net.rp.utils.Utils;

public class GlobalMenu extends Menu {

    @Override
    public String getMenuName() {
        return Utils.c("&aSelect A Type");
    }

    @Override
    public int getSlots() {
        return 9;
    }

    @Override
    public void handleMenu(InventoryClickEvent e) {
        // The material check only narrows the click. The display names set in setMenuItems decide
        // which list opens, so changing one text without the other breaks that button.
        if(e.getCurrentItem().getType() == XMaterial.RED_WOOL.parseMaterial()) {
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Utils.c("&cFull Ban List"))) {
                new BanListMenu().open((Player)e.getWhoClicked());
            } else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Utils.c("&cFull Mute List"))) {
                new MuteListMenu().open((Player)e.getWhoClicked());
            }
        }

    }

    @Override
    public void setMenuItems(Player p) {

        // Each button gets its own stack so each can carry its own meta.
        ItemStack ban = XMaterial.RED_WOOL.parseItem();
        ItemStack mute = XMaterial.RED_WOOL.parseItem();

        ItemMeta bmeta = ban.getItemMeta();
        bmeta.setDisplayName(Utils.c("&cFull Ban List"));
        List<String> blore = new ArrayList<>();
        blore.add(Utils.c("&cClick here to see everyone that is banned"));
        bmeta.setLore(blore);
        ban.setItemMeta(bmeta);

        ItemMeta mmeta = mute.getItemMeta();
        mmeta.setDisplayName(Utils.c("&cFull Mute List"));
        List<String> mlore = new ArrayList<>();
        mlore.add(Utils.c("&cClick here to see everyone that is muted"));
        mmeta.setLore(mlore);
        mute.setItemMeta(mmeta);

        // Slots 3 and 5 sit either side of the centre slot 4 of the single row.
        inventory.setItem(3, ban);
        inventory.setItem(5, mute);

        setFillerGlass();
    }
}
