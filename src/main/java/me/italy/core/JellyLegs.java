/*
 * Lets players with jellylegs.use toggle protection from fall damage. The command adds or removes
 * the sender's name in nofall and plays a sound and sends a config message for each state. The
 * damage listener, registered in the constructor alongside the executor, cancels FALL damage to
 * any listed player. Both parts check the permission, so losing it stops the protection even while
 * the name stays in the list.
 */
package me.italy.core;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class JellyLegs implements CommandExecutor, Listener {

    private Main plugin;

    public JellyLegs(Main plugin) {
        this.plugin = plugin;
        plugin.getCommand("jellylegs").setExecutor(this);
        Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Names of players with protection on. The command and the listener share this list, which
     * lives in memory only and is empty on start.
     */
    ArrayList<String> nofall = new ArrayList<>();

    ChatColor red = ChatColor.RED;
    ChatColor green = ChatColor.GREEN;
    ChatColor gold = ChatColor.GOLD;

    @EventHandler
    public void onPlayerFall(EntityDamageEvent e) {
        if ((e.getEntity() instanceof Player)) {
            Player player = (Player) e.getEntity();

            // The same node as the command checks.
            if (player.hasPermission("jellylegs.use")) {
                if (e.getCause() == EntityDamageEvent.DamageCause.FALL
                        && this.nofall.contains(player.getName()))
                {
                    // The damage is set to zero before the event is cancelled, so a listener that
                    // later uncancels the event still sees no damage.
                    e.setDamage(0.0D);
                    e.setCancelled(true);
                }
            }
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // p is null only for non-player senders, and that case returns in the first branch, so p
        // is set in every branch that uses it.
        Player p = sender instanceof Player ? (Player) sender : null;
        if (cmd.getName().equalsIgnoreCase("jellylegs")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(red + "Console cannot perform JellyLegs commands.");
                return true;
            } else if (!sender.hasPermission("jellylegs.use")) {
                sender.sendMessage(Utils.chat(plugin.getConfig().getString("perks.jellylegs.no-permissions")));
                return true;
            } else if (this.nofall.contains(sender.getName())) {
                this.nofall.remove(sender.getName());
                // Turning off plays NOTE_PLING and turning on plays NOTE_BASS, so the new state is
                // told by sound as well as by text.
                p.playSound(p.getLocation(), Sound.NOTE_PLING, 5.0F, 5.0F);
                p.sendMessage(Utils.chat(plugin.getConfig().getString("perks.jellylegs.disable")));
                return true;
            } else {
                this.nofall.add(sender.getName());
                p.playSound(p.getLocation(), Sound.NOTE_BASS, 5.0F, 5.0F);
                p.sendMessage(Utils.chat(plugin.getConfig().getString("perks.jellylegs.enable")));
            }
        }
        return true;
    }
}
