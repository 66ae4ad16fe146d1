/*
 * Tests research and player knowledge through the knowledge capability: /dratabex commands run
 * through TestHost, packets sent to the server through PacketHandler, and in-world use of the
 * research table, arcane lens, mana beans and Lexica. Most tests start with freshDev, which wipes
 * knowledge and inventory and moves the shared player to a spot used only by that test. Many tests
 * then compare the server's knowledge with the client player's copy to check that changes were
 * synced. The table-solving test relies on solve, a breadth-first search that picks aspects for
 * empty hexes so the note's two fixed aspects are linked.
 */
package dratabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

import dratabex.api.aspects.Aspect;
import dratabex.api.research.ResearchCategories;
import dratabex.api.research.ResearchCategoryList;
import dratabex.api.research.ResearchItem;
import dratabex.client.gui.GuiResearchBrowser;
import dratabex.common.config.ConfigItems;
import dratabex.common.items.ItemManaBean;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.playerdata.PacketAspectCombinationToServer;
import dratabex.common.lib.network.playerdata.PacketAspectPlaceToServer;
import dratabex.common.lib.network.playerdata.PacketPlayerCompleteToServer;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.lib.research.IPlayerKnowledge;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.lib.research.ResearchNoteData;
import dratabex.common.lib.utils.HexUtils;
import dratabex.common.tiles.TileResearchTable;

/** Research and player knowledge: the /dratabex knowledge commands, the research table, the arcane lens, the Lexica. */
class ResearchTest {
    /**
     * Table position for the solving test only; the refusal test builds its own table at x 160 so
     * the two never share a block.
     */
    private static final BlockPos TABLE = new BlockPos(150, 64, 150);

    private static IPlayerKnowledge knowledge(PlayerEntity player) {
        // Returns null instead of throwing when the player has no knowledge capability.
        return player.getCapability(DratabexCapabilities.KNOWLEDGE).orElse(null);
    }

    /** Dev with no knowledge, an empty inventory and the first hotbar slot selected, standing in this test's area. */
    private static IPlayerKnowledge freshDev(double x, double z) {
        // Knowledge is wiped, the inventory emptied and the hotbar index set to 0, so commands
        // like use act on the first slot. resetActiveHand ends any item use still running from an
        // earlier test, and y is always 64.
        ServerPlayerEntity dev = TestHost.get().getPlayer();
        IPlayerKnowledge k = knowledge(dev);
        k.wipeKnowledge();
        dev.field_71071_by.func_174888_l();
        dev.field_71071_by.field_70461_c = 0;
        dev.resetActiveHand();
        TestHost.run("tp " + x + " 64 " + z);
        return k;
    }

    private static IPlayerKnowledge clientKnowledge() {
        // Reads the client player's copy, which matches the server only after sync packets arrive;
        // tests compare the two to check that sync.
        return knowledge(Minecraft.func_71410_x().field_71439_g);
    }

    @Test
    void researchCommandCompletesOnceRefusesUnknownAndDoesAll() {
        IPlayerKnowledge k = freshDev(100.5, 100.5);
        // The same key twice checks the already-complete reply, and an unknown key checks the
        // refusal.
        String out = TestHost.run("/dratabex research Dev LEXICAARCANA", "/dratabex research Dev LEXICAARCANA",
                "/dratabex research Dev NO_SUCH_KEY");
        assertTrue(out.contains("Completed research 'LEXICAARCANA' for Dev"), out);
        assertTrue(out.contains("Dev already has research: LEXICAARCANA"), out);
        assertTrue(out.contains("Unknown research key: NO_SUCH_KEY"), out);

        // Counts the entries that 'all' should newly complete: every entry that does not unlock by
        // itself, minus LEXICAARCANA, which is already done. With 40 such entries, the first 'all'
        // reports 40, 'ALL' then reports 0 because nothing is left, and the completed set holds
        // 41.
        int open = 0;
        for (ResearchCategoryList cat : ResearchCategories.researchCategories.values())
            for (ResearchItem ri : cat.research.values()) if (!ri.isAutoUnlock() && !"LEXICAARCANA".equals(ri.key)) open++;
        out = TestHost.run("/dratabex research Dev all", "/dratabex research Dev ALL");
        assertTrue(out.contains("Completed " + open + " research entries for Dev"), out);
        assertTrue(out.contains("Completed 0 research entries for Dev"), out);
        assertEquals(open + 1, k.getResearchCompleted().size());
        assertTrue(clientKnowledge().isResearchComplete("AURANODE"));
    }

    @Test
    void warpCommandChangesTheThreeKindsShownByDumpState() {
        freshDev(100.5, 110.5);
        // Perm 5, sticky 3, temp 2, then -1 of kind 'other': the dump shows perm 4, so 'other'
        // took one point from perm and the reply reports 1 removed. The client must end with the
        // same 4/3/2.
        String out = TestHost.run("/dratabex warp Dev 5", "/dratabex warp Dev 3 sticky", "/dratabex warp Dev 2 temp",
                "/dratabex warp Dev -1 other", "/dratabex dump_state Dev");
        assertTrue(out.contains("Removed 1 other warp from Dev"), out);
        assertTrue(out.contains("warp(perm/sticky/temp)=4/3/2"), out);
        IPlayerKnowledge client = clientKnowledge();
        assertEquals(Arrays.asList(4, 3, 2), Arrays.asList(client.getWarpPerm(), client.getWarpSticky(), client.getWarpTemp()));
    }

    @Test
    void aspectCommandSetsThePoolClampsAndRefusesUnknownTags() {
        IPlayerKnowledge k = freshDev(100.5, 120.5);
        // Setting aria to 10 then 4 leaves 4, not 14, so the command sets the value rather than
        // adding to it. 40000 for vuoto is clamped to 32767 and ignis is refused, leaving two
        // discovered aspects and two pool keys. The discovered list stores aria as Aspect.AIR.
        String out = TestHost.run("/dratabex aspect Dev aria 10", "/dratabex aspect Dev aria 4", "/dratabex aspect Dev vuoto 40000",
                "/dratabex aspect Dev ignis 10", "/dratabex dump_state Dev");
        assertTrue(out.contains("Unknown aspect: ignis"), out);
        assertTrue(out.contains("Amount clamped to 32767"), out);
        assertTrue(out.contains("aspectsDiscovered=2 aspectPool=2"), out);
        assertEquals(4, k.getAspectPoolFor("aria"));
        assertEquals(4, k.getAspectsDiscovered().getAmount(Aspect.AIR));
        assertEquals(Short.MAX_VALUE, k.getAspectPoolFor("vuoto"));
        assertEquals(4, clientKnowledge().getAspectsDiscovered().getAmount(Aspect.AIR));
    }

    @Test
    void backupRestoresKnowledgeAndRefusesNamesLeavingTheFolder() {
        // Backups are written to dratabex-backups in the world folder with names ending
        // -op-Dev.nbt. The test takes the last name after sorting as the backup it just made.
        IPlayerKnowledge k = freshDev(100.5, 130.5);
        TestHost.run("/dratabex research Dev LEXICAARCANA");
        String out = TestHost.run("/dratabex backup_knowledge Dev");
        assertTrue(out.contains("Backed up knowledge for Dev"), out);
        MinecraftServer server = TestHost.get().getServer();
        File dir = server.getWorldFolder().resolve("dratabex-backups").toFile();
        File[] backups = dir.listFiles((d, name) -> name.endsWith("-op-Dev.nbt"));
        Arrays.sort(backups);
        String name = backups[backups.length - 1].getName();

        TestHost.run("/dratabex research Dev ASPECTS");
        // A name containing ../ is refused even though it points back into the same folder, and a
        // missing file is reported. Neither changes knowledge, so ASPECTS stays complete until the
        // real restore removes it.
        out = TestHost.run("/dratabex restore_knowledge Dev \"../dratabex-backups/" + name + "\"",
                "/dratabex restore_knowledge Dev missing.nbt");
        assertTrue(out.contains("Invalid backup_file name"), out);
        assertTrue(out.contains("Backup file not found"), out);
        assertTrue(k.isResearchComplete("ASPECTS"));

        out = TestHost.run("/dratabex restore_knowledge Dev " + name);
        assertTrue(out.contains("Restored knowledge for Dev from " + name), out);
        assertTrue(k.isResearchComplete("LEXICAARCANA"));
        assertFalse(k.isResearchComplete("ASPECTS"));
        assertFalse(clientKnowledge().isResearchComplete("ASPECTS"));
    }

    @Test
    void migrateAspectsKeepsThePoolAndSnapshotsFirst() {
        // Migration must keep a pool of 6 terra, report 0 merged keys, and first write a snapshot
        // whose name ends -pre_migrate_Dev.nbt.
        IPlayerKnowledge k = freshDev(100.5, 140.5);
        TestHost.run("/dratabex aspect Dev terra 6");
        String out = TestHost.run("/dratabex migrate_aspects Dev");
        assertTrue(out.contains("Aspect migration complete for Dev (aspectPool keys merged: 0)"), out);
        assertEquals(6, k.getAspectPoolFor("terra"));
        File dir = TestHost.get().getServer().getWorldFolder().resolve("dratabex-backups").toFile();
        assertTrue(dir.listFiles((d, name) -> name.endsWith("-pre_migrate_Dev.nbt")).length > 0);
    }

    /** Two aspects link on a note when one is a component of the other. */
    private static boolean linked(Aspect a, Aspect b) {
        // Null components are checked on each side before looking inside, since an aspect may have
        // none.
        return a.getComponents() != null && Arrays.asList(a.getComponents()).contains(b)
                || b.getComponents() != null && Arrays.asList(b.getComponents()).contains(a);
    }

    /** Aspects for empty hexes that link the note's first fixed aspect to its second: a breadth-first search over (hex, aspect). */
    private static Map<String, Aspect> solve(ResearchNoteData note) {
        // Fixed hexes have entry type 1, and the search runs from the first to the second in the
        // map's iteration order. A state is the string 'hex|aspectTag', and parent maps each state
        // to the one it was reached from, with null for the start.
        List<String> fixed = new ArrayList<>();
        note.hexEntries.forEach((hex, e) -> { if (e.type == 1) fixed.add(hex); });
        String to = fixed.get(1);
        Map<String, String> parent = new HashMap<>();
        ArrayDeque<String> open = new ArrayDeque<>();
        String first = fixed.get(0) + "|" + note.hexEntries.get(fixed.get(0)).aspect.getTag();
        parent.put(first, null);
        open.add(first);
        while (!open.isEmpty()) {
            String state = open.poll();
            String[] s = state.split("\\|");
            Aspect a = Aspect.getAspect(s[1]);
            for (int d = 0; d < 6; d++) {
                String next = note.hexes.get(s[0]).getNeighbour(d).toString();
                // Reaching the target counts only when the current state is not the start, so at
                // least one empty hex is filled, and only when its aspect links to the target's.
                // The path is then read back through parent, stopping before the start, keyed by
                // hex string.
                if (next.equals(to) && parent.get(state) != null && linked(a, note.hexEntries.get(to).aspect)) {
                    Map<String, Aspect> path = new HashMap<>();
                    for (String at = state; parent.get(at) != null; at = parent.get(at)) path.put(at.split("\\|")[0], Aspect.getAspect(at.split("\\|")[1]));
                    return path;
                }
                // Only existing empty hexes (type 0) can be stepped into; hexes outside the note
                // and fixed hexes are skipped.
                if (note.hexEntries.get(next) == null || note.hexEntries.get(next).type != 0) continue;
                for (Aspect b : Aspect.aspects.values()) {
                    // putIfAbsent both records the parent and shows whether the state is new, so
                    // each hex and aspect pair is queued at most once. For example, from A|x, an
                    // empty neighbour B and an aspect y that has x as a component give state B|y
                    // with parent A|x.
                    if (linked(a, b) && parent.putIfAbsent(next + "|" + b.getTag(), state) == null) open.add(next + "|" + b.getTag());
                }
            }
        }
        // Null means the fixed aspects cannot be linked through the empty hexes; the caller does
        // not check for it.
        return null;
    }

    @Test
    void researchTableSolvesANoteFromPlacedAndCombinedAspects() {
        IPlayerKnowledge k = freshDev(150.5, 152.5);
        // The pool gets 5 of each of AURA's two components. Combining them at the table gives 1
        // AURA and costs one of the first component, leaving 4.
        Aspect[] parts = Aspect.AURA.getComponents();
        TestHost.run("/dratabex research Dev LEXICAARCANA", "/dratabex aspect Dev " + parts[0].getTag() + " 5",
                "/dratabex aspect Dev " + parts[1].getTag() + " 5", "give minecraft:paper", "give dratabex:inkwell",
                "setblock 150 64 150 dratabex:research_table");
        PacketHandler.INSTANCE.sendToServer(new PacketAspectCombinationToServer(TABLE, parts[0], parts[1], false, false));
        assertEquals(1, k.getAspectsDiscovered().getAmount(Aspect.AURA));
        assertEquals(4, k.getAspectsDiscovered().getAmount(parts[0]));

        // After the complete packet and the slot moves, the test reads the note from table slot 1
        // and expects its key to be AURANODE.
        PacketHandler.INSTANCE.sendToServer(new PacketPlayerCompleteToServer("AURANODE", (byte) 1));
        String out = TestHost.run("use 150 64 150", "slot 30", "slot 0", "slot 29", "slot 1");
        assertTrue(out.contains("screen: GuiResearchTable"), out);
        TileResearchTable table = (TileResearchTable) TestHost.get().getServer().getOverworld().func_175625_s(TABLE);
        ResearchNoteData note = ResearchManager.getData(table.func_70301_a(1));
        assertEquals("AURANODE", note.key);

        Map<String, Aspect> path = solve(note);
        // Each path aspect is first given 20 in the pool so cost never blocks a placement; each
        // aspect is then placed on its hex by axial q and r.
        for (Aspect a : path.values()) TestHost.run("/dratabex aspect Dev " + a.getTag() + " 20");
        for (Map.Entry<String, Aspect> e : path.entrySet()) {
            HexUtils.Hex hex = note.hexes.get(e.getKey());
            PacketHandler.INSTANCE.sendToServer(new PacketAspectPlaceToServer((byte) hex.q, (byte) hex.r, TABLE, e.getValue()));
        }
        // A solved note must read complete with damage 64, but AURANODE is not yet complete. It
        // completes only after the note is taken out and used.
        ItemStack solved = table.func_70301_a(1);
        assertTrue(ResearchManager.getData(solved).isComplete(), path.toString());
        assertEquals(64, solved.func_77952_i());
        assertFalse(k.isResearchComplete("AURANODE"));

        out = TestHost.run("slot 1", "slot 29", "use");
        assertTrue(k.isResearchComplete("AURANODE"), out);
    }

    @Test
    void researchTableRefusesWithoutInkOnAFixedHexAndWithoutAspects() {
        IPlayerKnowledge k = freshDev(160.5, 152.5);
        BlockPos pos = new BlockPos(160, 64, 150);
        TestHost.run("/dratabex research Dev LEXICAARCANA", "/dratabex aspect Dev aura 5", "give minecraft:paper",
                "give dratabex:inkwell", "setblock 160 64 150 dratabex:research_table");
        PacketHandler.INSTANCE.sendToServer(new PacketPlayerCompleteToServer("AURANODE", (byte) 1));
        TestHost.run("use 160 64 150", "slot 29", "slot 1");
        TileResearchTable table = (TileResearchTable) TestHost.get().getServer().getOverworld().func_175625_s(pos);
        ResearchNoteData note = ResearchManager.getData(table.func_70301_a(1));
        HexUtils.Hex fixed = null;
        // Keeps the last fixed hex found in iteration order; any fixed hex serves the test.
        for (HexUtils.Hex hex : note.hexes.values()) if (note.hexEntries.get(hex.toString()).type == 1) fixed = hex;

        String centre = new HexUtils.Hex(0, 0).toString();
        // This placement comes before ink is moved into table slot 0, so the centre hex must stay
        // empty (type 0).
        PacketHandler.INSTANCE.sendToServer(new PacketAspectPlaceToServer((byte) 0, (byte) 0, pos, Aspect.AURA));
        assertEquals(0, ResearchManager.getData(table.func_70301_a(1)).hexEntries.get(centre).type);
        TestHost.run("slot 30", "slot 0");
        int ink = table.func_70301_a(0).func_77952_i();
        // With ink present, placing on a fixed hex must leave it type 1. MAGIC on the centre is
        // refused because the pool holds only aura. The ink's damage must not change after either
        // refused placement.
        PacketHandler.INSTANCE.sendToServer(new PacketAspectPlaceToServer((byte) fixed.q, (byte) fixed.r, pos, Aspect.AURA));
        PacketHandler.INSTANCE.sendToServer(new PacketAspectPlaceToServer((byte) 0, (byte) 0, pos, Aspect.MAGIC));
        ResearchNoteData after = ResearchManager.getData(table.func_70301_a(1));
        assertEquals(1, after.hexEntries.get(fixed.toString()).type);
        assertEquals(0, after.hexEntries.get(centre).type);
        assertEquals(ink, table.func_70301_a(0).func_77952_i());

        // Combining AURA with MAGIC, which is not in the pool, must leave the discovered list
        // exactly {aura=5}.
        PacketHandler.INSTANCE.sendToServer(new PacketAspectCombinationToServer(pos, Aspect.AURA, Aspect.MAGIC, false, false));
        assertEquals("{aura=5}", k.getAspectsDiscovered().toString());
    }

    @Test
    void arcaneLensScansABlockAndAnEntityOnce() {
        IPlayerKnowledge k = freshDev(180.5, 180.5);
        TestHost.run("setblock 182 64 180 minecraft:stone", "summon minecraft:pig 180.5 64 184.5", "give dratabex:arcane_lens");
        MobEntity pig = TestHost.get().getServer().getOverworld().func_175647_a(MobEntity.class,
                new net.minecraft.util.math.AxisAlignedBB(179, 63, 183, 182, 66, 186), e -> true).get(0);
        pig.func_94061_f(true);
        // The scan sequence is: two ticks, aim at the stone's centre, start using, wait 25 ticks,
        // use again. The test relies on this completing one scan and adding at least one
        // discovered aspect.
        TestHost.run("tick 2", "face 182.5 64.5 180.5", "use", "tick 25", "use");
        assertTrue(k.isObjectScanned("#minecraft:stone"), k.getObjectsScanned().toString());
        int found = k.getAspectsDiscovered().size();
        assertTrue(found > 0);

        // Aims 0.4 above the pig's base position so the ray hits its body.
        TestHost.run("face " + pig.func_226277_ct_() + " " + (pig.func_226278_cu_() + 0.4) + " " + pig.func_226281_cx_(), "use", "tick 25", "use");
        assertTrue(k.isEntityScanned("#minecraft:pig"), k.getEntitiesScanned().toString());
        assertTrue(k.getAspectsDiscovered().getAmount(Aspect.BEAST) > 0);
        assertTrue(clientKnowledge().isEntityScanned("#minecraft:pig"));

        int beast = k.getAspectsDiscovered().getAmount(Aspect.BEAST);
        // Scanning the same pig a second time must not add any more BEAST.
        TestHost.run("use", "tick 25", "use");
        assertEquals(beast, k.getAspectsDiscovered().getAmount(Aspect.BEAST));
    }

    @Test
    void combiningTwoAspectsThatMakeNothingCostsNothing() {
        IPlayerKnowledge k = freshDev(170.5, 102.5);
        BlockPos pos = new BlockPos(170, 64, 100);
        TestHost.run("/dratabex aspect Dev aria 5", "/dratabex aspect Dev terra 5", "setblock 170 64 100 dratabex:research_table");
        // The test first confirms AIR and EARTH have no combination result, then expects both
        // pools to stay at 5.
        assertNull(ResearchManager.getCombinationResult(Aspect.AIR, Aspect.EARTH));
        PacketHandler.INSTANCE.sendToServer(new PacketAspectCombinationToServer(pos, Aspect.AIR, Aspect.EARTH, false, false));
        assertEquals(5, k.getAspectsDiscovered().getAmount(Aspect.AIR));
        assertEquals(5, k.getAspectsDiscovered().getAmount(Aspect.EARTH));
    }

    @Test
    void eatingManaBeansUntilOneDiscoversItsAspectTellsTheClient() {
        IPlayerKnowledge k = freshDev(170.5, 110.5);
        ServerPlayerEntity dev = TestHost.get().getPlayer();
        TestHost.run("give dratabex:mana_bean 64", "tick 1");
        // The bean's aspect is the first one the item reports for the stack in slot 0. Health is
        // reset to maximum before each of up to 64 uses, and discovery must reach exactly 1.
        Aspect bean = ((ItemManaBean) ConfigItems.itemManaBean.get()).getAspects(dev.field_71071_by.func_70301_a(0)).getAspects()[0];
        for (int i = 0; i < 64 && k.getAspectsDiscovered().getAmount(bean) == 0; i++) {
            dev.func_70606_j(dev.func_110138_aP());
            TestHost.run("use", "tick 40");
        }
        assertEquals(1, k.getAspectsDiscovered().getAmount(bean));
        assertEquals(k.getAspectsDiscovered().toString(), clientKnowledge().getAspectsDiscovered().toString());

        // The last bean of a stack can discover its aspect too.
        k.wipeKnowledge();
        dev.field_71071_by.func_174888_l();
        for (int i = 0; i < 64 && k.getAspectsDiscovered().size() == 0; i++) {
            dev.func_70606_j(dev.func_110138_aP());
            // One bean is given at a time, so every bean eaten is the last of its stack.
            TestHost.run("give dratabex:mana_bean 1", "tick 1", "use", "tick 40");
        }
        assertEquals(1, k.getAspectsDiscovered().size());
    }

    @Test
    void restoreKnowledgeLeavesTheClientWithTheServersScans() {
        IPlayerKnowledge k = freshDev(170.5, 170.5);
        // The backup is taken before the pig scan, so restoring it must remove the scan on the
        // server, and the client's set must then equal the server's.
        TestHost.run("/dratabex backup_knowledge Dev", "summon minecraft:pig 170.5 64 174.5", "give dratabex:arcane_lens");
        MobEntity pig = TestHost.get().getServer().getOverworld().func_175647_a(MobEntity.class,
                new net.minecraft.util.math.AxisAlignedBB(169, 63, 173, 172, 66, 176), e -> true).get(0);
        pig.func_94061_f(true);
        TestHost.run("face " + pig.func_226277_ct_() + " " + (pig.func_226278_cu_() + 0.4) + " " + pig.func_226281_cx_(), "use", "tick 25", "use");
        assertTrue(clientKnowledge().isEntityScanned("#minecraft:pig"));

        File dir = TestHost.get().getServer().getWorldFolder().resolve("dratabex-backups").toFile();
        File[] backups = dir.listFiles((d, name) -> name.endsWith("-op-Dev.nbt"));
        Arrays.sort(backups);
        TestHost.run("/dratabex restore_knowledge Dev " + backups[backups.length - 1].getName());
        assertFalse(k.isEntityScanned("#minecraft:pig"));
        assertEquals(k.getEntitiesScanned(), clientKnowledge().getEntitiesScanned());
    }

    @Test
    void lexicaArcanaOpensTheResearchBrowserOnTheClient() {
        freshDev(190.5, 100.5);
        // The screen is cleared before and after, so the assertion sees the screen the Lexica
        // opened and no later test inherits it.
        Minecraft.func_71410_x().func_147108_a(null);
        String out = TestHost.run("give dratabex:lexica_arcana", "use");
        assertInstanceOf(GuiResearchBrowser.class, Minecraft.func_71410_x().field_71462_r, out);
        Minecraft.func_71410_x().func_147108_a(null);
    }

    @Test
    void knowledgeSurvivesASaveAndReloadOfThePlayer() {
        freshDev(190.5, 110.5);
        TestHost.run("/dratabex research Dev LEXICAARCANA", "/dratabex aspect Dev aria 7", "/dratabex warp Dev 2 sticky");
        ServerPlayerEntity dev = TestHost.get().getPlayer();
        MinecraftServer server = TestHost.get().getServer();
        // A new player object with the same profile reads the saved NBT, which shows that
        // research, aria 7 and sticky warp 2 survive a write and read.
        ServerPlayerEntity reloaded = new ServerPlayerEntity(server, server.getOverworld(), dev.func_146103_bH());
        reloaded.read(dev.writeToNBT());
        IPlayerKnowledge k = knowledge(reloaded);
        assertTrue(k.isResearchComplete("LEXICAARCANA"));
        assertEquals(7, k.getAspectPoolFor("aria"));
        assertEquals(2, k.getWarpSticky());
    }
}
