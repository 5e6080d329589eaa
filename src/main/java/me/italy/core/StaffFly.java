/*
 * Handles the fly command for players only; any other sender gets true and no reply. The
 * constructor binds this instance to the command, so toggle is shared by every call. For a
 * permitted player, calls alternate between allowing flight and landing them with flight
 * forbidden. A player without the node gets the perks no-permission message, and toggle is left
 * untouched. Replies take %perk% as Fly.
 */
package me.italy.core;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles flight for the sending player, a staff perk. A name present in toggle means flight is
 * on, and the next call turns it off.
 */
public class StaffFly implements CommandExecutor {

    private Main plugin;

    public StaffFly(Main plugin) {
        this.plugin = plugin;
        plugin.getCommand("fly").setExecutor(this);
    }

    ArrayList<String> toggle = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) return true;
        Player player = (Player) sender;
        if(player.hasPermission("Core.fly.use")) {
            if(toggle.contains(player.getName())) {
                toggle.remove(player.getName());
                player.sendMessage(Utils.chat(plugin.getConfig().getString("perks.disable").replaceAll("%perk%", "Fly")));
                player.setFlying(false);
                player.setAllowFlight(false);
                return true;
            }
            toggle.add(player.getName());
            player.sendMessage(Utils.chat(plugin.getConfig().getString("perks.enable").replaceAll("%perk%", "Fly")));
            // This only allows flight; the player must still take off.
            player.setAllowFlight(true);
        } else {
            player.sendMessage(Utils.chat(plugin.getConfig().getString("perks.no-permissions").replaceAll("%perk%", "Fly")));
        }
        return true;
    }
}
