/*
 * Toggles a Speed potion effect through /speed for players with core.speed, and the constructor
 * binds this object to that command. Non-player senders get no reply. The toggle list decides the
 * direction: a listed name is removed along with the effect, and an unlisted one is added and the
 * effect applied. All replies come from perks.* with %perk% set to Speed.
 */
package me.italy.core;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Speed implements CommandExecutor {

    private Main plugin;

    public Speed(Main plugin) {
        this.plugin = plugin;
        plugin.getCommand("speed").setExecutor(this);
    }

    /**
     * The list tracks players by name, so a renamed player starts as off. Nothing removes entries
     * on logout, so they persist while the plugin stays enabled.
     */
    ArrayList<String> toggle = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Returning true for a non-player sender means Bukkit sends no usage message and nothing
        // else happens.
        if(!(sender instanceof Player)) return true;
        Player player = (Player) sender;
        if (player.hasPermission("core.speed")) {
            if (toggle.contains(player.getName())) {
                toggle.remove(player.getName());
                player.sendMessage(Utils.chat(plugin.getConfig().getString("perks.disable").replaceAll("%perk%", "Speed")));
                // This removes any Speed effect on the player, whatever its source, so a Speed
                // effect gained elsewhere is cleared as well.
                player.removePotionEffect(PotionEffectType.SPEED);
                return true;
            }
            toggle.add(player.getName());
            player.sendMessage(Utils.chat(plugin.getConfig().getString("perks.enable").replaceAll("%perk%", "Speed")));
            // The amplifier is read from amplifier.speed like the other perks. It is one-based: 2
            // gives Speed II.
            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999999, plugin.getConfig().getInt("amplifier.speed") - 1));
            return true;
        } else {
            player.sendMessage(Utils.chat(plugin.getConfig().getString("perks.no-permissions").replaceAll("%perk%", "Speed")));
        }
        return true;
    }
}
