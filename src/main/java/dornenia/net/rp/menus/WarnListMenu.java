/*
 * Lists one player's warnings as paper items in a 54-slot paginated inventory, reading
 * WarnManager.getWarnedPlayers for that player's UUID string. Each entry is looked up again by
 * UUID and list position to show the warned name, moderator, reason and warn ID. That ID is the
 * value the unwarn command takes. The Left/Right dye items change page, and the barrier returns to
 * PlayerMenu for the same player.
 */
package dornenia.net.rp.menus;

import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import dornenia.net.menuapi.menu.PaginatedMenu;
import dornenia.net.rp.utils.Utils;
import dornenia.net.rp.utils.WarnManager;

public class WarnListMenu extends PaginatedMenu {

    /**
     * The player whose warnings are listed. Inside handleMenu and setMenuItems, p is the viewer
     * instead.
     */
    private final OfflinePlayer p;

    public WarnListMenu(OfflinePlayer p) {
        this.p = p;
    }

    @Override
    public String getMenuName() {
        return Utils.c("&cWarn History of " + p.getName());
    }

    @Override
    public int getSlots() {
        return 54;
    }

    @Override
    public void handleMenu(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        if(e.getCurrentItem().getType() == XMaterial.LIME_DYE.parseMaterial()) {
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Utils.c("&aLeft"))) {
                if(page == 0) {
                    p.sendMessage(ChatColor.RED +  "You are already on the first page.");
                } else {
                    page = page - 1;
                    super.open(p);
                }
            } else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Utils.c("&aRight"))) {
                // Same rule as the other list menus: index left by the last draw plus one must
                // still fall inside the list, which is fetched again here.
                if (!((index + 1) >= WarnManager.getWarnedPlayers(this.p.getUniqueId().toString()).size())) {
                    page = page + 1;
                    super.open(p);
                } else {
                    p.sendMessage(ChatColor.RED +  "You are on the last page.");
                }
            }
        } else if(e.getCurrentItem().getType() == XMaterial.BARRIER.parseMaterial()) {
            new PlayerMenu(this.p).open(p);
        }
    }

    @Override
    public void setMenuItems(Player p) {
        addMenuBorder();

        for(int i=0;i<maxItemsPerPage;i++) {
            // index runs over the whole list, not the page. For example, with 10 per page, the
            // first paper on page 1 has index 10, and that value is passed to WarnManager as the
            // position.
            index = maxItemsPerPage * page + i;

            if(index >= WarnManager.getWarnedPlayers(this.p.getUniqueId().toString()).size())
                break;

            if(WarnManager.getWarnedPlayers(this.p.getUniqueId().toString()).get(index) != null) {
                ItemStack paper = XMaterial.PAPER.parseItem();
                ItemMeta meta = paper.getItemMeta();

                // Each list entry is resolved to a UUID string through getUUID and paired with
                // index for every WarnManager lookup.
                meta.setDisplayName(ChatColor.WHITE + WarnManager.getWarned(getUUID(WarnManager.getWarnedPlayers(this.p.getUniqueId().toString()).get(index)), index));

                List<String> lore = new ArrayList<>();
                lore.add(Utils.c("&cName: &7" + WarnManager.getWarned(getUUID(WarnManager.getWarnedPlayers(this.p.getUniqueId().toString()).get(index)), index)));
                lore.add(Utils.c("&cModerator: &7" + WarnManager.getWarner(getUUID(WarnManager.getWarnedPlayers(this.p.getUniqueId().toString()).get(index)), index)));
                lore.add(Utils.c("&cReason: &7" + WarnManager.getReason(getUUID(WarnManager.getWarnedPlayers(this.p.getUniqueId().toString()).get(index)), index)));
                // This shown ID is the value to give as the <id> argument of /unwarn.
                lore.add(Utils.c("&cID: &7" + WarnManager.getId(getUUID(WarnManager.getWarnedPlayers(this.p.getUniqueId().toString()).get(index)), index)));

                meta.setLore(lore);
                paper.setItemMeta(meta);

                inventory.addItem(paper);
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
