// Stand-in for the Bukkit API: only what Core calls.
package org.bukkit;

public final class Bukkit {

    /**
     * Each new Server replaces it, unlike Bukkit, which refuses a second.
     */
    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }
}
