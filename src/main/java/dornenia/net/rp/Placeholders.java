/*
 * Serves a player's ban and mute details to PlaceholderAPI as an expansion. Each placeholder is
 * the identifier joined to one of eight keys, as in %ReddyPunishments_ban_time%. Each key is
 * answered by looking up the player's UUID string in BanManager or MuteManager. Because persist
 * returns true, the expansion stays registered across PlaceholderAPI reloads.
 */
package dornenia.net.rp;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import dornenia.net.rp.utils.BanManager;
import dornenia.net.rp.utils.MuteManager;

import wiki.justreddy.ga.PlayerUtil;

/**
 * @packageName dornenia.net.rp
 */
public class Placeholders extends PlaceholderExpansion implements PlayerUtil {
    @Override
    public @NotNull String getIdentifier() {
        return "ReddyPunishments";
    }

    @Override
    public @NotNull String getAuthor() {
        return "PluginDev";
    }

    @Override
    public @NotNull String getVersion() {
        return "1.1";
    }

    @Override
    public boolean canRegister() {
        return true;
    }

    @Override
    public boolean persist() {
        return true;
    }

    @Override
    public String onPlaceholderRequest(Player player, @NotNull String params) {
        // Requests that carry no player get an empty string and no lookup is made.
        if (player == null) {
            return "";
        }
        // Keys are lowercased first, so "Ban_Reason" matches the "ban_reason" case.
        switch (params.toLowerCase()) {
            case "banner":
                return BanManager.getBanner(player.getUniqueId().toString());
            case "muter":
                return MuteManager.getMuter(player.getUniqueId().toString());
            case "ban_time":
                return BanManager.getRemainingTime(player.getUniqueId().toString());
            case "mute_time":
                return MuteManager.getRemainingTime(player.getUniqueId().toString());
            case "ban_reason":
                return BanManager.getReason(player.getUniqueId().toString());
            case "mute_reason":
                return MuteManager.getReason(player.getUniqueId().toString());
            case "isbanned":
                // The two status keys turn the boolean check into the literal text "Yes" or "No".
                return (BanManager.isBanned(player.getUniqueId().toString())) ? "Yes" : "No";
            case "ismuted":
                return (MuteManager.isMuted(player.getUniqueId().toString())) ? "Yes" : "No";
        }
        // Any key outside the eight returns null, which PlaceholderAPI takes as an unknown
        // placeholder.
        return null;
    }
}
