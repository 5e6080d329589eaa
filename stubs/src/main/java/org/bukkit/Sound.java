// Stand-in for the Bukkit API: only what Core calls.
package org.bukkit;

public enum Sound {
    NOTE_BASS, NOTE_PLING
}
