/*
 * Toggles a Strength effect, which is Bukkit's INCREASE_DAMAGE type, on players with core.Strength
 * through /strength. The constructor binds the command to this object. Each run flips the player's
 * name in toggle and adds or removes the effect to match. Console senders are skipped, and replies
 * use perks.* with %perk% set to Strength.
 */
package me.italy.core;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StrengthCommand implements CommandExecutor {

    private Main plugin;

    public StrengthCommand(Main plugin) {
        this.plugin = plugin;
        plugin.getCommand("strength").setExecutor(this);
    }

    ArrayList<String> toggle = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)) return true;
        Player player = (Player) sender;
        if (player.hasPermission("core.Strength")) {
            if (toggle.contains(player.getName())) {
                toggle.remove(player.getName());
                player.sendMessage(Utils.chat(plugin.getConfig().getString("perks.disable").replaceAll("%perk%", "Strength")));
                player.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                return true;
            }
            // Reaching this line means the name was absent, so this run turns the perk on.
            toggle.add(player.getName());
            player.sendMessage(Utils.chat(plugin.getConfig().getString("perks.enable").replaceAll("%perk%", "Strength")));
            // amplifier.strength is one-based, so a value of 2 becomes amplifier 1, which is
            // Strength II. The duration is the same fixed tick count the other perks use.
            player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 999999999, plugin.getConfig().getInt("amplifier.strength") - 1));
            return true;
        } else {
            player.sendMessage(Utils.chat(plugin.getConfig().getString("perks.no-permissions").replaceAll("%perk%", "Strength")));
        }
        return true;
    }
}
