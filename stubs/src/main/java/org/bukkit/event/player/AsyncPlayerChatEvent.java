// Stand-in for the Bukkit API: only what Core calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * No format or recipients, unlike Bukkit's chat event.
 */
public class AsyncPlayerChatEvent extends Event {

    private final Player player;
    private String message;

    public AsyncPlayerChatEvent(Player who, String message) {
        this.player = who;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
