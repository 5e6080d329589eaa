/*
 * Toggles a Haste (fast digging) potion effect on the player who runs /haste, for holders of
 * core.haste. The constructor binds this object as the haste command's executor. Each run flips
 * the player's name in the toggle list: a listed name is removed along with the effect, and an
 * unlisted one is added and the effect applied. Console senders are ignored, and replies use the
 * perks.* messages with %perk% set to Haste.
 */
package me.italy.core;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Haste implements CommandExecutor {

    private Main plugin;

    public Haste(Main plugin) {
        this.plugin = plugin;
        plugin.getCommand("haste").setExecutor(this);
    }

    /**
     * Names of players whose last /haste turned the perk on. It follows commands only, not the
     * effects the player really has, and starts empty each time the plugin is enabled.
     */
    ArrayList<String> toggle = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) return true;
        Player player = (Player) sender;
        if(player.hasPermission("core.haste")) {
            if(toggle.contains(player.getName())) {
                toggle.remove(player.getName());
                player.sendMessage(Utils.chat(plugin.getConfig().getString("perks.disable").replaceAll("%perk%", "Haste")));
                player.removePotionEffect(PotionEffectType.FAST_DIGGING);
                return true;
            }
            toggle.add(player.getName());
            player.sendMessage(Utils.chat(plugin.getConfig().getString("perks.enable").replaceAll("%perk%", "Haste")));
            // The config value amplifier.haste is one-based, so a value of 2 becomes amplifier 1,
            // which is Haste II.
            player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 999999999, plugin.getConfig().getInt("amplifier.haste") - 1));
            return true;
        } else {
            player.sendMessage(Utils.chat(plugin.getConfig().getString("perks.no-permissions").replaceAll("%perk%", "Haste")));
        }
        return true;
    }
}
