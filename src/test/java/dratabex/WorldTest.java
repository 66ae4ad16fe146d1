/*
 * Exercises nodes, the chunk aura, corruption spread, world generation and the abyssal realm
 * through the shared console host and direct calls on the server's overworld. Tests use separate
 * coordinate ranges, x 500..599 and x 2000 and beyond for fresh chunks, so the world shared across
 * tests does not mix their effects. Helpers count block ids and tile entity classes in loaded
 * chunks, blocks in a thin layer, and corrupted biome columns. After each test, backHome turns
 * corruption spread on again and returns the player to the overworld with full health and a bare
 * head.
 */
package dratabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SaplingBlock;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.server.ServerWorld;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.nodes.NodeModifier;
import dratabex.api.nodes.NodeType;
import dratabex.client.lib.PlayerNotifications;
import dratabex.common.Dratabex;
import dratabex.common.blocks.BlockCorruption;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigItems;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.lib.research.IPlayerKnowledge;
import dratabex.common.lib.world.AuraManager;
import dratabex.common.lib.world.DratabexWorldGenerator;
import dratabex.common.lib.world.WorldGenMound;
import dratabex.common.lib.world.dim.MazeHandler;
import dratabex.common.tiles.TileEldritchPortal;
import dratabex.common.tiles.TileNode;

/** Nodes, aura, corruption, world generation and the abyssal realm (area x 500..599; world generation at x >= 2000). */
class WorldTest {

    /**
     * The overworld of the host's server, which every test here works in unless it enters the
     * abyssal realm.
     */
    private static ServerWorld world() {
        return TestHost.get().getServer().getOverworld();
    }

    private static ServerPlayerEntity player() {
        return TestHost.get().getPlayer();
    }

    private static Block block(String id) {
        // The dratabex namespace is fixed, so callers pass a bare path such as corruption_fibres.
        return net.minecraftforge.registries.ForgeRegistries.BLOCKS.getValue(new ResourceLocation("dratabex", id));
    }

    /**
     * Sums every aspect's amount; fire 20 and water 20 give 40. An empty list gives 0.
     */
    private static int total(AspectList list) {
        int sum = 0;
        for (Aspect a : list.getAspects()) sum += list.getAmount(a);
        return sum;
    }

    /** Counts the blocks (by id) and tile entities (by class) stored in the chunks of the square around a chunk. */
    private static Map<String, Integer> contents(World w, int cx, int cz, int radius) {
        Map<String, Integer> counts = new TreeMap<>();
        // Only chunks already loaded are counted, so callers teleport or tick first so the chunks
        // they want exist.
        for (Chunk c : w.getLoadedChunks()) {
            ChunkPos p = c.getPos();
            // Keeps a square of chunks; radius 1 covers the 3 × 3 around (cx, cz).
            if (Math.abs(p.field_77276_a - cx) > radius || Math.abs(p.field_77275_b - cz) > radius) continue;
            // Keys are block paths without namespace, so a dratabex block and a vanilla block with
            // the same path share one count.
            for (BlockState s : c.getStoredStates().values()) counts.merge(s.func_177230_c().getRegistryName().func_110623_a(), 1, Integer::sum);
            // Tile entities count under their simple class name, e.g. TileNode.
            for (Object te : c.func_177434_r().values()) counts.merge(te.getClass().getSimpleName(), 1, Integer::sum);
        }
        return counts;
    }

    /**
     * Scans an x-z square of side size from (x0, z0) over y 60..71 only. For example, (528, 32,
     * 16) covers x 528..543 and z 32..47.
     */
    private static int count(World w, int x0, int z0, int size, Block b) {
        int n = 0;
        for (int x = x0; x < x0 + size; x++)
            for (int z = z0; z < z0 + size; z++)
                for (int y = 60; y < 72; y++)
                    if (w.func_180495_p(new BlockPos(x, y, z)).func_177230_c() == b) n++;
        return n;
    }

    /**
     * Counts columns in the (2r + 1)-square around (cx, cz) whose biome at y 64 is corruption. r 7
     * gives 225 columns and r 10 gives 441.
     */
    private static int corruptColumns(World w, int cx, int cz, int r) {
        int n = 0;
        for (int x = cx - r; x <= cx + r; x++)
            for (int z = cz - r; z <= cz + r; z++)
                if (BlockCorruption.isCorruptionBiome(w, new BlockPos(x, 64, z))) n++;
        return n;
    }

    @AfterEach
    void backHome() {
        // The spread flag is static and shared by every test in the host, so it is restored even
        // after a test that failed with it off.
        Dratabex.corruptionSpreadEnabled = true;
        // Tests that end in the abyssal realm are brought back through the mod's teleporter before
        // the tp below.
        if (player().field_70170_p != world()) {
            player().changeDimension(world(), new dratabex.common.lib.world.dim.TeleporterDratabex(world()));
        }
        player().func_70606_j(player().func_110138_aP());
        // Empties the head slot, which the altar test fills with goggles.
        player().func_184201_a(EquipmentSlotType.HEAD, ItemStack.field_190927_a);
        TestHost.run("tp 550.5 65 0.5");
    }

    // ---- nodes ----------------------------------------------------------------------------------------

    @Test
    void placeNodePutsANodeAbovePlayerThatLookShows() {
        // The command puts the node one block above the player's feet; look then prints its block,
        // tile class and NBT.
        String out = TestHost.run("tp 505.5 65 5.5", "/dratabex_placenode", "look 505 66 5");
        assertTrue(out.contains("node at 505, 66, 5"), out);
        assertTrue(out.contains("dratabex:lux_aeterna") && out.contains("TileNode"), out);
        assertTrue(out.contains("type:\"") && out.contains("Aspects:[{key:"), out);
        TileNode node = (TileNode) world().func_175625_s(new BlockPos(505, 66, 5));
        assertTrue(node.getAspects().size() >= 2);
        // A fresh node's current aspects total the same as its base.
        assertEquals(total(node.getAspectsBase()), total(node.getAspects()));
    }

    @Test
    void nodeDrainsIntoHeldWandThenRegains() {
        BlockPos pos = new BlockPos(510, 66, 10);
        AspectList aspects = new AspectList().add(Aspect.FIRE, 20).add(Aspect.WATER, 20);
        DratabexWorldGenerator.createNodeAt(world(), pos, NodeType.NORMAL, NodeModifier.BRIGHT, aspects);
        TileNode node = (TileNode) world().func_175625_s(pos);
        player().field_71071_by.func_174888_l();
        player().field_71071_by.field_70461_c = 0;
        // Using the wand on the node starts a drain while the use is held; 40 ticks lets some
        // aspects move.
        String out = TestHost.run("tp 510.5 65 10.5", "give dratabex:wand_casting", "use 510 66 10", "tick 40");
        assertTrue(out.contains("SUCCESS"), out);
        ItemStack wand = player().func_184614_ca();
        int gained = total(((ItemWandCasting) wand.func_77973_b()).getAllMana(wand));
        assertTrue(gained > 0, "wand got " + gained);
        int left = total(node.getAspects());
        assertTrue(left < 40, "node kept " + left);
        // Draining lowers only the current aspects; the base total stays 40.
        assertEquals(40, total(node.getAspectsBase()));

        // Walking off ends the drain; a bright node then regains a point every 400 ticks.
        TestHost.run("tp 530.5 65 10.5", "tick 5");
        assertFalse(player().func_184587_cr());
        TestHost.run("tick 420");
        // 420 ticks contain exactly one 400-tick regain, so the total is left + 1.
        assertEquals(left + 1, total(node.getAspects()));
    }

    @Test
    void fadingNodeNeverRegains() {
        BlockPos pos = new BlockPos(515, 66, 15);
        DratabexWorldGenerator.createNodeAt(world(), pos, NodeType.NORMAL, NodeModifier.FADING, new AspectList().add(Aspect.AIR, 10));
        TileNode node = (TileNode) world().func_175625_s(pos);
        // Takes 5 of the 10 air by hand. After 700 ticks the fading node must still hold 5.
        node.takeFromContainer(Aspect.AIR, 5);
        TestHost.run("tick 700");
        assertEquals(5, node.getAspects().getAmount(Aspect.AIR));
    }

    // ---- aura -----------------------------------------------------------------------------------------

    @Test
    void auraCommandsSetTheChunkAndItTicksOn() {
        BlockPos pos = new BlockPos(565, 64, 20);
        // Looking at the block first loads its chunk. x 565 >> 4 = 35 and z 20 >> 4 = 1 give chunk
        // (35, 1); the -5 values are refused.
        String out = TestHost.run("look 565 64 20", "/dratabex mana 565 20 40", "/dratabex flux 565 20 50",
                "/dratabex mana 565 20 -5", "/dratabex flux 565 20 -5");
        assertTrue(out.contains("Set mana at chunk (35, 1) to 40") && out.contains("Set flux at chunk (35, 1) to 50"), out);
        assertTrue(out.contains("must not be less than 0"), out);
        assertEquals(40.0F, AuraManager.getMana(world(), pos));
        assertEquals(50.0F, AuraManager.getFlux(world(), pos));

        out = TestHost.run("tick 20", "/dratabex dump_state");
        // From the 40 and 50 just set, 20 ticks must raise mana and lower flux.
        assertTrue(AuraManager.getMana(world(), pos) > 40.0F, "mana regains towards its base");
        assertTrue(AuraManager.getFlux(world(), pos) < 50.0F, "flux decays");
        assertTrue(out.contains("aura: chunks=") && out.contains("corruptionSpread=true"), out);
        // Sets flux back to 0, so this chunk is not corrupted for later tests.
        TestHost.run("/dratabex flux 565 20 0");
    }

    @Test
    void highFluxSowsFibresOnlyWhileCorruptionSpreads() {
        Block fibres = ConfigBlocks.blockCorruptionFibres.get();
        Block goo = ConfigBlocks.blockFluxGoo.get();
        // With spread off, 200 ticks at flux 5000 must sow nothing in the square x 528..543, z
        // 32..47 around (535, 35).
        TestHost.run("tp 540.5 65 40.5", "look 535 64 35", "/dratabex corruption off", "/dratabex flux 535 35 5000", "tick 200");
        assertEquals(0, count(world(), 528, 32, 16, fibres) + count(world(), 528, 32, 16, goo));

        // Sets flux again, as it may have decayed during the first 200 ticks.
        TestHost.run("/dratabex corruption on", "/dratabex flux 535 35 5000");
        boolean sown = false;
        // Polls in 20-tick steps, up to 600 ticks in all, and stops at the first fibre or goo
        // found.
        for (int i = 0; i < 30 && !sown; i++) {
            TestHost.run("tick 20");
            sown = count(world(), 528, 32, 16, fibres) + count(world(), 528, 32, 16, goo) > 0;
        }
        // Flux is reset before the assert, so a failure still leaves the chunk at 0.
        TestHost.run("/dratabex flux 535 35 0");
        assertTrue(sown);
    }

    // ---- corruption -----------------------------------------------------------------------------------

    @Test
    void corruptedNodeSpreadsTheBiomeAndFibresOverTicks() {
        Block fibres = ConfigBlocks.blockCorruptionFibres.get();
        TestHost.run("tp 585.5 65 100.5", "/dratabex corruption off");
        // A corrupted node with no modifier and no given aspects. With spread off, 400 ticks must
        // corrupt no column within 10 blocks.
        DratabexWorldGenerator.createNodeAt(world(), new BlockPos(585, 70, 100), NodeType.CORRUPTED, null, null);
        TestHost.run("tick 400");
        assertEquals(0, corruptColumns(world(), 585, 100, 10));

        TestHost.run("/dratabex corruption on");
        int first = 0;
        // Polls in 100-tick steps, up to 2000 ticks, until the first corrupted column appears.
        for (int i = 0; i < 20 && first == 0; i++) {
            TestHost.run("tick 100");
            first = corruptColumns(world(), 585, 100, 10);
        }
        assertTrue(first > 0);
        // 2000 more ticks must widen the area beyond that first count and leave fibres in the
        // 21-block square x 575..595, z 90..110.
        TestHost.run("tick 2000");
        assertTrue(corruptColumns(world(), 585, 100, 10) > first);
        assertTrue(count(world(), 575, 90, 21, fibres) > 0);
        // Removes the node with flag 3 (block update and client sync), so it stops corrupting the
        // area.
        world().func_180501_a(new BlockPos(585, 70, 100), Blocks.field_150350_a.func_176223_P(), 3);
    }

    @Test
    void fibresOutsideTheCorruptionBiomeWitherUnlessSpreadIsOff() {
        BlockPos pos = new BlockPos(545, 64, 60);
        TestHost.run("tp 545.5 65 62.5", "setblock 545 64 60 dratabex:corruption_fibres", "/dratabex corruption off");
        // Runs the block's random tick at once instead of waiting for one. With spread off the
        // fibres stay.
        world().randomTick(pos);
        assertSame(ConfigBlocks.blockCorruptionFibres.get(), world().func_180495_p(pos).func_177230_c());
        TestHost.run("/dratabex corruption on");
        world().randomTick(pos);
        // With spread on and no corruption biome at (545, 60), the fibres turn to air.
        assertTrue(world().func_180495_p(pos).func_196958_f());
    }

    @Test
    void everyEtherealBloomRevertsTheCorruptedGroundAroundIt() {
        Biome corruption = TestHost.get().getServer().getBiome(new ResourceLocation("dratabex", "corruption"));
        Biome plains = TestHost.get().getServer().getBiome(new ResourceLocation("minecraft", "plains"));
        // Corrupts the 37 × 37 columns x 522..558, z 222..258. Each bloom's 15 × 15 square (r 7,
        // 225 columns) lies inside; 530 ± 7 spans 523..537.
        for (int x = 522; x <= 558; x++)
            for (int z = 222; z <= 258; z++) world().setBiome(new BlockPos(x, 0, z), corruption);
        int[][] blooms = { { 530, 230 }, { 550, 230 }, { 530, 250 }, { 550, 250 } };
        // Spread is turned off, so only the blooms change the biome during the ticks.
        TestHost.run("tp 540.5 65 240.5", "/dratabex corruption off");
        for (int[] b : blooms) TestHost.run("setblock " + b[0] + " 64 " + b[1] + " dratabex:ethereal_bloom");
        TestHost.run("tick 800");
        // Fewer than 225 means each bloom has reverted at least one column in its square.
        for (int[] b : blooms) assertTrue(corruptColumns(world(), b[0], b[1], 7) < 225, "bloom at " + b[0] + ", " + b[1]);
        // Sets these columns back to plains, so later tests here see no corruption.
        for (int x = 522; x <= 558; x++)
            for (int z = 222; z <= 258; z++) world().setBiome(new BlockPos(x, 0, z), plains);
    }

    // ---- world generation -----------------------------------------------------------------------------

    @Test
    void newChunksGetOresFlowersNodesAndAStructure() {
        // x 2104 >> 4 = 131 and z 120 >> 4 = 7, so the chunks counted are those around the
        // player's new position far from other tests.
        TestHost.run("tp 2104.5 65 120.5", "tick 1");
        Map<String, Integer> got = contents(world(), 131, 7, 1);
        for (String id : new String[] { "ore_cinnabar", "ore_amber", "moonpetal", "lux_aeterna", "TileNode", "mossy_cobblestone" }) {
            assertTrue(got.containsKey(id), id + " missing in " + got);
        }
        // Passes on any mound start the structure manager knows, not only one in these chunks.
        assertTrue(world().getStructureManager().getStarts().stream().anyMatch(s -> s instanceof WorldGenMound.Start));
    }

    @Test
    void magicalForestChunksGetTreesWithManaPods() {
        net.minecraft.world.biome.Biome forest = TestHost.get().getServer().getBiome(new ResourceLocation("dratabex", "magical_forest"));
        // Sets the magical forest biome on x 2976..3023 and z -16..31, the 3 × 3 chunks around
        // chunk (187, 0), before the player's arrival loads them.
        for (int x = 2976; x < 3024; x++)
            for (int z = -16; z < 32; z++) world().setBiome(new BlockPos(x, 0, z), forest);
        TestHost.run("tp 3000.5 65 8.5", "tick 1");
        Map<String, Integer> got = contents(world(), 187, 0, 1);
        assertTrue(got.containsKey("elderwood_log") && got.containsKey("elderwood_leaves") && got.containsKey("mana_pod"), got.toString());
    }

    @Test
    void travellingEastReachesMagicalForestWithTreesPodsAndLustrewood() {
        Biome forest = TestHost.get().getServer().getBiome(new ResourceLocation("dratabex", "magical_forest"));
        // Here the test sets no biome: at x 4500 the world's own layout must already be magical
        // forest. 4500 >> 4 = 281 is the chunk counted.
        String out = TestHost.run("tp 4500.5 65 8.5", "tick 1");
        assertSame(forest, world().func_226691_t_(player().func_233580_cy_()), out);
        Map<String, Integer> got = contents(world(), 281, 0, 1);
        assertTrue(got.containsKey("elderwood_log") && got.containsKey("mana_pod"), got.toString());
        out = TestHost.run("/dratabex_lustrewood");
        assertTrue(out.contains("Teleported to lustrewood tree at "), out);
    }

    @Test
    void startLogShowsTheBankerPieceAddedToTheFiveVillagePools() throws Exception {
        // A separate host on a fresh folder that gets only quit, so the log holds just what
        // starting and stopping print.
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main",
                Files.createTempDirectory("dratabex-start").toString()).redirectErrorStream(true).start();
        p.getOutputStream().write("quit\n".getBytes(StandardCharsets.UTF_8));
        p.getOutputStream().close();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        for (String kind : new String[] { "plains", "desert", "savanna", "taiga", "snowy" }) {
            assertTrue(log.contains("Injected banker house piece into village pool minecraft:village/" + kind + "/houses"), log);
        }
        // No pool or piece lookup may have failed during start-up.
        assertFalse(log.contains("Could not find"), log);
    }

    @Test
    void cavesGetCrystalClusters() {
        BlockState air = Blocks.field_150350_a.func_176223_P();
        // Carves air in a checkerboard through y 10..50 of chunk (140, 0) (x 2240..2255), leaving
        // plenty of exposed stone faces; flag 2 updates clients without neighbour updates.
        for (int x = 2240; x < 2256; x++)
            for (int z = 0; z < 16; z++)
                for (int y = 10; y <= 50; y++)
                    if (((x + y + z) & 1) == 0) world().func_180501_a(new BlockPos(x, y, z), air, 2);
        // Populates that one chunk directly, then only its contents are counted.
        world().populateChunk(new ChunkPos(140, 0));
        assertTrue(contents(world(), 140, 0, 0).keySet().stream().anyMatch(id -> id.startsWith("crystal_")));
    }

    @Test
    void lustrewoodCommandTakesPlayerToTheNearestGrownTreeOrSaysNone() {
        // No grown tree is within 50 blocks of (2600, 300) before the saplings below are grown.
        String out = TestHost.run("tp 2600.5 65 300.5", "tick 1", "/dratabex_lustrewood 50");
        assertTrue(out.contains("No lustrewood tree found within 50 blocks"), out);
        // From (2600.5, 300.5), the tree at (2607, 300) is 7 away, (2593, 291) about 11.4 and
        // (2611, 305) about 12.1, so the middle entry is the nearest.
        for (int[] at : new int[][] { { 2611, 305 }, { 2607, 300 }, { 2593, 291 } }) {
            BlockPos sapling = new BlockPos(at[0], 64, at[1]);
            TestHost.run("setblock " + at[0] + " 64 " + at[1] + " dratabex:sapling_lustrewood");
            BlockState state = world().func_180495_p(sapling);
            // A fixed seed makes each growth repeatable; grow must report true for every sapling.
            assertTrue(((SaplingBlock) state.func_177230_c()).grow(world(), sapling, state, new Random(1)));
        }
        out = TestHost.run("/dratabex_lustrewood 50");
        assertTrue(out.contains("Teleported to lustrewood tree at 2607, 64, 300"), out);
        // Beside the trunk, not inside its lowest log.
        assertEquals(2608, player().func_233580_cy_().func_177958_n());
    }

    // ---- the abyssal realm ----------------------------------------------------------------------------

    @Test
    void portalTakesPlayerIntoTheMazeAndBack() {
        // Standing in the portal block for 100 ticks takes the player into the realm.
        TestHost.run("setblock 560 65 50 dratabex:abyssal_portal", "tp 560.5 65 50.5", "tick 100");
        World realm = player().field_70170_p;
        assertSame(TileEldritchPortal.ABYSSAL_REALM, realm.func_234923_W_());
        assertEquals(new BlockPos(8, 52, 8), player().func_233580_cy_());
        Block stone = ConfigBlocks.blockEldritchStone.get();
        assertSame(stone, realm.func_180495_p(new BlockPos(8, MazeHandler.FLOOR_Y, 8)).func_177230_c());
        // Cells here are 16 blocks wide. (24, 24) is the diagonal neighbour, built on arrival;
        // (40, 8) is two cells east and not built.
        assertSame(stone, realm.func_180495_p(new BlockPos(24, MazeHandler.FLOOR_Y, 24)).func_177230_c(), "the cells around are built");
        assertTrue(realm.func_180495_p(new BlockPos(40, MazeHandler.FLOOR_Y, 8)).func_196958_f(), "cells further out are not");
        // The return portal stands at (12, 51, 8), four blocks east of the arrival point.
        assertSame(ConfigBlocks.blockEldritchPortal.get(), realm.func_180495_p(new BlockPos(12, 51, 8)).func_177230_c());

        // Moving into the next cell builds the cells around it, and its doorways open onto them.
        String out = TestHost.run("tp 24.5 51 8.5", "tick 1", "look 40 50 8");
        assertTrue(out.contains("abyssal_stone_block"), out);
        for (Direction side : Direction.Plane.HORIZONTAL)
            for (int i = 6; i <= 9; i++) {
                // Doorway blocks i = 6..9 on each edge of that cell: x 31 east, x 16 west, z 15
                // south, z 0 north.
                BlockPos door = side.func_82601_c() != 0 ? new BlockPos(side.func_82601_c() > 0 ? 31 : 16, 51, i) : new BlockPos(16 + i, 51, side.func_82599_e() > 0 ? 15 : 0);
                assertFalse(realm.func_180495_p(door).func_177230_c() == ConfigBlocks.blockEldritchNothing.get(), "sealed " + door);
            }

        // Moving the player straight into the return portal; 100 ticks take them back to the
        // overworld.
        player().func_70634_a(12.5D, 51.0D, 8.5D);
        TestHost.run("tick 100");
        assertSame(World.field_234918_g_, player().field_70170_p.func_234923_W_());
    }

    @Test
    void altarOpensNearbyLocksForAPlayerWithGogglesAndFragment() throws ReflectiveOperationException {
        BlockPos lock = new BlockPos(590, 65, 66);
        TestHost.run("tp 590.5 65 58.5", "setblock 590 65 60 dratabex:abyssal_altar", "setblock 590 65 66 dratabex:abyssal_lock");
        // Holds two knowledge fragments, so the use that opens the lock can be shown to take one.
        player().func_184611_a(Hand.MAIN_HAND, new ItemStack(ConfigItems.itemKnowledgeFragment.get(), 2));
        String out = TestHost.run("use 590 65 60");
        // Without goggles the altar use passes and the lock block stays.
        assertTrue(out.contains("PASS"), "no goggles: " + out);
        assertSame(ConfigBlocks.blockEldritchLock.get(), world().func_180495_p(lock).func_177230_c());

        player().func_184201_a(EquipmentSlotType.HEAD, new ItemStack(ConfigItems.itemGoggles.get()));
        // Reads temporary warp before the use, or -1 if the capability is absent.
        int temp = player().getCapability(DratabexCapabilities.KNOWLEDGE).map(IPlayerKnowledge::getWarpTemp).orElse(-1);
        // Grants the research through the command, then uses the altar again.
        out = TestHost.run("/dratabex research Dev ABYSSALWHISPERS", "use 590 65 60");
        assertTrue(out.contains("CONSUME"), out);
        assertTrue(world().func_180495_p(lock).func_196958_f());
        // One of the two fragments was consumed.
        assertEquals(1, player().func_184614_ca().func_190916_E());
        // The altar's 2 temporary warp reaches the client as its notification.
        assertEquals(temp + 2, player().getCapability(DratabexCapabilities.KNOWLEDGE).map(IPlayerKnowledge::getWarpTemp).orElse(-1));
        assertTrue(notifications().contains("Your temporary warp grows."), notifications().toString());
    }

    /** The texts of the client's notifications, as its overlay draws them. */
    private static List<Object> notifications() throws ReflectiveOperationException {
        // The list is a private static field, read by reflection with a null target, and each
        // entry's private text field is read the same way.
        Field list = PlayerNotifications.class.getDeclaredField("notifications");
        list.setAccessible(true);
        List<Object> texts = new ArrayList<>();
        for (Object n : (List<?>) list.get(null)) {
            Field text = n.getClass().getDeclaredField("text");
            text.setAccessible(true);
            texts.add(text.get(n));
        }
        return texts;
    }

    @Test
    void trapHurtsAPlayerNearIt() {
        // The trap lies under the player's feet; 40 ticks beside it must lower health.
        TestHost.run("tp 575.5 65 80.5", "setblock 575 64 80 dratabex:abyssal_trap");
        float before = player().func_110143_aJ();
        TestHost.run("tick 40");
        assertTrue(player().func_110143_aJ() < before);
        // Removes the trap, so the area is left clear for later tests.
        TestHost.run("setblock 575 64 80 minecraft:air");
    }
}
