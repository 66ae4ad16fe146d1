/*
 * End-to-end tests of the dupe watchdog through the TestHost. A wand is stamped with an identity
 * when Dev picks it up, and a duplicate is made by spawning another item entity carrying the same
 * stack. Results are read from the entities, the dupe log file and the /dratabex_dupelog command
 * output. config replaces the watchdog properties file and reloads it, and the AfterEach method
 * writes an empty file so the next test starts from defaults. Log lines are written by another
 * thread, so records polls the file. A last test swaps one item's language entry to drive the
 * display-name validator and restores it afterwards.
 */
package dratabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import dratabex.common.config.ConfigItems;
import dratabex.common.lib.security.DupeLogWriter;
import dratabex.common.lib.security.ItemIdentity;
import dratabex.common.lib.utils.DisplayNameValidator;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.LanguageMap;
import net.minecraftforge.fml.loading.FMLPaths;

/** The dupe watchdog, its log, config and command, and the display-name check; in x 800..899 (z 800 and 870). */
class DupeTest {

    private static ServerPlayerEntity dev() {
        return TestHost.get().getPlayer();
    }

    /** Dev at x, 65, 800 with an empty inventory and the given stack in hand. */
    private static void hold(int x, ItemStack stack) {
        TestHost.run("tp " + x + ".5 65 800.5");
        dev().field_71071_by.func_174888_l();
        dev().field_71071_by.func_70441_a(stack);
    }

    /** A wand handed over the way items reach a player in game: lying at his feet and picked up. */
    private static ItemStack pickedUpWand(int x) {
        // The result is discarded; the call only makes sure the host exists before ConfigItems is
        // read.
        TestHost.get();
        hold(x, new ItemStack(ConfigItems.itemWandCasting.get()));
        // Dropping at Dev's own position and ticking 15 times lets him pick the wand back up,
        // which is how it gets its stamp; slot 0 then holds it.
        TestHost.run("drop " + x + " 65 800", "tick 15");
        return dev().field_71071_by.func_70301_a(0);
    }

    /** A copy of the stack appearing at rest at x, 65, 870, as a dupe makes it (no toss); null once the watchdog removed it. */
    private static Entity spawnCopy(ItemStack stack, int x) {
        ItemEntity e = new ItemEntity(dev().field_70170_p, x + 0.5D, 65.0D, 870.5D, stack.func_77946_l());
        e.func_213293_j(0.0D, 0.0D, 0.0D);
        dev().field_70170_p.func_217376_c(e);
        // If the watchdog removed the entity while it was being added, it is already not alive
        // here, and null reports that removal.
        return e.func_70089_S() ? e : null;
    }

    /** The log's records naming the text, waiting for the writer thread to append them. */
    private static List<String> records(String text) throws Exception {
        // Up to 100 polls 20 ms apart, about two seconds. The file is looked up again on each poll
        // because it may not exist yet. An empty list means no match by then, which the tests use
        // to assert that nothing was logged.
        for (int i = 0; i < 100; i++) {
            Path file = DupeLogWriter.currentLogFile();
            if (file != null && Files.isRegularFile(file)) {
                List<String> hits = Files.readAllLines(file).stream().filter(l -> l.contains(text)).collect(Collectors.toList());
                if (!hits.isEmpty()) return hits;
            }
            Thread.sleep(20);
        }
        return List.of();
    }

    private static String config(String props) throws IOException {
        TestHost.get();
        // The whole file is replaced, so any key not given returns to its default. The reload
        // output echoes the values in effect.
        Files.writeString(FMLPaths.CONFIGDIR.get().resolve("dratabex-dupe-watchdog.properties"), props);
        return TestHost.run("/dratabex_dupelog reload");
    }

    @AfterEach
    void defaults() throws IOException {
        config("");
    }

    @Test
    void wandReachingThePlayerGetsItsStamp() {
        ItemStack wand = pickedUpWand(800);
        assertTrue(wand.func_77973_b() == ConfigItems.itemWandCasting.get(), TestHost.run("inv"));
        UUID uid = ItemIdentity.readUuid(wand);
        assertNotNull(uid, TestHost.run("inv"));
        assertTrue(ItemIdentity.readBornTick(wand) >= 0);
        // Stamping is idempotent, and untracked items are never stamped.
        assertEquals(uid, ItemIdentity.stampIfAbsent(wand, 5L));
        assertEquals(null, ItemIdentity.stampIfAbsent(new ItemStack(ConfigItems.itemLexicaArcana.get()), 5L));
    }

    @Test
    void copyUnderSecondHolderWithinWindowIsLoggedAndRemoved() throws Exception {
        ItemStack wand = pickedUpWand(810);
        UUID uid = ItemIdentity.readUuid(wand);
        // The original still sits in Dev's inventory, so a copy two blocks away is a second holder
        // within the default 200-tick window.
        assertNull(spawnCopy(wand, 812), "auto_delete removes the duplicate from the world");
        List<String> hits = records("\"stackUid\":\"" + uid);
        assertTrue(hits.stream().anyMatch(l -> l.contains(uid.toString()) && l.contains("\"event\":\"dupe_suspected\"")),
                hits.toString());
        String tail = TestHost.run("/dratabex_dupelog tail 5");
        assertTrue(tail.contains("dupe-log records") && tail.contains(uid.toString()), tail);
    }

    @Test
    void tossedWandFromFullInventoryStaysAndIsPickedBackUp() throws Exception {
        TestHost.run("tp 840.5 65 800.5", "face 840.5 60 800.5");
        // All 36 slots are full of dirt, so the given wand cannot go in and lies on the ground;
        // after 60 ticks the inventory still shows no wand.
        for (int i = 0; i < 36; i++) dev().field_71071_by.func_70299_a(i, new ItemStack(Blocks.field_150346_d, 64));
        TestHost.run("give dratabex:wand_casting", "tick 60");
        assertFalse(TestHost.run("inv").contains("wand"));
        // The dirt in hand is thrown well out of reach, which frees the slot for the wand lying at Dev's feet.
        String inv = TestHost.run("drop 846 65 800", "tick 5", "inv");
        ItemStack wand = dev().field_71071_by.func_70301_a(0);
        assertTrue(wand.func_77973_b() == ConfigItems.itemWandCasting.get(), inv);
        // Getting one's own wand back is no dupe, so no record carries its uid.
        assertEquals(List.of(), records("\"stackUid\":\"" + ItemIdentity.readUuid(wand)));
    }

    @Test
    void copyPickedUpUnderSecondHolderIsGoneFromInventoryAndOpsAreTold() throws Exception {
        ItemStack wand = pickedUpWand(850);
        // The original is cleared from Dev's inventory, leaving the two spawned copies as the only
        // holders.
        dev().field_71071_by.func_174888_l();
        config("auto_delete=off\n");
        Entity first = spawnCopy(wand, 850);
        Entity second = spawnCopy(wand, 856);
        assertNotNull(first);
        assertNotNull(second);
        // This replaces the previous file, so auto_delete is back to its default of true during
        // the pickup, with broadcast_to_ops on.
        config("broadcast_to_ops=true\n");
        String out = TestHost.run("tp 850.5 65 870.5", "tick 5");
        assertFalse(first.func_70089_S(), "picked up");
        assertFalse(TestHost.run("inv").contains("wand"));
        assertTrue(out.contains("[message] ") && out.contains("dupe suspected: dratabex:wand_casting uid=" + ItemIdentity.readUuid(wand)), out);
        List<String> hits = records("\"newHolder\":\"player:" + dev().func_110124_au());
        // The record names the other copy's entity as the old holder, because it was the latest
        // holder before Dev.
        assertTrue(hits.stream().anyMatch(l -> l.contains("\"oldHolder\":\"entity:" + second.func_110124_au())), hits.toString());
    }

    @Test
    void holderChangeAfterWindowIsCleanAndAutoDeleteOffOnlyLogs() throws Exception {
        // The reload echoes the shortened 20-tick window with auto_delete at its default.
        assertTrue(config("recent_window_ticks=20\n").contains("recent_window_ticks=20 auto_delete=true"));
        ItemStack wand = pickedUpWand(820);
        // 25 ticks exceed the 20-tick window, so the next hand-over counts as legitimate.
        TestHost.run("tick 25");
        Entity moved = spawnCopy(wand, 822);
        assertNotNull(moved, "a hand-over after the window is legitimate");
        // The file is replaced, so the window returns to 200 ticks and the copy spawned right
        // after the move falls inside it.
        config("auto_delete=off\n");
        Entity copy = spawnCopy(wand, 824);
        assertNotNull(copy, "with auto_delete off a suspected dupe stays");
        List<String> hits = records("entity:" + copy.func_110124_au());
        assertTrue(hits.stream().anyMatch(l -> l.contains("\"oldHolder\":\"entity:" + moved.func_110124_au())), hits.toString());
        // Records are appended in order, so the earlier, legitimate hand-over would be there by now.
        assertEquals(List.of(), records("\"newHolder\":\"entity:" + moved.func_110124_au()));
    }

    @Test
    void dupelogCommandsAnswerFromLogAndConfig() throws Exception {
        ItemStack wand = pickedUpWand(830);
        String stats = TestHost.run("/dratabex_dupelog stats");
        assertTrue(stats.contains("records  : ") && !stats.contains("records  : 0") && stats.contains("enabled  : true"), stats);
        String file = TestHost.run("/dratabex_dupelog file");
        assertTrue(file.contains(DupeLogWriter.currentLogFile().toAbsolutePath().toString())
                && file.contains("world/logs/dratabex-dupe/dupe-"), file);
        // "no" and "off" are read as false, as the echoed values show.
        assertTrue(config("enabled=no\nrecent_window_ticks=50\nauto_delete=off\n")
                .contains("enabled=false recent_window_ticks=50 auto_delete=false"));
        assertTrue(TestHost.run("/dratabex_dupelog stats").contains("enabled  : false"));
        config("enabled=false\n");
        // With the watchdog disabled, a copy is neither removed nor logged.
        Entity copy = spawnCopy(wand, 832);
        assertNotNull(copy, "with the watchdog off a copy stays");
        assertEquals(List.of(), records("entity:" + copy.func_110124_au()));
        // A missing file is written again with the header, which names the command.
        Path props = FMLPaths.CONFIGDIR.get().resolve("dratabex-dupe-watchdog.properties");
        Files.delete(props);
        TestHost.run("/dratabex_dupelog reload");
        assertTrue(Files.readString(props).contains("run `/dratabex_dupelog reload`"), Files.readString(props));
        // Out-of-range and malformed values fall back to the defaults.
        assertTrue(config("recent_window_ticks=0\nauto_delete=maybe\n").contains("recent_window_ticks=200 auto_delete=true"));
    }

    @Test
    void tailCountOutsideOneTo500IsRefused() {
        // 0 and 501 lie outside 1..500, and "x" is not a number; each is refused with an error and
        // result 0.
        for (String bad : new String[] {"0", "501", "x"}) {
            String out = TestHost.run("/dratabex_dupelog tail " + bad);
            assertTrue(out.contains("[error]") && out.contains("result: 0"), out);
        }
        // 500, the upper bound, is accepted.
        assertTrue(TestHost.run("/dratabex_dupelog tail 500").contains("result: "));
    }

    @Test
    void displayNameCheckFlagsRenamedItemsOnly() {
        TestHost.get();
        // The baseline scan must find no flagged items, so every later hit comes only from the
        // swapped entry.
        assertEquals(List.of(), DisplayNameValidator.validateAllDratabexItems().stream()
                .map(l -> l.registryName + "=" + l.rawName).collect(Collectors.toList()), "every item has its en_us name");
        String key = ConfigItems.itemLexicaArcana.get().func_77658_a();
        // The current name is saved so the finally block can put it back.
        String name = LanguageMap.func_74808_a().func_230503_a_(key);
        try {
            // Each string becomes the lexica's name in turn. It must be the only flagged item,
            // reported as a class-name leak with the raw text kept.
            for (String leak : new String[] {"dratabex.common.items.relics.ItemLexicaArcana", "ItemLexicaArcana@1b6d3586",
                    "class ItemLexicaArcana", "[Ldratabex.Foo;"}) {
                LanguageMap.add(Map.of(key, leak));
                List<DisplayNameValidator.Leak> leaks = DisplayNameValidator.validateAllDratabexItems();
                assertEquals(1, leaks.size(), leak);
                assertEquals(DisplayNameValidator.Kind.CLASS_NAME_LEAK, leaks.get(0).kind, leak);
                assertEquals(leak, leaks.get(0).rawName);
            }
            // A dotted, key-like string that is not the item's own key also counts as unresolved.
            LanguageMap.add(Map.of(key, "item.lexica.name"));
            assertEquals(DisplayNameValidator.Kind.UNRESOLVED_LANG_KEY, DisplayNameValidator.validateAllDratabexItems().get(0).kind);
            // A missing name renders as the key itself, as the start's scan reads it.
            LanguageMap.add(Map.of(key, key));
            DisplayNameValidator.Leak missing = DisplayNameValidator.validateAllDratabexItems().get(0);
            assertEquals(DisplayNameValidator.Kind.UNRESOLVED_LANG_KEY, missing.kind, key);
            assertEquals("add '" + key + "' to lang/en_us.json", missing.suggestedFix);
            // The words "net" and "org" inside plain text do not trigger the class-name check.
            LanguageMap.add(Map.of(key, "Lexica of net and org"));
            assertEquals(List.of(), DisplayNameValidator.validateAllDratabexItems().stream().map(l -> l.rawName).collect(Collectors.toList()));
        } finally {
            // The original name is restored even after a failed assertion, so other tests never
            // see a renamed lexica.
            LanguageMap.add(Map.of(key, name));
        }
    }
}
