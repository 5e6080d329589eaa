/*
 * Converts '&' color codes in config text to Minecraft formatting codes, for example turning
 * "&aHi" into a green "Hi".
 */
package me.italy.core;

import org.bukkit.ChatColor;

public class Utils {

    public static String  chat(final String  string) {
        return ChatColor.translateAlternateColorCodes('&', string );
    }
}
