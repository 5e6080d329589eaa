// Stand-in for the Bukkit API: only what Core calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Keeps what is done to the player, and prints each change.
 */
public class Player implements Entity, CommandSender {

    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final List<Sound> sounds = new ArrayList<>();
    private double health = 20.0D;
    private boolean allowFlight;
    private boolean flying;

    public Player(String name, Collection<String> permissions) {
        this.name = name;
        for (String permission : permissions) {
            this.permissions.add(permission.toLowerCase(Locale.ROOT));
        }
    }

    private void log(String what) {
        System.out.println(name + " " + what);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        log("message: " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        // Replaces a same-type effect and returns true; Bukkit without force keeps it and returns
        // false.
        effects.put(effect.getType(), effect);
        log("effect added: " + effect.getType() + " amplifier " + effect.getAmplifier());
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
        log("effect removed: " + type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    public Location getLocation() {
        return new Location();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
        log("sound: " + sound);
    }

    public List<Sound> getSounds() {
        return sounds;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // Any value is kept; Bukkit throws if health is below 0 or above the maximum.
        this.health = health;
        log("health: " + health);
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        log("allow flight: " + flight);
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean value) {
        // Accepts true without allowed flight, which Bukkit rejects with an exception.
        flying = value;
        log("flying: " + value);
    }
}
