/*
 * Summons a zombie and a pig and runs the kill-all console command twice, then ticks 40 times. The
 * test expects the first run to report 2 kills, the second 0, and the tick count to be reported.
 */
package dratabex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConsoleHostTest {
    @Test
    void killAllRemovesSummonedMobsOnce() {
        String out = TestHost.run("summon minecraft:zombie 3 65 3", "summon minecraft:pig 5 65 5",
                "/dratabex_killall", "/dratabex_killall", "tick 40");
        assertTrue(out.contains("Killed 2 entities"), out);
        assertTrue(out.contains("Killed 0 entities"), out);
        assertTrue(out.contains("ticked 40"), out);
    }
}
