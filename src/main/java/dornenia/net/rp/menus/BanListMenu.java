/*
 * Shows every banned player as a head in a 54-slot paginated inventory, using the page, index,
 * maxItemsPerPage and inventory state inherited from PaginatedMenu. setMenuItems draws the border
 * and fills the current page from BanManager.getBannedPlayers, a list of names. Each name is
 * turned into a UUID string to look up the display name, moderator, remaining time, reason and ban
 * count. handleMenu changes page on the lime dye "Left"/"Right" items and reopens the menu, while
 * the barrier returns to GlobalMenu.
 */
package dornenia.net.rp.menus;

import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import dornenia.net.menuapi.menu.PaginatedMenu;
import dornenia.net.rp.utils.BanManager;
import dornenia.net.rp.utils.Utils;

public class BanListMenu extends PaginatedMenu {

    @Override
    public String getMenuName() {
        return Utils.c("&cAll Banned Members");
    }

    @Override
    public int getSlots() {
        return 54;
    }

    @Override
    public void handleMenu(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        // Buttons are told apart by material plus colour-coded display name, so these texts must
        // match the border items' names exactly after Utils.c.
        if(e.getCurrentItem().getType() == XMaterial.LIME_DYE.parseMaterial()) {
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Utils.c("&aLeft"))) {
                if(page == 0) {
                    p.sendMessage(ChatColor.RED +  "You are already on the first page.");
                } else {
                    page = page - 1;
                    super.open(p);
                }
            } else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Utils.c("&aRight"))) {
                // index still holds the last list position set by the previous setMenuItems run.
                // For example, with maxItemsPerPage 10 and 15 bans, page 0 leaves index at 9 and
                // 10 < 15 allows a next page. Page 1 breaks at index 15, and 16 >= 15 stops there.
                if (!((index + 1) >= BanManager.getBannedPlayers().size())) {
                    page = page + 1;
                    super.open(p);
                } else {
                    p.sendMessage(ChatColor.RED +  "You are on the last page.");
                }
            }
        } else if(e.getCurrentItem().getType() == XMaterial.BARRIER.parseMaterial()) {
            new GlobalMenu().open(p);
        }
    }

    @Override
    public void setMenuItems(Player p) {
        addMenuBorder();

        for(int i=0;i<maxItemsPerPage;i++) {
            // index is a field rather than a local because handleMenu reads it afterwards to
            // decide whether a next page exists.
            index = maxItemsPerPage * page + i;

            if(index >= BanManager.getBannedPlayers().size())
                break;

            // A null entry is skipped without using a slot. addItem puts each head in the first
            // empty slot, so the heads pack together after the border.
            if(BanManager.getBannedPlayers().get(index) != null) {
                ItemStack head = XMaterial.PLAYER_HEAD.parseItem();
                SkullMeta meta = (SkullMeta) head.getItemMeta();

                // The list holds names while BanManager's detail lookups take UUID strings, so
                // each lookup goes through getUUID. setOwner takes the name directly.
                meta.setDisplayName(ChatColor.WHITE + BanManager.getBanned(getUUID(BanManager.getBannedPlayers().get(index))));
                meta.setOwner(BanManager.getBannedPlayers().get(index));

                List<String> lore = new ArrayList<>();
                lore.add(Utils.c("&cName: &7" + BanManager.getBanned(getUUID(BanManager.getBannedPlayers().get(index)))));
                lore.add(Utils.c("&cModerator: &7" + BanManager.getBanner(getUUID(BanManager.getBannedPlayers().get(index)))));
                lore.add(Utils.c("&cRemaining time: &7" + BanManager.getRemainingTime(getUUID(BanManager.getBannedPlayers().get(index)))));
                lore.add(Utils.c("&cReason: &7" + BanManager.getReason(getUUID(BanManager.getBannedPlayers().get(index)))));
                lore.add(Utils.c("&cTimes banned: " + Utils.getBanCount(getUUID(BanManager.getBannedPlayers().get(index)))));

                meta.setLore(lore);
                head.setItemMeta(meta);

                inventory.addItem(head);
            }
        }
    }

    /**
     * Resolves a name to a UUID string through Bukkit's offline player lookup.
     */
    private String getUUID(String name) {
        return Bukkit.getOfflinePlayer(name).getUniqueId().toString();
    }
}
