/*
 * The plugin's entry point. On enable it merges the default config values into the loaded config,
 * saves the config, and then constructs each feature class, which registers its own command
 * executor and listeners.
 */
package me.italy.core;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        getConfig().options().copyDefaults(true);
        saveConfig();
        RegisterClasses();
    }

    public void RegisterClasses() {
        new ClearChat( this);
        new Haste(this);
        new Speed(this);
        new StrengthCommand(this);
        new NightVisionCommand(this);
        new StaffFly(this);
        new JellyLegs(this);
        new MuteChat(this);
    }
}
