/*
 * Toggles a Haste potion effect with the same list logic as Haste, but reads its messages from the
 * Core.Haste.* config keys. The constructor also makes this object the haste command's executor,
 * so whichever of the two classes is constructed last handles /haste. Each run adds or removes the
 * player's name in toggle, and adds or removes the effect with it.
 */
package me.italy.core;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HasteCommand implements CommandExecutor {

    private Main plugin;

    public HasteCommand(Main plugin) {
        this.plugin = plugin;
        plugin.getCommand("haste").setExecutor(this);
    }

    ArrayList<String> toggle = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Player player = (Player) sender;
        if(player.hasPermission("core.haste")) {
            if(toggle.contains(player.getName())) {
                toggle.remove(player.getName());
                player.sendMessage(Utils.chat(plugin.getConfig().getString("Core.Haste.disable").replaceAll("%perk%", "Haste")));
                player.removePotionEffect(PotionEffectType.FAST_DIGGING);
                // Bukkit treats a false return as a failed command and sends the command's usage
                // text after this reply. Every path in this method returns false.
                return false;
            }
            toggle.add(player.getName());
            player.sendMessage(Utils.chat(plugin.getConfig().getString("Core.Haste.enable").replaceAll("%perk%", "Haste")));
            // This reads the same amplifier.haste key as Haste, and the value is one-based, so 1
            // gives level I.
            player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 999999999, plugin.getConfig().getInt("amplifier.haste") - 1));
            return false;
        } else {
            player.sendMessage(Utils.chat(plugin.getConfig().getString("Core.Haste.no-permissions").replaceAll("%perk%", "Haste")));
        }
        return false;
    }
}
