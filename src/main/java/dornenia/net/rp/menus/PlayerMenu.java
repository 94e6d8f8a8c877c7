/*
 * Shows one player's punishment history in a 27-slot inventory: a ban summary at slot 12, a mute
 * summary at slot 14 and a button at slot 22 that opens WarnListMenu for the same player. The
 * viewed player is held as an OfflinePlayer, so history can be shown for players who are not
 * online, and all lookups use its UUID string. The summaries reflect state at the moment
 * setMenuItems runs.
 */
package dornenia.net.rp.menus;

import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import dornenia.net.menuapi.menu.Menu;
import dornenia.net.rp.utils.BanManager;
import dornenia.net.rp.utils.MuteManager;
import dornenia.net.rp.utils.Utils;

public class PlayerMenu extends Menu {

    /**
     * The player whose history is shown. Inside handleMenu and setMenuItems, p means the viewer
     * and this.p means the viewed player.
     */
    private final OfflinePlayer p;

    public PlayerMenu(OfflinePlayer p) {
        this.p = p;
    }

    @Override
    public String getMenuName() {
        return Utils.c("&cHistory of " + p.getName());
    }

    @Override
    public int getSlots() {
        return 27;
    }

    @Override
    public void handleMenu(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        // Only the warn button reacts to clicks. It is matched by a name built from this.p exactly
        // as in setMenuItems, so both texts must change together.
        if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Utils.c("&cCheck all warns of " + this.p.getName()))) {
            new WarnListMenu(this.p).open(p);
        }
    }

    @Override
    public void setMenuItems(Player p) {

        ItemStack ban = XMaterial.RED_WOOL.parseItem();
        ItemStack mute = XMaterial.RED_WOOL.parseItem();
        ItemStack warn = XMaterial.RED_WOOL.parseItem();

        ItemMeta bmeta = ban.getItemMeta();
        bmeta.setDisplayName(Utils.c("&cBan Check"));
        List<String> blore = new ArrayList<>();
        blore.add(Utils.c("&cName: &7" + this.p.getName()));
        // Reason and remaining time are added only for an active ban. For example, a player never
        // banned shows just Name, "Banned: No" and the ban count.
        blore.add(Utils.c("&cBanned: &7" + (BanManager.isBanned(this.p.getUniqueId().toString()) ? "Yes" : "No")));
        if(BanManager.isBanned(this.p.getUniqueId().toString())) {
            blore.add(Utils.c("&cReason: &7" + BanManager.getReason(this.p.getUniqueId().toString())));
            blore.add(Utils.c("&cRemaining Time: &7" + BanManager.getRemainingTime(this.p.getUniqueId().toString())));
        }
        blore.add(Utils.c("&cTimes Banned: &7" + Utils.getBanCount(this.p.getUniqueId().toString())));
        bmeta.setLore(blore);
        ban.setItemMeta(bmeta);

        ItemMeta mmeta = mute.getItemMeta();
        mmeta.setDisplayName(Utils.c("&cMute Check"));
        List<String> mlore = new ArrayList<>();
        mlore.add(Utils.c("&cName: &7" + this.p.getName()));
        mlore.add(Utils.c("&cMuted: &7" + (MuteManager.isMuted(this.p.getUniqueId().toString()) ? "Yes" : "No")));
        if(MuteManager.isMuted(this.p.getUniqueId().toString())) {
            mlore.add(Utils.c("&cReason: &7" + MuteManager.getReason(this.p.getUniqueId().toString())));
            mlore.add(Utils.c("&cRemaining Time: &7" + MuteManager.getRemainingTime(this.p.getUniqueId().toString())));
        }
        mlore.add(Utils.c("&cTimes Muted: &7" + Utils.getMuteCount(this.p.getUniqueId().toString())));
        mmeta.setLore(mlore);
        mute.setItemMeta(mmeta);

        ItemMeta wmeta = warn.getItemMeta();
        // This item has no lore; its display name doubles as the click key in handleMenu.
        wmeta.setDisplayName(Utils.c("&cCheck all warns of " + this.p.getName()));
        warn.setItemMeta(wmeta);

        inventory.setItem(12, ban);
        inventory.setItem(14, mute);
        inventory.setItem(22, warn);

        setFillerGlass();
    }
}
