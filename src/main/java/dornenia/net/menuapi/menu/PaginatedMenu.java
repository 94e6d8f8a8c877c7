/*
 * Adds paging state and a border to Menu, and subclasses read page, maxItemsPerPage and index
 * while they lay out their items.
 */
package dornenia.net.menuapi.menu;

import com.cryptomorin.xseries.XMaterial;

/**
 * A menu of 54 slots that shows its items a page at a time inside a border. index is the item
 * that setMenuItems reached last.
 */
public abstract class PaginatedMenu extends Menu {

    protected int page = 0;
    protected int maxItemsPerPage = 28;
    protected int index = 0;

    /**
     * The Left and Right dyes and the barrier along the bottom, and glass around the edge, which
     * leaves maxItemsPerPage slots inside.
     */
    public void addMenuBorder() {
        inventory.setItem(48, makeItem(XMaterial.LIME_DYE, "&aLeft"));
        inventory.setItem(49, makeItem(XMaterial.BARRIER, "&cBack"));
        inventory.setItem(50, makeItem(XMaterial.LIME_DYE, "&aRight"));
        for (int i = 0; i < getSlots(); i++) {
            // Edge test for 54 slots in rows of 9: row 0 is slots 0 to 8, the last row starts at
            // 54 - 9 = 45, and columns 0 and 8 are the sides. That leaves 4 rows of 7, or 28
            // slots, inside. The buttons set above are kept because only empty slots are filled.
            if (inventory.getItem(i) == null && (i < 9 || i >= getSlots() - 9 || i % 9 == 0 || i % 9 == 8)) {
                inventory.setItem(i, makeItem(XMaterial.GRAY_STAINED_GLASS_PANE, " "));
            }
        }
    }
}
