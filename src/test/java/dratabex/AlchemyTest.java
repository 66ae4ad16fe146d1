/*
 * Integration tests for the alchemy blocks, run against a live TestHost. Each test drives one
 * shared server player through text commands (tp, setblock, give, use, drop, tick, slot, button,
 * look) and checks either the block data string that look returns or the item entities counted
 * around a position. Before each test the player's open screen is closed and the inventory and
 * carried stack are emptied. Helper methods build the common fixtures: a boiling crucible and a
 * fueled alchemy furnace.
 */
package dratabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dratabex.common.entities.EntitySpecialItem;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.tiles.TileJarBrain;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Crucible, phials and jars, tubes, furnaces, alchemical forge, crystallizer, brain jar, resonator. x 200-299. */
class AlchemyTest {
    /**
     * The same player object comes from TestHost for every test, which is why freshPlayer has to
     * reset its state before each one.
     */
    private ServerPlayerEntity player;
    private World world;

    /**
     * The player is shared, so items, a carried stack or an open screen left by one test would
     * leak into the next; this resets them first.
     */
    @BeforeEach
    void freshPlayer() {
        player = TestHost.get().getPlayer();
        world = player.field_70170_p;
        player.closeContainer();
        clearInventory();
    }

    private void clearInventory() {
        // The carried stack is emptied separately, so an item held on the cursor by a screen click
        // does not survive the reset.
        player.field_71071_by.func_174888_l();
        player.field_71071_by.setCarriedStack(ItemStack.field_190927_a);
    }

    /** Empties the hands, then gives the item into hotbar slot 0. */
    private void hold(String id, int count) {
        // Emptying first means the given item lands in hotbar slot 0. Tests rely on this when they
        // click that slot or expect "0: 1 phial" from inv.
        clearInventory();
        TestHost.run("give " + id + " " + count);
    }

    private static String look(int x, int y, int z) {
        // Returns the host's text description of the block at that position, including its stored
        // data, which the assertions search with contains.
        return TestHost.run("look " + x + " " + y + " " + z);
    }

    private List<ItemEntity> itemsNear(int x, int y, int z, double range) {
        // The box is the block's unit cube grown by range on every side: range 1 covers the 3 by 3
        // by 3 blocks centred on it.
        return world.func_217357_a(ItemEntity.class, new AxisAlignedBB(new BlockPos(x, y, z)).func_186662_g(range));
    }

    /**
     * Sums stack sizes, not entities, and matches only the path of the registry name. Two entities
     * of one iron_ingot each therefore count as 2.
     */
    private static int count(List<? extends ItemEntity> items, String itemName) {
        int n = 0;
        for (ItemEntity e : items) {
            if (e.func_92059_d().func_77973_b().getRegistryName().func_110623_a().equals(itemName)) n += e.func_92059_d().func_190916_E();
        }
        return n;
    }

    /** A boiling crucible over lava at (x, 64, z), filled with one bucket of water. */
    private void boilingCrucible(int x, int z) {
        // The player stands three blocks off on both axes, close enough to reach the crucible. The
        // lava goes one block below it at y 63.
        TestHost.run("tp " + (x + 3) + " 64 " + (z + 3), "setblock " + x + " 63 " + z + " minecraft:lava",
                "setblock " + x + " 64 " + z + " dratabex:crucible");
        hold("minecraft:water_bucket", 1);
        // 160 ticks gives the crucible time to heat after the bucket is poured in; the check then
        // needs exactly one bucket, 1000.
        TestHost.run("use " + x + " 64 " + z, "tick 160");
        assertTrue(look(x, 64, z).contains("Amount:1000"), "the bucket fills the crucible");
    }

    /** An alchemy furnace at (x, 64, z) fed one coal and the given items, through its screen. */
    private String fedAlchemyFurnace(int x, int z, String item, int count) {
        clearInventory();
        TestHost.run("give minecraft:coal 1", "give " + item + " " + count);
        // Coal lands in hotbar slot 0 and the item in slot 1, which this screen numbers 29 and 30.
        // Clicking each of those and then a furnace slot moves the coal into slot 1 and the item
        // into slot 0. The text from the last command is returned.
        return TestHost.run("setblock " + x + " 64 " + z + " dratabex:alchemy_furnace", "use " + x + " 64 " + z,
                "slot 29", "slot 1", "slot 30", "slot 0");
    }

    @Test
    void crucibleDissolvesThrownItemsAndMakesARecipeFromItsCatalyst() {
        boilingCrucible(200, 200);
        // Grants the duplication research, so the clay ball later counts as a catalyst instead of
        // dissolving.
        TestHost.run("/dratabex research Dev ALCHEMICALDUPLICATION");
        hold("minecraft:dirt", 2);
        TestHost.run("drop 200 65 200", "tick 20");
        // Each dirt dissolves into 2 earth, so two dirt give 4.
        assertTrue(look(200, 64, 200).contains("{key:\"terra\",amount:4}"), "two dirt dissolve into 4 earth");

        hold("minecraft:clay_ball", 2);
        TestHost.run("drop 200 65 200 1", "tick 20");
        String before = look(200, 64, 200);
        // One clay ball adds 1 earth and 1 water: earth goes 4 to 5 and water appears at 1.
        assertTrue(before.contains("{key:\"terra\",amount:5}") && before.contains("{key:\"acqua\",amount:1}"), before);
        // Now the crucible holds what the clay duplication asks for: the next clay ball is its catalyst.
        TestHost.run("drop 200 65 200 1", "tick 20");
        String after = look(200, 64, 200);
        // The recipe takes 2 earth and 1 water, so earth falls 5 to 3 and no water aspect remains.
        assertTrue(after.contains("{key:\"terra\",amount:3}") && !after.contains("acqua"), after);
        // Each recipe also costs fluid: 1000 becomes 950.
        assertTrue(after.contains("Amount:950"), "a recipe uses up water: " + after);
        List<EntitySpecialItem> out = world.func_217357_a(EntitySpecialItem.class, new AxisAlignedBB(new BlockPos(200, 64, 200)).func_186662_g(3));
        assertEquals(2, count(out, "clay_ball"), "the output floats out as a special item");
    }

    @Test
    void crucibleMakesARecipeOnlyForAThrowerWithItsResearch() {
        boilingCrucible(250, 220);
        // Removing both research entries means neither the golem core nor the clay can act as a
        // catalyst yet.
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(k -> {
            k.removeResearch("GOLEMCORES");
            k.removeResearch("ALCHEMICALDUPLICATION");
        });
        hold("minecraft:dirt", 3);
        TestHost.run("drop 250 65 220");
        hold("minecraft:emerald", 1);
        TestHost.run("drop 250 65 220");
        hold("dratabex:golem_core", 1);
        // Three dirt and an emerald go in first, so the crucible already holds aspects when the
        // core arrives; with no research, the core just dissolves into 4 mind.
        TestHost.run("drop 250 65 220", "tick 20");
        assertTrue(look(250, 64, 220).contains("{key:\"cognizione\",amount:4}"), "no research: the core dissolves");
        hold("dratabex:golem_core", 1);
        // After the research is granted, the second core is dropped into the same crucible and
        // comes out as exactly one special item.
        TestHost.run("/dratabex research Dev GOLEMCORES", "drop 250 65 220", "tick 20");
        List<EntitySpecialItem> out = world.func_217357_a(EntitySpecialItem.class, new AxisAlignedBB(new BlockPos(250, 64, 220)).func_186662_g(3));
        assertEquals(1, out.size());
        assertTrue(out.get(0).func_92059_d().func_77978_p().toString().contains("CoreType:2"), "a gather core");

        // The clay duplication (water 1, earth 2) the same way: the second clay ball finds its aspects held.
        hold("minecraft:clay_ball", 3);
        // The first clay ball dissolves to 1 water. The second finds its aspects present, but with
        // no research it also dissolves, which brings water to 2.
        TestHost.run("drop 250 65 220 1", "tick 20", "drop 250 65 220 1", "tick 20");
        assertTrue(look(250, 64, 220).contains("{key:\"acqua\",amount:2}"), "no research: the clay dissolves");
        // The third clay ball, dropped after the research is granted, runs the duplication and
        // floats out as two clay balls.
        TestHost.run("/dratabex research Dev ALCHEMICALDUPLICATION", "drop 250 65 220 1", "tick 20");
        out = world.func_217357_a(EntitySpecialItem.class, new AxisAlignedBB(new BlockPos(250, 64, 220)).func_186662_g(3));
        assertEquals(2, count(out, "clay_ball"));
    }

    @Test
    void crucibleOnlyDissolvesWhileBoilingWater() {
        // Over lava but dry: no heat builds and the dirt stays an item.
        TestHost.run("tp 213 64 203", "setblock 210 63 200 minecraft:lava", "setblock 210 64 200 dratabex:crucible", "tick 160");
        hold("minecraft:dirt", 1);
        TestHost.run("drop 210 65 200", "tick 20");
        assertTrue(look(210, 64, 200).contains("Heat:0s,Aspects:[]"));
        assertEquals(1, count(itemsNear(210, 64, 200, 1), "dirt"));

        // Water but no fire below: it never boils.
        TestHost.run("setblock 212 64 200 dratabex:crucible");
        hold("minecraft:water_bucket", 1);
        TestHost.run("use 212 64 200", "tick 160");
        hold("minecraft:dirt", 1);
        TestHost.run("drop 212 65 200", "tick 20");
        assertTrue(look(212, 64, 200).contains("Heat:0s,Aspects:[]"));
        assertEquals(1, count(itemsNear(212, 64, 200, 1), "dirt"));
    }

    @Test
    void phialTakesTenEssenceFromTheCrucibleIntoAJarAndBack() {
        boilingCrucible(220, 200);
        // Six dirt give 12 earth. A phial takes 10, leaving 2.
        hold("minecraft:dirt", 6);
        TestHost.run("drop 220 65 200", "tick 20", "setblock 222 64 200 dratabex:warded_jar");
        hold("dratabex:phial", 1);
        TestHost.run("use 220 64 200");
        assertTrue(TestHost.run("inv").contains("phial_filled {Aspects:[{key:\"terra\",amount:10}]}"));
        assertTrue(look(220, 64, 200).contains("{key:\"terra\",amount:2}"));

        TestHost.run("use 222 64 200");
        assertTrue(look(222, 64, 200).contains("Aspect:\"terra\",Amount:10s"), "the phial pours into the jar");
        // Pouring puts the empty phial back in hotbar slot 0.
        assertTrue(TestHost.run("inv").contains("0: 1 phial\n"), "and comes back empty");

        // Two earth left is less than a phial: the crucible gives nothing.
        TestHost.run("use 220 64 200");
        assertTrue(TestHost.run("inv").contains("0: 1 phial\n"));
        // The jar gives its ten back.
        TestHost.run("use 222 64 200");
        assertTrue(TestHost.run("inv").contains("phial_filled"));
        // Taking the ten back leaves the jar at 0 but still a jar block to look at.
        assertTrue(look(222, 64, 200).contains("Amount:0s"));
    }

    @Test
    void tubeCarriesEssenceFromAnAlembicIntoAJar() {
        boilingCrucible(230, 200);
        // Five dirt give exactly 10 earth. The alembic on top of the crucible draws it off, and
        // the tube beside the alembic feeds the jar below the tube; 200 ticks is enough to empty
        // the crucible.
        hold("minecraft:dirt", 5);
        TestHost.run("drop 230 65 200", "tick 20", "setblock 230 65 200 dratabex:alembic",
                "setblock 231 64 200 dratabex:warded_jar", "setblock 231 65 200 dratabex:essence_tube", "tick 200");
        assertTrue(look(230, 65, 200).contains("Amount:0s"), "the alembic passed all it drew on");
        assertTrue(look(231, 64, 200).contains("Aspect:\"terra\",Amount:10s"));
        assertTrue(look(230, 64, 200).contains("Aspects:[]"));
    }

    @Test
    void reservoirFillsThroughATubeAndAJarDrawsItBack() {
        // The reservoir sits directly on top of the tube, and the tube directly on top of where
        // the furnace will stand.
        TestHost.run("tp 243 64 203", "setblock 240 65 200 dratabex:essence_tube", "setblock 240 66 200 dratabex:essence_reservoir");
        // Two dirt boil into 4 earth, which climbs the tube into the reservoir.
        fedAlchemyFurnace(240, 200, "minecraft:dirt", 2);
        TestHost.run("tick 300");
        assertTrue(look(240, 66, 200).contains("{key:\"terra\",amount:4}"), "the reservoir pulls from the tube it faces");
        // The jar replaces the emptied furnace at the tube's lower end, and over 300 ticks it
        // draws all 4 back out of the reservoir.
        TestHost.run("setblock 240 64 200 dratabex:warded_jar", "tick 300");
        assertTrue(look(240, 64, 200).contains("Amount:4s"), "the jar out-pulls the reservoir");
        assertTrue(look(240, 66, 200).contains("Aspects:[]"));
    }

    @Test
    void resonatorReportsTheEssenceInATube() {
        // Three tubes in a row lead to a jar under the last tube; the furnace under the first tube
        // feeds them.
        TestHost.run("tp 253 64 203", "setblock 250 65 200 dratabex:essence_tube", "setblock 251 65 200 dratabex:essence_tube",
                "setblock 252 65 200 dratabex:essence_tube", "setblock 252 64 200 dratabex:warded_jar");
        fedAlchemyFurnace(250, 200, "minecraft:dirt", 2);
        hold("dratabex:resonator", 1);
        String empty = TestHost.run("use 251 65 200");
        // split with a limit of -1 keeps trailing empty parts, so pieces minus one equals the
        // number of [message] markers: one for a tube with only suction.
        assertEquals(1, empty.split("\\[message]", -1).length - 1, "an empty tube reports its suction only: " + empty);
        String out = "";
        // Essence is only in the middle tube while it passes through, so the test polls one tick
        // at a time, up to 300 tries, until the report shows it.
        for (int i = 0; i < 300 && !out.contains("It holds"); i++) out = TestHost.run("tick 1", "use 251 65 200");
        assertTrue(out.contains("It holds 1 essence of Earth."), "the essence passing through: " + out);
        assertTrue(out.contains("Suction: "), "then its suction: " + out);
    }

    @Test
    void arcaneFurnaceSmeltsDroppedItemsAndLeavesTheRest() {
        // The arcane furnace stands on obsidian; the player is ten blocks away along x.
        TestHost.run("tp 270 64 200", "setblock 260 63 200 minecraft:obsidian", "setblock 260 64 200 dratabex:arcane_furnace");
        hold("minecraft:iron_ore", 2);
        // Items are dropped two blocks above the furnace and fall into it.
        TestHost.run("drop 260 66 200");
        hold("minecraft:dirt", 1);
        TestHost.run("drop 260 66 200", "tick 400");
        assertTrue(look(260, 64, 200).contains("Items:[]"));
        // The ingots are counted two blocks along negative z from the furnace, on its front side.
        assertEquals(2, count(itemsNear(260, 64, 198, 1.5), "iron_ingot"), "ingots leave through the front");
        // The tight 0.5 range counts only dirt still lying at the furnace itself.
        assertEquals(1, count(itemsNear(260, 64, 200, 0.5), "dirt"), "what does not smelt is not taken");

        // A nozzle set down before its furnace links to it once the furnace stands beside it.
        TestHost.run("setblock 265 64 201 dratabex:arcane_furnace_nozzle", "setblock 265 64 202 dratabex:essence_tube", "tick 20",
                "setblock 265 63 200 minecraft:obsidian", "setblock 265 64 200 dratabex:arcane_furnace", "tick 700");
        // Once the nozzle has linked to the furnace and 700 ticks have passed, the resonator on
        // the tube behind the nozzle should name Fire.
        hold("dratabex:resonator", 1);
        String out = TestHost.run("use 265 64 202");
        assertTrue(out.contains("for Fire."), "the nozzle draws fire through the tube: " + out);
    }

    @Test
    void alchemyFurnaceBoilsAnItemIntoEssenceOnlyWithFuel() {
        TestHost.run("tp 283 64 203", "setblock 280 64 200 dratabex:alchemy_furnace");
        clearInventory();
        TestHost.run("give minecraft:dirt 2");
        // The dirt goes from hotbar slot 0 (screen slot 29) into the input slot 0, with no fuel
        // yet.
        String opened = TestHost.run("use 280 64 200", "slot 29", "slot 0", "tick 60");
        assertTrue(opened.contains("screen: GuiAlchemyFurnace"), opened);
        assertTrue(look(280, 64, 200).contains("Aspects:[],BurnTime:0s,FuelTime:0"), "no fuel, no fire");

        // The coal also lands in hotbar slot 0 and goes into fuel slot 1. Within 100 ticks both
        // dirt turn into 4 earth and the item slots are empty.
        TestHost.run("give minecraft:coal 1", "slot 29", "slot 1", "tick 100");
        String out = look(280, 64, 200);
        assertTrue(out.contains("{key:\"terra\",amount:4}") && out.contains("Items:[]"), out);

        // The input slot refuses what has no aspects.
        TestHost.run("give minecraft:brick 1", "slot 29");
        // Clicking the input with a brick leaves it carried, which shows the slot refused it.
        assertTrue(TestHost.run("slot 0").contains("carried 1 brick"));
    }

    @Test
    void alchemicalForgeMakesAChosenRecipeFromPipedEssence() {
        TestHost.run("tp 293 64 204", "/dratabex research Dev ALCHEMICALDUPLICATION",
                "setblock 291 64 200 dratabex:essence_tube", "setblock 292 64 200 dratabex:alchemical_forge");
        // The furnace at x 290 sends 2 earth from one dirt through the tube at 291 to the forge at
        // 292.
        fedAlchemyFurnace(290, 200, "minecraft:dirt", 1);
        TestHost.run("tick 50");
        hold("minecraft:clay_ball", 1);
        // A clay ball boiled in the same furnace adds the water, and more earth, that the
        // duplication needs.
        TestHost.run("use 290 64 200", "slot 29", "slot 0", "tick 100");
        player.closeContainer();

        // A catalyst that is no recipe's offers nothing to choose.
        hold("minecraft:dirt", 1);
        // The forge screen has one slot of its own, so hotbar slot 0 is screen slot 28 here; the
        // dirt is placed in the input and button 0 is pressed.
        String opened = TestHost.run("use 292 64 200", "slot 28", "slot 0", "button 0");
        assertTrue(opened.contains("screen: GuiAlchemicalForge"), opened);
        assertTrue(look(292, 64, 200).contains("Recipes:[]"));
        // Clicking input slot 0 and then hotbar slot 28 takes the dirt back out before the clay
        // goes in.
        TestHost.run("slot 0", "slot 28");

        hold("minecraft:clay_ball", 1);
        TestHost.run("slot 28", "slot 0", "button 0", "tick 300");
        // The output is counted one block along negative z from the forge.
        assertEquals(2, count(itemsNear(292, 64, 199, 1.5), "clay_ball"), "one clay and 1 water + 2 earth make two: "
                + look(290, 64, 200) + look(291, 64, 200) + look(292, 64, 200));
        assertFalse(look(292, 64, 200).contains("Input:"), "the catalyst is used up");
    }

    @Test
    void crystallizerGrowsEssenceIntoCrystals() {
        TestHost.run("tp 203 64 213", "setblock 201 64 210 dratabex:crystallizer");
        // One dirt gives 2 earth to the crystallizer beside the furnace.
        fedAlchemyFurnace(200, 210, "minecraft:dirt", 1);
        TestHost.run("tick 200");
        String out = TestHost.run("use 201 64 210", "slot 0");
        assertTrue(out.contains("screen: GuiCrystalizer"), out);
        // Each earth grows one crystal holding 1 earth, so 2 earth give 2 crystals.
        assertTrue(out.contains("carried 2 crystal_essence {Aspects:[{key:\"terra\",amount:1}]}"), out);
    }

    @Test
    void tennantJarFillsFromATubeOnItsTopAndTakesPhialsOnItsDummies() {
        boilingCrucible(220, 220);
        hold("minecraft:dirt", 5);
        TestHost.run("drop 220 65 220", "tick 20");
        hold("dratabex:tennants_jar", 1);
        // The jar is placed by using the block top at y 63, so it stands at y 64; its other blocks
        // take the clicks at 222. The alembic on the crucible feeds a tube that runs over to one
        // above the jar.
        TestHost.run("use 221 63 220", "setblock 220 65 220 dratabex:alembic", "setblock 220 66 220 dratabex:essence_tube",
                "setblock 221 66 220 dratabex:essence_tube", "tick 300");
        assertTrue(look(221, 64, 220).contains("Aspect:\"terra\",Amount:10s"), look(221, 64, 220));

        hold("dratabex:phial", 1);
        // Using a phial on one of the jar's extra blocks draws from the jar itself, emptying it to
        // 0.
        TestHost.run("use 222 65 221");
        assertTrue(TestHost.run("inv").contains("phial_filled {Aspects:[{key:\"terra\",amount:10}]}"));
        assertTrue(look(221, 64, 220).contains("Amount:0s"));
        TestHost.run("use 222 64 220");
        assertTrue(look(221, 64, 220).contains("Aspect:\"terra\",Amount:10s"), "the phial pours back through another dummy");
        assertTrue(TestHost.run("inv").contains("0: 1 phial\n"));
    }

    @Test
    void brainJarEatsExperienceAndTurnsItIntoMind() {
        TestHost.run("tp 220 64 210", "setblock 210 63 210 minecraft:obsidian", "setblock 210 64 210 dratabex:arcane_furnace",
                "setblock 210 64 208 dratabex:brain_jar");
        hold("minecraft:gold_ore", 2);
        TestHost.run("drop 210 66 210", "tick 400");
        // Two gold ore smelted give two orbs, and the brain jar two blocks away takes in both.
        assertTrue(look(210, 64, 208).contains("xp:2"), "each gold smelted gives one experience orb");

        TileJarBrain jar = (TileJarBrain) world.func_175625_s(new BlockPos(210, 64, 208));
        // 23 more brings the total to 25; three ticks later two lots of ten have become 2 mind,
        // leaving 5 experience.
        jar.addXP(23);
        TestHost.run("tick 3");
        assertTrue(look(210, 64, 208).contains("Aspect:\"cognizione\",AspectFilter:\"cognizione\",Amount:2s"));
        assertEquals(5, jar.xp, "ten experience make one mind");
    }
}
