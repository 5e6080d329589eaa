// Stand-in for the Bukkit API: only what Core calls.
package org.bukkit.entity;

public interface Entity {
}
