/*
 * Provides a server-wide chat mute toggled by /mutechat. The command flips the muted flag for any
 * sender holding Core.mutechat.use, console included. The chat listener registered in the
 * constructor reads that flag and cancels messages from players without Core.mutechat.bypass,
 * telling them why.
 */
package me.italy.core;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class MuteChat implements Listener, CommandExecutor {

    // while true, players without the bypass permission cannot chat
    private volatile boolean muted = false;


    private Main plugin;

    public MuteChat(Main plugin) {
        this.plugin = plugin;
        plugin.getCommand("mutechat").setExecutor(this);
        Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
    }


    public boolean isMuted() {
        return muted;
    }

    ArrayList<String> mutedplayers = new ArrayList<>();

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // AsyncPlayerChatEvent can fire off the main server thread, which is why muted is
        // volatile: a toggle made by the command is seen by chat threads at once.
        if(muted)
            if(!p.hasPermission("Core.mutechat.bypass")) {
                p.sendMessage(Utils.chat(plugin.getConfig().getString("Core.mutechat.chat-no-permissions")));
                e.setCancelled(true);
                e.setMessage("Hi");
            }
    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender.hasPermission("Core.mutechat.use")) {
            if(muted) {
                muted = false;
                // The %player% placeholder is replaced after color codes are translated. The
                // chat-on and chat-off keys sit under mutechat.*, not under Core.mutechat.* like
                // the other messages.
                sender.sendMessage(Utils.chat(plugin.getConfig().getString("mutechat.chat-on")).replace("%player%", sender.getName()));
            } else {
                muted = true;
                sender.sendMessage(Utils.chat(plugin.getConfig().getString("mutechat.chat-off")).replace("%player%", sender.getName()));
            }
            return true;

        }
        sender.sendMessage(Utils.chat(plugin.getConfig().getString("Core.mutechat.no-permissions-command")));
        return true;
    }
}
