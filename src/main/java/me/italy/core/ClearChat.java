/*
 * Handles the clearchat command and binds itself to it on construction, which needs the command
 * declared by the plug-in. A sender with the node pushes 100 blank lines to every online player. A
 * second pass then sends each player the configured notice, with %player% set to the sender's
 * name.
 */
package me.italy.core;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Clears every online player's chat with empty lines, then tells them who cleared it.
 */
public class ClearChat implements CommandExecutor {

    private Main plugin;

    public ClearChat(Main plugin) {
        this.plugin = plugin;
        plugin.getCommand("clearchat").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender.hasPermission("Core.clearchat.use")) {
            for(Player player : Bukkit.getServer().getOnlinePlayers()) {
                for(int i = 0; i < 100; i++) {
                    player.sendMessage("");
                }
            }
            for(Player player : Bukkit.getServer().getOnlinePlayers()) {
                player.sendMessage(Utils.chat(plugin.getConfig().getString("clearchat.chat-cleared")).replace("%player%", sender.getName()));
            }
            return true;
        }
        sender.sendMessage(Utils.chat(plugin.getConfig().getString("Core.clearchat.no-permissions-command")));
        // Both paths return true, so the command's usage text is never sent.
        return true;
    }
}
