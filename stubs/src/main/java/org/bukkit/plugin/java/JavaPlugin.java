// Stand-in for the Bukkit API: only what Core calls.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * The server creates the plug-in's main class, calls init, then onEnable.
 */
public abstract class JavaPlugin {

    private File dataFolder;
    private ClassLoader loader;
    private FileConfiguration config;

    public void init(File dataFolder, ClassLoader loader) {
        this.dataFolder = dataFolder;
        this.loader = loader;
    }

    public void onEnable() {
    }

    /**
     * The data folder's config.yml, with the jar's as its defaults.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration(new File(dataFolder, "config.yml"), loader.getResource("config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save();
    }

    public PluginCommand getCommand(String name) {
        return Bukkit.getServer().getPluginCommand(name);
    }
}
