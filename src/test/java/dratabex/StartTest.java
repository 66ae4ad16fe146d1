/*
 * Runs the game's console main in a separate JVM on a fresh temporary game folder, feeds it a
 * script of commands on standard input, and checks the combined output. The one test starts it
 * twice on the same folder. The first run turns the aura verbose channel on, builds the showcase,
 * clears it and quits. The second run only asks for the status, so the setting must have survived
 * in the properties file written under config.
 */
package dratabex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/** The start command in its own process, typed into as a new user would, twice on the same game folder. */
class StartTest {
    private static String start(Path dir, String input) throws IOException, InterruptedException {
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // Uses the running JVM and class path, and merges stderr into stdout so exceptions show up
        // in the text that is checked.
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", dir.toString())
                .redirectErrorStream(true).start();
        p.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
        // Closing stdin ends the script. Reading all output before waitFor keeps the child from
        // blocking on a full pipe.
        p.getOutputStream().close();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return out;
    }

    @Test
    void startsWholeBuildsShowcaseAndKeepsVerboseChannelsAcrossStarts() throws Exception {
        Path dir = Files.createTempDirectory("dratabex-start");
        String first = start(dir, "/dratabex verbose aura on\n/dratabex showcase\ntick 200\n/dratabex clear\n"
                + "/dratabex verbose reset\nquit\n");
        assertTrue(first.contains("Registry minecraft:block filled"), first);
        assertTrue(first.contains("Common setup done"), first);
        assertTrue(first.contains("Showcase complete!"), first);
        assertTrue(first.contains("Cleared "), first);
        assertTrue(first.contains("aggregator cleared"), first);
        assertTrue(first.contains("Stopped"), first);
        assertFalse(first.contains("Exception"), first);
        assertTrue(Files.readString(dir.resolve("config/dratabex_verbose.properties")).contains("AURA=true"));

        String second = start(dir, "/dratabex verbose status\nquit\n");
        assertTrue(second.contains("AURA=ON"), second);
    }
}
