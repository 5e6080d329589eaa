// Stand-in for a Minecraft 1.8 server: it loads one plug-in and takes what players and the console
// do as lines on standard input.
package org.bukkit;

import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.FALL;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A runnable class here, where Bukkit's Server is an interface implemented by the server software.
 */
public class Server {

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();

    /**
     * The console holds every permission node.
     */
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println("CONSOLE message: " + message);
        }

        public boolean hasPermission(String name) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    public Server(File folder) {
        this.folder = folder;
        // Each new server simply replaces the static one, whereas Bukkit's setServer refuses to
        // redefine it once set.
        Bukkit.server = this;
    }

    /**
     * Usage: java -jar bukkit-stand-in-1.0.jar PLUGIN.jar, in the folder the server runs in.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.loadPlugin(new File(args[0]));
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            if (!line.isEmpty()) {
                server.handle(line);
            }
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    /**
     * Loads a plug-in's jar or class folder as described by its plugin.yml.
     */
    @SuppressWarnings("unchecked")
    public void loadPlugin(File file) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.getResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            String name = entry.getKey();
            Object usage = entry.getValue() == null ? null : entry.getValue().get("usage");
            commands.put(name.toLowerCase(Locale.ROOT), new PluginCommand(name, usage == null ? "/" + name : usage.toString()));
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(new File(folder, "plugins"), (String) description.get("name")), loader);
        plugin.onEnable();
        System.out.println("Enabled " + description.get("name"));
    }

    /**
     * Carries out one line: "join NAME [NODE ...]", "NAME /COMMAND [ARGS]", "NAME TEXT",
     * "fall NAME DAMAGE" or "/COMMAND [ARGS]" from the console.
     */
    public void handle(String line) throws Exception {
        String[] words = line.split(" ");
        Player player = players.get(words[words[0].equals("fall") && words.length == 3 ? 1 : 0]);
        if (line.startsWith("/")) {
            dispatchCommand(console, line.substring(1));
        } else if (words[0].equals("join") && words.length > 1) {
            players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
            System.out.println(words[1] + " joined");
        } else if (player == null || words.length < 2) {
            System.out.println("Not understood: " + line);
        } else if (words[0].equals("fall")) {
            EntityDamageEvent event = pluginManager.callEvent(new EntityDamageEvent(player, FALL, Double.parseDouble(words[2])));
            if (!event.isCancelled()) {
                player.setHealth(Math.max(0.0D, player.getHealth() - event.getDamage()));
            }
        } else if (words[1].startsWith("/")) {
            dispatchCommand(player, line.substring(words[0].length() + 2));
        } else {
            AsyncPlayerChatEvent event = pluginManager.callEvent(new AsyncPlayerChatEvent(player, line.substring(words[0].length() + 1)));
            if (!event.isCancelled()) {
                for (Player to : players.values()) {
                    // Chat always goes to every player as <NAME> MESSAGE; Bukkit applies the
                    // event's format and recipient set, which this stub event lacks.
                    to.sendMessage("<" + player.getName() + "> " + event.getMessage());
                }
            }
        }
    }

    /**
     * A false return sends the command's usage; an exception is reported to the sender.
     */
    private void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage(command.getUsage().replace("<command>", words[0]));
            }
        } catch (RuntimeException e) {
            System.out.println("Error in /" + words[0] + ": " + e);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
    }
}
