// Stand-in for the Bukkit API: only what Core calls.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, FAST_DIGGING, INCREASE_DAMAGE, NIGHT_VISION
}
