/*
 * Drives the plugin end to end through the stub Server: each run feeds console lines as standard
 * input, captures standard output and calls Server.main with a fresh temporary plugins folder.
 * Runs within one test share that folder, so files one run writes are read by the next.
 */
package io.github.torsator.godmode;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.locks.LockSupport;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GodmodeTest {
    @TempDir
    Path dir;

    /**
     * Offline-mode UUID the stub Player derives from a name, plus the newline ending each gods.txt
     * line.
     */
    static String id(String name) { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8)) + "\n"; }

    /**
     * Created up front so a test can write config.yml before any run.
     */
    Path file(String name) throws IOException { return Files.createDirectories(dir.resolve("Godmode")).resolve(name); }

    /**
     * System.in is left on the script; exceptions main catches come back as printed lines.
     */
    String run(InputStream in) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setIn(in);
        System.setOut(new PrintStream(bytes, true, UTF_8));
        try {
            Server.main(new String[] {dir.toString()});
        } finally {
            System.setOut(out);
        }
        return bytes.toString(UTF_8);
    }

    String run(String script) throws Exception { return run(new ByteArrayInputStream(script.getBytes(UTF_8))); }

    @Test
    void stopSavesGodsAndRestartLoadsThemSkippingBadLines() throws Exception {
        run("join Steve\nSteve: /godmode\nstop\n");
        assertTrue(Files.exists(file("config.yml")));
        assertEquals(id("Steve"), Files.readString(file("gods.txt")));
        // Blank, comment and malformed lines come first; the restart must skip them yet keep Steve
        // a god, so burn leaves 20.0.
        Files.writeString(file("gods.txt"), "\n# gods\nnot-a-uuid\n" + id("Steve"));
        assertTrue(run("join Steve\nburn Steve\nlook Steve\n").startsWith("Steve health 20.0 "));
    }

    @Test
    void togglesSelfAndRejectsBadUsage() throws Exception {
        // Console godmode without an argument gets the <player> usage; two arguments get the
        // general one.
        assertEquals("[Steve] §aGodmode ENABLED for Steve\n[Steve] §eGodmode DISABLED for Steve\n"
                + "§cUsage: /godmode <player>\n§cUsage: /godmode [player]\n",
                run("join Steve\nSteve: /godmode\nSteve: /godmode\ngodmode\ngodmode Steve Alex\n"));
    }

    @Test
    void togglesOnlinePlayerAndTellsThem() throws Exception {
        // Lower-case alex finds Alex; console replies print without a name prefix.
        assertEquals("[Steve] §aGodmode ENABLED for Alex\n[Alex] §aYou are now invincible.\n"
                + "§eGodmode DISABLED for Alex\n[Alex] §eYou are no longer invincible.\n",
                run("join Steve\njoin Alex\nSteve: /godmode alex\ngodmode Alex\n"));
    }

    @Test
    void togglesOfflinePlayerButNotUnknownName() throws Exception {
        // Nobody never joined, so the stub gives a nameless player that never played.
        assertEquals("§7Looking up Alex...\n§aGodmode ENABLED for Alex\n§7Looking up Nobody...\n§cNo such player: Nobody\n",
                run("join Alex\nquit Alex\ngodmode Alex\ngodmode Nobody\n"));
    }

    @Test
    void completesFirstArgumentFromOnlineNames() throws Exception {
        // Stan quit, so only online names starting with St in any case come, in join order; the
        // second argument completes nothing.
        assertEquals("[Steve, stella]\n[]\n",
                run("join Steve\njoin stella\njoin Stan\nquit Stan\ntab godmode St\ntab godmode Steve st\n"));
    }

    @Test
    void godTakesNoDamageNorStarves() throws Exception {
        // Steve keeps full health, full food and no fire, with saturation raised to 20.0; Alex
        // takes 1 damage, 100 fire ticks and one food less.
        assertTrue(run("join Steve\njoin Alex\nSteve: /godmode\nburn Steve\nburn Alex\nstarve Steve\nstarve Alex\n"
                + "look Steve\nlook Alex\n").endsWith("Steve health 20.0 food 20 saturation 20.0 fire 0 velocity 0.0,0.0,0.0\n"
                + "Alex health 19.0 food 19 saturation 5.0 fire 100 velocity 0.0,0.0,0.0\n"));
    }

    @Test
    void thornsThrowBackAndHurtAttackersButNotGods() throws Exception {
        // Each attacker is thrown 3 away from Steve at the origin, along x for Alex and along z
        // for Bob's projectile, and 1.2 up; Carl shares Steve's spot so he only rises, and Dave, a
        // god, is untouched.
        assertTrue(run("join Steve\njoin Alex 3 0 0\njoin Bob 0 0 4\njoin Carl\njoin Dave\nSteve: /godmode\n"
                + "Dave: /godmode\nhit Steve Alex\nshoot Steve Bob\nhit Steve Carl\nhit Steve Dave\n"
                + "look Alex\nlook Bob\nlook Carl\nlook Dave\n").endsWith("Alex health 0.0 food 20 saturation 5.0 fire 0 velocity 3.0,1.2,0.0\n"
                + "Bob health 0.0 food 20 saturation 5.0 fire 0 velocity 0.0,1.2,3.0\n"
                + "Carl health 0.0 food 20 saturation 5.0 fire 0 velocity 0.0,1.2,0.0\n"
                + "Dave health 20.0 food 20 saturation 5.0 fire 0 velocity 0.0,0.0,0.0\n"));
    }

    @Test
    void thornsFollowConfig() throws Exception {
        String hit = "join Steve\njoin Alex 3 0 0\nSteve: /godmode\nhit Steve Alex\nlook Alex\n";
        Files.writeString(file("config.yml"), "thorns:\n  launch-strength: 5.0\n  damage: 7.5\n");
        // Strength 5.0 gives 5.0 sideways and 2.0 up, and 20 - 7.5 leaves 12.5; disabled thorns
        // leave Alex untouched.
        assertTrue(run(hit).endsWith("Alex health 12.5 food 20 saturation 5.0 fire 0 velocity 5.0,2.0,0.0\n"));
        Files.writeString(file("config.yml"), "thorns:\n  enabled: false\n");
        assertTrue(run(hit).endsWith("Alex health 20.0 food 20 saturation 5.0 fire 0 velocity 0.0,0.0,0.0\n"));
    }

    @Test
    void autoSaveWritesWhileServerRuns() throws Exception {
        run(new SequenceInputStream(new ByteArrayInputStream("join Steve\nSteve: /godmode\n".getBytes(UTF_8)), new InputStream() {
            @Override
            public int read() throws IOException {
                // Blocks the loop 32 seconds with Steve a god and no stop, so only the repeating
                // save can have written his id; -1 then ends input.
                LockSupport.parkNanos(32_000_000_000L);
                assertEquals(id("Steve"), Files.readString(file("gods.txt")));
                return -1;
            }
        }));
    }
}
