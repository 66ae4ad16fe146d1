/*
 * Drives the crafting blocks through the shared TestHost: each test places blocks and items with
 * console commands such as setblock, give, use, slot and tick, then reads the resulting tiles, the
 * player's knowledge capability and the command output. freshPlayer runs before every test,
 * emptying the player's hands and inventory and granting all research, so a test that removes a
 * research key affects only itself. Helpers put the player at height 65, build an open arcane
 * workbench or focal manipulator at a given x, and fill the 3x3 grid by clicking container slots.
 * Each test works at its own coordinates, so blocks left by one do not meet another.
 */
package dratabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.matrix.MatrixStack;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.nodes.NodeType;
import dratabex.api.wands.FocusUpgradeType;
import dratabex.api.wands.ItemFocusBasic;
import dratabex.client.gui.GuiArcaneWorkbench;
import dratabex.client.gui.GuiFocalManipulator;
import dratabex.common.container.ContainerFocalManipulator;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.lib.world.DratabexWorldGenerator;
import dratabex.common.tiles.TileArcaneWorkbench;
import dratabex.common.tiles.TileDeconstructionTable;
import dratabex.common.tiles.TileFocalManipulator;
import dratabex.common.tiles.TileInfusionMatrix;
import dratabex.common.tiles.TileJarFillable;
import dratabex.common.tiles.TilePedestal;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.IDyeableArmorItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

/** Arcane workbench, infusion altar, deconstruction table, focal manipulator, robe dyes. x 300-399. */
class CraftingTest {
    /**
     * Both are set again before each test from the host's single player; world is that player's
     * world.
     */
    private ServerPlayerEntity player;
    private World world;

    @BeforeEach
    void freshPlayer() {
        player = TestHost.get().getPlayer();
        world = player.field_70170_p;
        player.closeContainer();
        player.field_71071_by.func_174888_l();
        // The carried stack is emptied too, since slot clicks in an earlier test can leave an item
        // on the cursor.
        player.field_71071_by.setCarriedStack(ItemStack.field_190927_a);
        // Granting every research lets a test take away one key and check that the block refuses.
        TestHost.run("/dratabex research Dev all");
    }

    private void at(double x, double z) {
        // Y is fixed at 65, the height at which the blocks in these tests are set; x and z are
        // taken as given.
        player.func_70012_b(x, 65.0D, z, 0.0F, 0.0F);
    }

    private TileEntity tile(int x, int y, int z) {
        // Gives null when no tile stands there, which the altar test relies on to see that the
        // matrix is not placed yet.
        return world.func_175625_s(new BlockPos(x, y, z));
    }

    /** A plain table turned into a workbench by a wand, its screen open; the wand lies in the workbench. */
    private TileArcaneWorkbench workbench(int x) {
        at(x + 0.5D, 2.5D);
        // The assertion reads the combined output of all four commands, so it does not tell which
        // of the two uses opened the screen.
        String out = TestHost.run("setblock " + x + " 65 0 dratabex:table", "give dratabex:wand_casting",
                "use " + x + " 65 0", "use " + x + " 65 0");
        assertTrue(out.contains("screen: GuiArcaneWorkbench"), out);
        return (TileArcaneWorkbench) tile(x, 65, 0);
    }

    /** Puts one item of each id into the grid cells (container slots 2-10) by slot clicks. */
    private void grid(String... cells) {
        for (int i = 0; i < cells.length; i++) {
            // Each cell is filled through container slot 38: give one item, pick it up, drop it
            // into cell i's slot. For example, the centre cell, index 4, goes to slot 6. Null
            // cells are skipped and stay empty.
            if (cells[i] != null) TestHost.run("give " + cells[i] + " 1", "slot 38", "slot " + (2 + i));
        }
    }

    private static final String S = "minecraft:stone";
    /**
     * Eight stones round an air shard in the centre cell, index 4.
     */
    private static final String[] ARCANE_STONE = {S, S, S, S, "dratabex:shard_air", S, S, S, S};

    @Test
    void wandMakesWorkbenchThatCraftsArcaneRecipeAndSpendsTheMana() {
        TileArcaneWorkbench bench = workbench(310);
        ItemStack wand = bench.func_70301_a(TileArcaneWorkbench.WAND_SLOT);
        assertTrue(wand.func_77973_b() instanceof ItemWandCasting, "the wand moved into the workbench");
        assertTrue(player.field_71071_by.func_70301_a(0).func_190926_b());
        ItemWandCasting w = (ItemWandCasting) wand.func_77973_b();
        // Ten is given per primal, and water later reads back as 1000, so the stored amount runs
        // 100 to 1 against the amount given.
        for (Aspect a : Aspect.getPrimalAspects()) w.addMana(wand, a, 10, true);

        grid(ARCANE_STONE);
        // Clicking output slot 0 crafts; the output reports what the cursor holds as "carried
        // <count> <id>".
        String out = TestHost.run("slot 0");
        assertTrue(out.contains("carried 9 arcane_stone"), out);
        // Every primal starts at 1000, so at most 900 means the recipe took at least 100 of earth
        // and fire, while water, untouched, stays at 1000.
        assertTrue(w.getMana(wand, Aspect.EARTH) <= 900 && w.getMana(wand, Aspect.FIRE) <= 900, "the cost spent");
        assertEquals(1000, w.getMana(wand, Aspect.WATER));
        // The test reads tile slots 0-8 as the grid, and each must be empty after the craft.
        for (int i = 0; i < 9; i++) assertTrue(bench.func_70301_a(i).func_190926_b(), "grid used up");
    }

    @Test
    void workbenchRefusesWithoutManaOrResearch() {
        TileArcaneWorkbench bench = workbench(315);
        grid(ARCANE_STONE);
        // The grid is full, but the wand in the workbench holds no mana yet, so the output must
        // stay empty.
        assertTrue(TestHost.run("slot 0").contains("carried 0 air"), "an empty wand crafts nothing");

        ItemStack wand = bench.func_70301_a(TileArcaneWorkbench.WAND_SLOT);
        for (Aspect a : Aspect.getPrimalAspects()) ((ItemWandCasting) wand.func_77973_b()).addMana(wand, a, 10, true);
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(k -> k.removeResearch("ARCANESTONE"));
        // Picking up cell 2's stone and setting it back is how the test prompts a fresh look at
        // the grid after the mana and research changed.
        TestHost.run("slot 2", "slot 2");
        assertTrue(TestHost.run("slot 0").contains("carried 0 air"), "no research, no craft");

        TestHost.run("/dratabex research Dev ARCANESTONE", "slot 2", "slot 2");
        assertTrue(TestHost.run("slot 0").contains("carried 9 arcane_stone"));
        assertTrue(TestHost.get().getScreen() instanceof GuiArcaneWorkbench);

        // The fabric's key ENCHFABRIC names no research entry; the ROBES entry shows the recipe and teaches it.
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(k -> k.removeResearch("ROBES"));
        // Slot 11, the first container slot after the grid cells 2-10, takes the carried stones
        // off the cursor before the fabric grid is laid.
        TestHost.run("slot 11");
        // String in the four edge cells and white wool in the centre, with the corners empty.
        grid(null, "minecraft:string", null, "minecraft:string", "minecraft:white_wool", "minecraft:string", null, "minecraft:string", null);
        assertTrue(TestHost.run("slot 0").contains("carried 0 air"), "ROBES not known, no fabric");
        // Slot 3 is cell 1, which holds string; the double click again prompts a fresh check after
        // ROBES is granted.
        TestHost.run("/dratabex research Dev ROBES", "slot 3", "slot 3");
        assertTrue(TestHost.run("slot 0").contains("carried 1 enchanted_fabric"));
    }

    @Test
    void arcaneLensNeedsNoManaButTheAspectsResearch() {
        workbench(325);
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(k -> k.removeResearch("ASPECTS"));
        // Shards go in cells 1 and 7, gold in 3 and 5, and glass in the centre. With ASPECTS gone,
        // the output stays empty even though the wand is empty either way.
        grid(null, "dratabex:shard_air", null, "minecraft:gold_ingot", "minecraft:glass", "minecraft:gold_ingot",
                null, "dratabex:shard_air", null);
        assertTrue(TestHost.run("slot 0").contains("carried 0 air"), "no research, no lens");

        TestHost.run("/dratabex research Dev ASPECTS", "slot 3", "slot 3");
        String out = TestHost.run("slot 0");
        assertTrue(out.contains("carried 1 arcane_lens"), "an empty wand makes the lens: " + out);
    }

    @Test
    void chargerOnWorkbenchFillsTheWandFromTheAura() {
        TileArcaneWorkbench bench = workbench(320);
        // The charger is set on top of the workbench at y 66. The mana command is given the
        // workbench's x and z with 50, and 100 ticks are 5 seconds at 20 ticks a second.
        TestHost.run("setblock 320 66 0 dratabex:workbench_charger", "/dratabex mana 320 0 50", "tick 100");
        ItemStack wand = bench.func_70301_a(TileArcaneWorkbench.WAND_SLOT);
        int total = 0;
        // Summed across every primal, so the test does not depend on which aspect the charger
        // fills; at the 100-to-1 scale, 500 is five given units.
        for (Aspect a : Aspect.getPrimalAspects()) total += ((ItemWandCasting) wand.func_77973_b()).getMana(wand, a);
        assertEquals(500, total, "one unit a second for 5 seconds");
    }

    @Test
    void altarCommandBuildsOverTicksAndRefusesAnUnknownOutput() {
        at(380.5D, 40.5D);
        String out = TestHost.run("/dratabex altar dratabex:no_such_thing");
        // An unknown output is refused at once, and the command reports result 0.
        assertTrue(out.contains("No infusion recipe found for: dratabex:no_such_thing"), out);
        assertTrue(out.contains("result: 0"), out);

        out = TestHost.run("/dratabex altar");
        assertFalse(out.contains("Empty infusion altar built!"), "built over ticks, not at once: " + out);
        out = TestHost.run("tick 20");
        assertTrue(out.contains("Empty infusion altar built!"), out);
        // With no output named, the empty altar's matrix ends up at y 66, one lower than the y 67
        // of the recipe altar in the next test.
        assertTrue(tile(380, 66, 40) instanceof TileInfusionMatrix);
        // An empty altar scans as INVALID_LOCATION, while the recipe altar scans as
        // VALID_WITH_RECIPE.
        assertTrue(TestHost.run("/dratabex_scan_altar 380 66 40").contains("Status: INVALID_LOCATION"));
    }

    @Test
    void wandOnTheMatrixInfusesFromJarsAndPedestals() {
        at(350.5D, 0.5D);
        String out = TestHost.run("/dratabex altar dratabex:tennants_jar");
        assertNull(tile(350, 67, 0), "the matrix comes last");
        // The output of the command and of the 20 ticks is joined, as the built message appears
        // only after ticking.
        out += TestHost.run("tick 20");
        // For this recipe the message reports 4 pedestals and 3 essence types.
        assertTrue(out.contains("Infusion altar built for: ") && out.contains(" (4 pedestals, 3 essence types)"), out);
        TilePedestal centre = (TilePedestal) tile(350, 65, 0);
        // The centre pedestal starts with a warded jar, the item the infusion turns into the
        // output.
        assertEquals("warded_jar", centre.func_70301_a(0).func_77973_b().getRegistryName().func_110623_a());

        out = TestHost.run("/dratabex_scan_altar");
        assertTrue(out.contains("Status: VALID_WITH_RECIPE") && out.contains("Pedestals: 4 total, 4 with items"), out);

        // The wand is given and used on the matrix at y 67 to begin the infusion.
        TestHost.run("give dratabex:wand_casting", "use 350 67 0");
        TileInfusionMatrix matrix = (TileInfusionMatrix) tile(350, 67, 0);
        assertTrue(matrix.crafting, "the wand started the infusion");
        matrix.instability = 0.0F; // no random mishaps in the test
        // After 100 ticks the infusion is still running; after 600 in all it must have finished.
        TestHost.run("tick 100");
        assertTrue(matrix.crafting, "still drawing essence");
        TestHost.run("tick 500");
        assertFalse(matrix.crafting);
        assertEquals("tennants_jar", centre.func_70301_a(0).func_77973_b().getRegistryName().func_110623_a());
        int components = 0;
        int essence = 0;
        // Scans a 17x17 square at y 65 around the matrix, x 342-358 and z -8 to 8. Non-empty
        // pedestals other than the centre count as leftover components, and jar amounts are
        // summed.
        for (int dx = -8; dx <= 8; dx++) {
            for (int dz = -8; dz <= 8; dz++) {
                TileEntity te = tile(350 + dx, 65, dz);
                if (te instanceof TilePedestal && (dx != 0 || dz != 0) && !((TilePedestal) te).func_70301_a(0).func_190926_b()) components++;
                if (te instanceof TileJarFillable) essence += ((TileJarFillable) te).amount;
            }
        }
        assertEquals(0, components, "the components were drawn in");
        // 3 * 64 = 192 is the starting total the test assumes, so 192 - 40 = 152 should remain.
        assertEquals(3 * 64 - 40, essence, "16 water, 16 order and 8 aura drawn from the jars");
    }

    @Test
    void infusionDoesNotStartWithoutTheResearchOrWithAComponentMissing() {
        at(350.5D, 60.5D);
        TestHost.run("/dratabex altar dratabex:tennants_jar", "tick 20", "give dratabex:wand_casting");
        TileInfusionMatrix matrix = (TileInfusionMatrix) tile(350, 67, 60);
        // Removing JARS alone must stop the wand from starting this recipe.
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(k -> k.removeResearch("JARS"));
        TestHost.run("use 350 67 60");
        assertFalse(matrix.crafting, "no research");
        TestHost.run("/dratabex research Dev JARS");
        TilePedestal ring = null;
        // Walks x 346-354 along the centre's row, skipping dx 0, and takes the first pedestal
        // found; assertNotNull fails if none lies within 4 blocks.
        for (int dx = -4; dx <= 4 && ring == null; dx++) {
            TileEntity te = tile(350 + dx, 65, 60);
            if (dx != 0 && te instanceof TilePedestal) ring = (TilePedestal) te;
        }
        assertNotNull(ring);
        // Emptying one ring pedestal leaves the altar valid, but it no longer matches the recipe.
        ring.func_70299_a(0, ItemStack.field_190927_a);
        TestHost.run("use 350 67 60");
        assertFalse(matrix.crafting, "a component missing");
        assertTrue(TestHost.run("/dratabex_scan_altar 350 67 60").contains("Status: VALID_NO_RECIPE"));
    }

    private short pool(String tag) {
        // Reads the player's aspect pool for one tag, or -1 when the player has no knowledge
        // capability, which would then fail the before + 1 check.
        return player.getCapability(DratabexCapabilities.KNOWLEDGE).map(k -> k.getAspectPoolFor(tag)).orElse((short) -1);
    }

    @Test
    void deconstructionTableBreaksAnItemIntoAnAspectTakenFromItsScreen() {
        at(340.5D, 2.5D);
        // The helmet, clicked from slot 28 into the table's slot 0, is refused and stays on the
        // cursor.
        String out = TestHost.run("setblock 340 65 0 dratabex:deconstruction_table", "use 340 65 0",
                "give minecraft:chainmail_helmet", "slot 28", "slot 0");
        assertTrue(out.contains("screen: GuiDeconstructionTable"), out);
        TileDeconstructionTable table = (TileDeconstructionTable) tile(340, 65, 0);
        assertTrue(table.func_70301_a(0).func_190926_b(), "an item without aspects is not taken");

        // Slot 28 puts the helmet back, and the two stones, given into the next hotbar cell, are
        // picked up from slot 29 and put into the table; 45 ticks let one of them break.
        TestHost.run("slot 28", "give minecraft:stone 2", "slot 29", "slot 0", "tick 45");
        assertEquals(Aspect.EARTH, table.aspect, "stone is earth");
        assertEquals(1, table.func_70301_a(0).func_190916_E(), "one item broken");
        TestHost.run("tick 60");
        // While the table still holds the aspect, 60 more ticks break no further stone.
        assertEquals(1, table.func_70301_a(0).func_190916_E(), "no further item while the aspect waits");

        short before = pool("terra");
        Screen screen = TestHost.get().getScreen();
        // Clicks 4 pixels inside the cell at (64, 48) of a 176x166 panel centred on the screen. On
        // a 400x300 screen that is x 112 + 68 = 180 and y 67 + 52 = 119.
        screen.func_231044_a_((screen.field_230708_k_ - 176) / 2 + 64 + 4, (screen.field_230709_l_ - 166) / 2 + 48 + 4, 0);
        assertNull(table.aspect, "the aspect went to the player");
        assertEquals(before + 1, pool("terra"));
        TestHost.run("tick 45");
        // Taking the aspect lets the second stone break within 45 ticks, emptying the slot.
        assertTrue(table.func_70301_a(0).func_190926_b() && table.aspect == Aspect.EARTH, "the next item broke");

        // The earth aspect is taken again, clearing the table before the redstone goes in.
        screen.func_231044_a_((screen.field_230708_k_ - 176) / 2 + 64 + 4, (screen.field_230709_l_ - 166) / 2 + 48 + 4, 0);
        TestHost.run("give minecraft:redstone", "slot 29", "slot 0", "tick 45");
        assertNotNull(table.aspect, "redstone's deep compounds come down to a primal");
        assertTrue(table.aspect.isPrimal());
    }

    /** A focal manipulator with the screen open, a node full of primal mana beside it and a fire focus in it. */
    private TileFocalManipulator manipulator(int x, int levels) {
        at(x + 0.5D, 2.5D);
        AspectList mana = new AspectList();
        for (Aspect a : Aspect.getPrimalAspects()) mana.add(a, 30000);
        TestHost.run("setblock " + x + " 65 0 dratabex:focal_manipulator");
        // The node holds 30000 of each primal and stands 3 blocks along z and 2 above the
        // manipulator.
        DratabexWorldGenerator.createNodeAt((ISeedReader) world, new BlockPos(x, 67, 3), NodeType.NORMAL, null, mana);
        // The player's level count comes from the argument, so a test can pay for an upgrade or be
        // refused one.
        player.field_71068_ca = levels;
        // The focus is given into the hotbar, picked up from container slot 28 and put into the
        // manipulator's slot 0.
        String out = TestHost.run("give dratabex:focus_fire", "use " + x + " 65 0", "slot 28", "slot 0");
        assertTrue(TestHost.get().getScreen() instanceof GuiFocalManipulator, out);
        return (TileFocalManipulator) tile(x, 65, 0);
    }

    @Test
    void focalManipulatorScreenAppliesAnUpgradeToTheFocus() {
        TileFocalManipulator table = manipulator(330, 10);
        TestHost.run("tick 1");
        Screen screen = TestHost.get().getScreen();
        screen.func_230430_a_(new MatrixStack(), 0, 0, 0.0F);
        // After one draw of the screen, k and l are the top-left of a 190x234 panel centred on it,
        // for example 105 and 33 on a 400x300 screen.
        int k = (screen.field_230708_k_ - 190) / 2;
        int l = (screen.field_230709_l_ - 234) / 2;
        screen.func_231044_a_(k + 48 + 32 + 4, l + 104 + 4, 0); // the third rank-1 choice of a fire focus: extend
        screen.func_231044_a_(k + 60, l + 90, 0); // the start button
        // A size above 0 marks a running upgrade, and upgrade holds the chosen type's id.
        assertTrue(table.size > 0, "the upgrade started");
        assertEquals(FocusUpgradeType.extend.id, table.upgrade);
        assertEquals(2, player.field_71068_ca, "8 levels for rank 1");

        // After 1000 ticks the focus must have extend at level 1, and size must be back to 0.
        TestHost.run("tick 1000");
        ItemStack focus = table.func_70301_a(0);
        assertEquals(1, ((ItemFocusBasic) focus.func_77973_b()).getUpgradeLevel(focus, FocusUpgradeType.extend));
        assertEquals(0, table.size);
    }

    @Test
    void focalManipulatorRefusesWithoutLevelsOrForAnUpgradeTheRankDoesNotOffer() {
        TileFocalManipulator table = manipulator(335, 7);
        // The open container is driven directly through func_75140_a with an upgrade id; the test
        // reads true as the upgrade having started.
        ContainerFocalManipulator menu = (ContainerFocalManipulator) player.openContainer;
        assertFalse(menu.func_75140_a(player, FocusUpgradeType.extend.id), "7 levels are too few");
        player.field_71068_ca = 20;
        assertFalse(menu.func_75140_a(player, FocusUpgradeType.treasure.id), "a fire focus offers no treasure");
        // Neither refusal started anything or took levels: size stays 0 and all 20 levels remain.
        assertEquals(0, table.size);
        assertEquals(20, player.field_71068_ca);
        // With 20 levels, extend starts, and a second request while it runs is refused.
        assertTrue(menu.func_75140_a(player, FocusUpgradeType.extend.id));
        assertFalse(menu.func_75140_a(player, FocusUpgradeType.extend.id), "busy");
        // Taking the focus out and back in drops the pending upgrade rather than granting it unpaid.
        TestHost.run("slot 0", "slot 0", "tick 10");
        ItemStack focus = table.func_70301_a(0);
        assertEquals(0, ((ItemFocusBasic) focus.func_77973_b()).getUpgradeLevel(focus, FocusUpgradeType.extend));
        assertEquals(0, table.size);
    }

    /** What the server's crafting recipes make of the stacks laid in a 3x3 grid. */
    private ItemStack craft(ItemStack... stacks) {
        // A 3x3 grid with no container behind it; stacks fill slots 0 onward in row order, so the
        // third argument lands in the top-right cell, index 2.
        CraftingInventory grid = new CraftingInventory(null, 3, 3);
        for (int i = 0; i < stacks.length; i++) grid.func_70299_a(i, stacks[i]);
        // The first recipe of that type matching the grid assembles the result; with none, an
        // empty stack is returned.
        return world.func_199532_z().func_215371_a(IRecipeType.field_222149_a, grid, world)
                .map(r -> r.func_77572_b(grid)).orElse(ItemStack.field_190927_a);
    }

    private static ItemStack item(String id) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)));
    }

    @Test
    void robeArmourIsDyedByTheCraftingRecipe() {
        // The robe goes in cell 0 and the dye item in cell 2, with cell 1 empty between them.
        ItemStack robe = craft(item("dratabex:chestplate_robe"), ItemStack.field_190927_a, new ItemStack(Items.field_222083_lx));
        assertEquals("chestplate_robe", robe.func_77973_b().getRegistryName().func_110623_a());
        int blue = ((IDyeableArmorItem) robe.func_77973_b()).func_200886_f(robe);
        // The colour is a packed RGB int, with the low byte blue and bits 16-23 red. For example,
        // 0x3C44AA gives blue 170 against red 60.
        assertTrue((blue & 255) > (blue >> 16 & 255), "blue dye makes it blue: " + Integer.toHexString(blue));

        ItemStack voidRobe = craft(item("dratabex:helmet_void_robe"), new ItemStack(Items.field_222083_lx));
        assertEquals("helmet_void_robe", voidRobe.func_77973_b().getRegistryName().func_110623_a());
        // A void robe helmet given the same dye must end with exactly the same colour.
        assertEquals(blue, ((IDyeableArmorItem) voidRobe.func_77973_b()).func_200886_f(voidRobe));

        assertTrue(craft(item("dratabex:chestplate_robe"), item("minecraft:stone")).func_190926_b(), "stone is no dye");
        // Two robes with one dye give no result.
        assertTrue(craft(item("dratabex:chestplate_robe"), item("dratabex:boots_robe"), new ItemStack(Items.field_222083_lx)).func_190926_b(), "two robes");
    }
}
