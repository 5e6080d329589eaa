/*
 * Toggles a Night Vision potion effect on the player who runs /nightvision, for holders of
 * core.NightVision. The constructor makes this object the command's executor. Each run looks up
 * the player's name in toggle, removing the name and the effect when the name is present and
 * adding both when it is absent. Console senders are ignored, and replies use the shared perks.*
 * messages with %perk% set to Night Vision.
 */
package me.italy.core;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class NightVisionCommand implements CommandExecutor {

    private Main plugin;

    public NightVisionCommand(Main plugin) {
        this.plugin = plugin;
        plugin.getCommand("nightvision").setExecutor(this);
    }

    /**
     * Names of players who have the perk on by command. The list does not follow effects gained or
     * lost any other way, and it starts empty each time the plugin is enabled.
     */
    ArrayList<String> toggle = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) return true;
        Player player = (Player) sender;
        if(player.hasPermission("core.NightVision")) {
            if(toggle.contains(player.getName())) {
                toggle.remove(player.getName());
                // replaceAll treats %perk% as a regular expression, but the pattern has no special
                // characters, so it matches literally.
                player.sendMessage(Utils.chat(plugin.getConfig().getString("perks.disable").replaceAll("%perk%", "Night Vision")));
                player.removePotionEffect(PotionEffectType.NIGHT_VISION);
                return true;
            }
            toggle.add(player.getName());
            player.sendMessage(Utils.chat(plugin.getConfig().getString("perks.enable").replaceAll("%perk%", "Night Vision")));
            // The config amplifier is one-based like the other perks: amplifier.nightvision of 1
            // gives amplifier 0. The duration of 999999999 ticks is about 578 days.
            player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 999999999, plugin.getConfig().getInt("amplifier.nightvision") - 1));
            return true;
        } else {
            player.sendMessage(Utils.chat(plugin.getConfig().getString("perks.no-permissions").replaceAll("%perk%", "Night Vision")));
        }
        return true;
    }
}
