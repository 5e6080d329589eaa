/*
 * Runs the built plug-in end to end on the stub server. Before each test a fresh server in a
 * temporary folder loads target/classes, so the classes must be compiled first. Players join with
 * chosen permission nodes, and lines given to handle act as their commands, chat and falls.
 * Assertions read what the stub players recorded. Expected texts follow the plug-in's bundled
 * config.yml, with & codes shown as §.
 */
package me.italy.core;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class CoreTest {

    @TempDir
    File folder;

    private Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
        server.loadPlugin(new File("target/classes"));
    }

    /**
     * Nodes are space-separated; an empty string leaves a trailing space that split drops, so the
     * player gets no nodes. get throws if no online player has exactly that name.
     */
    private Player join(String name, String nodes) throws Exception {
        server.handle("join " + name + " " + nodes);
        return server.getOnlinePlayers().stream().filter(p -> p.getName().equals(name)).findFirst().get();
    }

    @Test
    void startCopiesTheConfigAndSendsAnEditedMessageAfterARestart() throws Exception {
        // Relies on the start before this test having saved the plug-in's config.yml here.
        Path config = folder.toPath().resolve("plugins/Core/config.yml");
        String text = new String(Files.readAllBytes(config), UTF_8);
        Files.write(config, text.replace("&a%perk% enabled.", "&bNow %perk% is on").getBytes(UTF_8));
        // A second start replaces the static server and reloads the plug-in, which reads the
        // edited file: &b gives §b and %perk% gives Speed.
        start();
        Player alice = join("Alice", "core.speed");
        server.handle("Alice /speed");
        assertEquals("§bNow Speed is on", alice.getMessages().get(0));
    }

    /**
     * Rows give the command, node, display name, expected effect and amplifier. Mixed-case nodes
     * still match because the stub player lower-cases both sides.
     */
    @ParameterizedTest
    @CsvSource({"speed, core.speed, Speed, SPEED, 1", "haste, core.haste, Haste, FAST_DIGGING, 1",
            "strength, core.Strength, Strength, INCREASE_DAMAGE, 0",
            "nightvision, core.NightVision, Night Vision, NIGHT_VISION, 0"})
    void perkTogglesItsEffectOnlyForAPlayerWithTheNode(String command, String node, String perk,
            PotionEffectType type, int amplifier) throws Exception {
        Player alice = join("Alice", node);
        Player bob = join("Bob", "");
        server.handle("Alice /" + command);
        // Throws if the first toggle added no effect.
        PotionEffect effect = alice.getActivePotionEffects().iterator().next();
        assertEquals(type, effect.getType());
        assertEquals(amplifier, effect.getAmplifier());
        server.handle("Alice /" + command);
        assertTrue(alice.getActivePotionEffects().isEmpty());
        assertEquals(asList("§a" + perk + " enabled.", "§c" + perk + " disabled."), alice.getMessages());

        server.handle("Bob /" + command);
        assertTrue(bob.getActivePotionEffects().isEmpty());
        assertEquals(asList("§cYou do not have permission to use " + perk + "."), bob.getMessages());
    }

    @Test
    void jellyLegsCancelsFallDamageOnlyWhileOn() throws Exception {
        Player alice = join("Alice", "jellylegs.use");
        Player bob = join("Bob", "");
        server.handle("Alice /jellylegs");
        server.handle("fall Alice 4");
        server.handle("Alice /jellylegs");
        server.handle("fall Alice 4");
        // Only the second fall, with jelly legs off, costs health: 20 minus 4 is 16.
        assertEquals(16.0D, alice.getHealth());
        // Enabling plays NOTE_BASS, disabling plays NOTE_PLING.
        assertEquals(asList(Sound.NOTE_BASS, Sound.NOTE_PLING), alice.getSounds());
        assertEquals(asList("§aJelly legs enabled.", "§cJelly legs disabled."), alice.getMessages());

        server.handle("Bob /jellylegs");
        server.handle("fall Bob 4");
        // Bob was refused, so he takes the full 4 damage as well.
        assertEquals(16.0D, bob.getHealth());
        assertEquals(asList("§cYou do not have permission to use jelly legs."), bob.getMessages());
    }

    @Test
    void muteChatCancelsChatFromPlayersWithoutTheBypass() throws Exception {
        Player alice = join("Alice", "");
        Player vip = join("Vip", "Core.mutechat.bypass");
        Player mod = join("Mod", "Core.mutechat.use");
        server.handle("Alice hello");
        server.handle("Alice /mutechat");
        server.handle("Mod /mutechat");
        server.handle("Alice muted");
        server.handle("Vip bypass");
        // Alice does not get the notice naming who muted chat; Mod does.
        assertEquals(asList("<Alice> hello", "§cYou do not have permission to mute chat.", "§cChat is muted.",
                "<Vip> bypass"), alice.getMessages());
        assertEquals(asList("<Alice> hello", "§cChat was muted by Mod.", "<Vip> bypass"), mod.getMessages());

        server.handle("/mutechat");
        server.handle("Alice back");
        // Index 2 comes right after <Alice> hello and <Vip> bypass, so both mute toggles sent Vip
        // nothing and Alice's chat flows again.
        assertEquals("<Alice> back", vip.getMessages().get(2));
    }

    @Test
    void clearChatSendsEveryPlayerEmptyLinesAndWhoClearedIt() throws Exception {
        Player mod = join("Mod", "Core.clearchat.use");
        Player alice = join("Alice", "");
        Player bob = join("Bob", "");
        server.handle("Alice /clearchat");
        assertEquals(asList("§cYou do not have permission to clear chat."), alice.getMessages());
        assertTrue(bob.getMessages().isEmpty());

        server.handle("Mod /clearchat");
        List<String> cleared = new ArrayList<>(Collections.nCopies(100, ""));
        cleared.add("§aChat was cleared by Mod.");
        assertEquals(cleared, bob.getMessages());
        // Alice's first message is her refusal, so indices 1 to 101 hold the 100 blank lines and
        // the notice.
        assertEquals(cleared, alice.getMessages().subList(1, 102));
    }

    @Test
    void flyTogglesFlightOnlyForAPlayerWithTheNode() throws Exception {
        Player alice = join("Alice", "Core.fly.use");
        Player bob = join("Bob", "");
        server.handle("Alice /fly");
        assertTrue(alice.getAllowFlight());
        // Makes the player fly, as the command only allows flight, so the next call's landing can
        // be checked.
        alice.setFlying(true);
        server.handle("Alice /fly");
        assertFalse(alice.isFlying() || alice.getAllowFlight());
        assertEquals(asList("§aFly enabled.", "§cFly disabled."), alice.getMessages());

        server.handle("Bob /fly");
        assertFalse(bob.getAllowFlight());
        assertEquals(asList("§cYou do not have permission to use Fly."), bob.getMessages());
    }
}
