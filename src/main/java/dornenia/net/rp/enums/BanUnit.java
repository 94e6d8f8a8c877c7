/*
 * Lists the time units a ban duration can be given in. Each constant pairs a display name, read
 * from "units.*" in the messages config, with its length in seconds and a one-letter shortcut.
 * getUnits returns the lower-cased shortcuts, and getUnit maps a typed shortcut back to its
 * constant.
 */
package dornenia.net.rp.enums;

import java.util.ArrayList;
import java.util.List;

import dornenia.net.rp.ReddyPunishments;

public enum BanUnit {

    /**
     * These config reads run when the enum class is first initialised, so the plugin's config
     * manager must be loaded before BanUnit is first used. A later config reload does not change
     * the names.
     */
    SECONDS(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("units.seconds"), 1L, "s"),
    MINUTES(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("units.minutes"), 60L, "m"),
    HOURS(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("units.hours"), 3600L, "h"),
    DAYS(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("units.days"), 86400L, "d");

    private final String name;
    /**
     * Seconds per unit; for example, 3 of HOURS is 3 * 3600 = 10800 seconds.
     */
    private final long time;
    private final String shortcut;

    BanUnit(String name, long time, String shortcut) {
        this.name = name;
        this.time = time;
        this.shortcut = shortcut;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public String getShortcut() {
        return shortcut;
    }

    public static List<String> getUnits() {
        List<String> units = new ArrayList<>();
        for(BanUnit unit : values()) {
            units.add(unit.getShortcut().toLowerCase());
        }

        return units;
    }

    /**
     * The match ignores case, so "H" and "h" both give HOURS. An unknown shortcut returns null,
     * which callers must handle.
     */
    public static BanUnit getUnit(String unit) {
        for(BanUnit banUnit : values()) {
            if(banUnit.getShortcut().equalsIgnoreCase(unit)) {
                return banUnit;
            }
        }

        return null;
    }
}
