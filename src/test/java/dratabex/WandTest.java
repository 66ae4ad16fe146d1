/*
 * Drives wands through the shared console host. Each test resets the player Dev with a freshly
 * built wand via holdWand, types commands such as use and tick through TestHost.run, then inspects
 * blocks, entities and the wand's stored mana. Spend is measured against the amount holdWand
 * stored, so a test must keep the ItemStack holdWand returned. Each scenario has its own x column
 * near z 10, so leftovers from one test do not reach another.
 */
package dratabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.nodes.NodeType;
import dratabex.api.wands.WandRod;
import dratabex.client.gui.GuiFocusPouch;
import dratabex.common.config.ConfigEnchantments;
import dratabex.common.entities.projectile.EntityEmber;
import dratabex.common.items.wands.ItemFocusPouch;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.misc.PacketFocusChangeToServer;
import dratabex.common.lib.world.DratabexWorldGenerator;
import dratabex.common.tiles.TileNode;
import dratabex.common.tiles.TileWarded;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effects;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;

/** Wands, foci, the focus pouch, rods and wand enchantments, played from the console host (area x 400-499, z 10). */
class WandTest {
    /**
     * The row every wand test stands on. Targets at z 12 lie just ahead of a player at Z + 0.5
     * facing south.
     */
    private static final int Z = 10;

    /**
     * Resolves a namespaced id such as dratabex:focus_fire to its registered Item.
     */
    private static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    private static ServerPlayerEntity dev() {
        return TestHost.get().getPlayer();
    }

    private static World world() {
        return dev().field_70170_p;
    }

    private static ItemWandCasting wands() {
        return (ItemWandCasting) item("dratabex:wand_casting");
    }

    /**
     * Returns the registry id of the block at the position, e.g. minecraft:air once excavation has
     * removed stone.
     */
    private static String block(int x, int y, int z) {
        return world().func_180495_p(new BlockPos(x, y, z)).func_177230_c().getRegistryName().toString();
    }

    /**
     * Clears Dev (survival, full health, not sneaking), puts a wand (default iron cap and wood rod) with the focus and
     * the mana of every primal in hotbar slot 0, stands Dev at (x + 0.5, 64, Z + 0.5) facing south, and waits out any
     * cast cooldown.
     */
    private static ItemStack holdWand(String focus, int mana, int x, float pitch) {
        ServerPlayerEntity p = dev();
        p.closeContainer();
        p.field_71071_by.func_174888_l();
        // Clears the abilities' creative flag; the mana checks in these tests assume a survival
        // player.
        p.field_71075_bZ.field_75098_d = false;
        // Sneaking changes what some foci do (the trade focus picks a block), so every setup
        // starts upright.
        p.func_226284_e_(false);
        p.func_70606_j(20.0F);
        ItemStack wand = new ItemStack(wands());
        // Stores the same amount in every primal, so any aspect's spend can be read as that amount
        // minus what is left.
        for (Aspect a : Aspect.getPrimalAspects()) wands().storeMana(wand, a, mana);
        if (focus != null) wands().setFocus(wand, new ItemStack(item("dratabex:focus_" + focus)));
        p.field_71071_by.func_70299_a(0, wand);
        p.field_71071_by.field_70461_c = 0;
        // Yaw 0 faces south (+z) and a positive pitch looks down. Pitch 30 aims at the ground a
        // few blocks ahead; pitch 0 aims at eye-level blocks at y 65.
        p.func_70012_b(x + 0.5D, 64.0D, Z + 0.5D, 0.0F, pitch);
        // Lets ticks pass before the caller casts, so a cooldown left by an earlier cast is over.
        TestHost.run("tick 41");
        return wand;
    }

    /**
     * Mana spent since the wand held before. For example, 2000 stored and 1945 left gives 55.
     */
    private static int spent(ItemStack wand, int before, Aspect aspect) {
        return before - wands().getMana(wand, aspect);
    }

    private static LivingEntity summon(String id, double x, double z) {
        // The summon command prints the new entity's id after a '#'. The first such number is
        // looked up in the world.
        Matcher m = Pattern.compile("#(\\d+)").matcher(TestHost.run("summon " + id + " " + x + " 64 " + z));
        assertTrue(m.find());
        return (LivingEntity) world().func_73045_a(Integer.parseInt(m.group(1)));
    }

    @Test
    void projectileAndPrimalFociHurtWhatTheyHitAndSpendTheirCost() {
        // focus, aspect checked, its spend with the iron cap (1.1, earth 1.0)
        Object[][] cases = {
            { "fire", Aspect.FIRE, 55 }, { "frost", Aspect.WATER, 22 }, { "shock", Aspect.AIR, 55 },
            { "moss_goblin", Aspect.EARTH, 20 }, { "primal", null, 0 },
        };
        // Cases stand two blocks apart, so a projectile or pig left by one case does not reach the
        // next.
        int x = 405;
        for (Object[] c : cases) {
            // Pitch 30 looks down at the pig summoned 2.5 blocks ahead.
            ItemStack wand = holdWand((String) c[0], 2000, x, 30.0F);
            LivingEntity pig = summon("minecraft:pig", x + 0.5D, Z + 3.0D);
            assertTrue(TestHost.run("use").contains("use: SUCCESS"));
            TestHost.run("tick 20");
            assertTrue(pig.func_110143_aJ() < 10.0F, c[0] + " left the pig whole");
            if (c[1] != null) {
                // With the iron cap, a base of 50 fire costs 50 × 1.1 = 55 and a base of 20 water
                // costs 22. Earth's factor of 1.0 leaves its 20 unchanged.
                assertEquals((int) c[2], spent(wand, 2000, (Aspect) c[1]), (String) c[0]);
            } else {
                // The primal focus draws on every primal at once, so each aspect is checked only
                // against a floor of 50, not an exact spend.
                for (Aspect a : Aspect.getPrimalAspects()) assertTrue(spent(wand, 2000, a) >= 50, "primal " + a);
            }
            if (c[0].equals("fire")) assertTrue(pig.isBurning());
            // Frost must leave the slowness effect on the pig.
            if (c[0].equals("frost")) assertTrue(pig.func_70644_a(Effects.field_76421_d));
            // Removes the pig, so the next case's projectile can only hit its own target.
            pig.func_70106_y();
            x += 2;
        }
    }

    @Test
    void blockFociDigWardAndTradeTheBlockAimedAt() {
        // Excavation: the stone at eye level goes, for 15 earth.
        ItemStack wand = holdWand("excavation", 1000, 415, 0.0F);
        // Setblock and use run in one batch, so the stone is in place before the cast.
        TestHost.run("setblock 415 65 12 minecraft:stone", "use");
        assertEquals("minecraft:air", block(415, 65, 12));
        assertEquals(15, spent(wand, 1000, Aspect.EARTH));

        // Warding: the stone becomes a warded block owned by Dev; warding it again gives the stone back for free.
        wand = holdWand("warding", 1000, 418, 0.0F);
        TestHost.run("setblock 418 65 12 minecraft:stone", "use");
        assertEquals("dratabex:warded_block", block(418, 65, 12));
        assertTrue(((TileWarded) world().func_175625_s(new BlockPos(418, 65, 12))).isOwnerOrTrusted(dev()));
        // Order is read after the first ward, so the second cast can be shown to cost nothing.
        int order = wands().getMana(wand, Aspect.ORDER);
        // Waits 6 ticks before the repeated cast, as each repeated cast in this test does.
        TestHost.run("tick 6", "use");
        assertEquals("minecraft:stone", block(418, 65, 12));
        assertEquals(order, wands().getMana(wand, Aspect.ORDER));

        // Equal trade: sneak-cast picks stone; a cast on dirt needs a stone from the inventory and swaps it in.
        wand = holdWand("trade", 1000, 421, 0.0F);
        dev().func_226284_e_(true);
        TestHost.run("setblock 421 65 12 minecraft:stone", "use");
        dev().func_226284_e_(false);
        // The inventory holds no stone yet, so this cast must leave the dirt where it is.
        TestHost.run("setblock 421 65 12 minecraft:dirt", "tick 6", "use");
        assertEquals("minecraft:dirt", block(421, 65, 12), "traded without a stone to give");
        TestHost.run("give minecraft:stone", "tick 6", "use");
        assertEquals("minecraft:stone", block(421, 65, 12));
        // No inventory line may still list stone: the one stone given was spent on the swap.
        assertTrue(TestHost.run("inv").lines().noneMatch(l -> l.matches("\\s+\\d+: \\d+ stone")));
    }

    @Test
    void portableHoleOpensATunnelThatClosesAfterItsDuration() {
        ItemStack wand = holdWand("portable_hole", 1000, 430, 0.0F);
        // The air at z 14 ends the tunnel after two stone blocks, which fixes the cost at two
        // blocks.
        TestHost.run("setblock 430 65 12 minecraft:stone", "setblock 430 65 13 minecraft:stone",
                "setblock 430 65 14 minecraft:air", "use");
        assertEquals("dratabex:portable_hole", block(430, 65, 12));
        assertEquals(22, spent(wand, 1000, Aspect.AIR), "two blocks deep at 10 air each, iron cap");
        // Only the first block opens on the cast tick.
        TestHost.run("tick 1");
        assertEquals("dratabex:portable_hole", block(430, 65, 13), "the tunnel goes on the next tick");
        // After 125 more ticks both blocks are stone again, so the hole's duration ends within
        // that window.
        TestHost.run("tick 125");
        assertEquals("minecraft:stone", block(430, 65, 12));
        assertEquals("minecraft:stone", block(430, 65, 13));
    }

    @Test
    void nodeCaptureFocusSealsTheNodeIntoTheJarBelowIt() {
        // A wand with no mana is held only so Dev is reset and placed before the node is made.
        holdWand(null, 0, 440, 0.0F);
        BlockPos at = new BlockPos(440, 65, 12);
        DratabexWorldGenerator.createNodeAt((ServerWorld) world(), at, NodeType.NORMAL, null, new AspectList().add(Aspect.FIRE, 20));
        TestHost.run("setblock 440 64 12 dratabex:warded_jar");
        TileNode node = (TileNode) world().func_175625_s(at);

        // A wood rod holds 25 of each primal: too little for the 25 (27.5 with the iron cap) a capture costs.
        ItemStack wand = holdWand("node_capture", 2500, 440, 37.0F);
        TestHost.run("use");
        // A timer still at 0 and untouched fire show the refused capture cost nothing.
        assertEquals(0, node.captureTimer);
        assertEquals(2500, wands().getMana(wand, Aspect.FIRE));

        wand = holdWand("node_capture", 0, 440, 37.0F);
        // The rod is changed before the mana is stored, so the 5000 per primal fits the larger
        // rod.
        wands().setRod(wand, WandRod.rods.get("lustrewood"));
        for (Aspect a : Aspect.getPrimalAspects()) wands().storeMana(wand, a, 5000);
        TestHost.run("use");
        // Wands keep mana in hundredths here: 2500 reads as 25, and the capture's 27.5 is 2750,
        // that is 2500 × 1.1 for the iron cap.
        assertEquals(2750, spent(wand, 5000, Aspect.FIRE));
        // the capture runs 80 ticks from the node's next tick (at most 20 away)
        TestHost.run("tick 101");
        assertEquals("dratabex:node_jar", block(440, 64, 12));
        assertEquals("minecraft:air", block(440, 65, 12));
        assertTrue(TestHost.run("look 440 64 12").contains("fuoco"), "the jar keeps the node's aspects");
    }

    @Test
    void aWandWithoutManaDoesNothing() {
        holdWand("fire", 0, 450, 0.0F);
        TestHost.run("use", "tick 1");
        // Only embers between x 449 and 452 count, so projectiles left elsewhere by other tests do
        // not fail this one.
        assertTrue(world().getAllEntities().stream().noneMatch(e -> e instanceof EntityEmber
                && e.func_213303_ch().field_72450_a > 449 && e.func_213303_ch().field_72450_a < 452));
        // Excavation with no earth must leave the stone in place.
        holdWand("excavation", 0, 452, 0.0F);
        TestHost.run("setblock 452 65 12 minecraft:stone", "use");
        assertEquals("minecraft:stone", block(452, 65, 12));
    }

    @Test
    void aWandOnACauldronMakesACrucible() {
        holdWand(null, 0, 460, 0.0F);
        TestHost.run("setblock 460 64 12 minecraft:cauldron", "setblock 461 64 12 minecraft:stone");
        // On a cauldron the wand reports SUCCESS and converts it. On plain stone the use passes
        // and the block is untouched.
        assertTrue(TestHost.run("use 460 64 12").contains("SUCCESS"));
        assertEquals("dratabex:crucible", block(460, 64, 12));
        assertTrue(TestHost.run("use 461 64 12").contains("PASS"));
        assertEquals("minecraft:stone", block(461, 64, 12));
    }

    @Test
    void focusPouchOpensAndHoldsFociOnly() {
        holdWand(null, 0, 470, 0.0F);
        // Clears the wand holdWand gave, so the pouch lands in hotbar slot 0 (container 45), the
        // focus in 46 and the stone in 47.
        dev().field_71071_by.func_174888_l();
        TestHost.run("give dratabex:focus_pouch", "give dratabex:focus_fire", "give minecraft:stone");
        assertTrue(TestHost.run("use").contains("screen: GuiFocusPouch"));
        assertInstanceOf(GuiFocusPouch.class, TestHost.get().getScreen());
        // container slots: 0-17 the pouch, 45-53 the hotbar (45 holds the pouch itself and is locked)
        assertTrue(TestHost.run("slot 46", "slot 0").endsWith("carried 0 air\n"));
        // Pouch slot 1 refuses the stone, so it is still carried after the click.
        assertTrue(TestHost.run("slot 47", "slot 1").endsWith("carried 1 stone\n"), "the pouch took a stone");
        // Puts the stone back in its hotbar slot.
        TestHost.run("slot 47");
        // Clicking the locked slot 45 must pick nothing up.
        assertTrue(TestHost.run("slot 45").endsWith("carried 0 air\n"), "the open pouch was picked up");
        dev().closeContainer();
        // After closing, the stored contents must hold only the fire focus, with the second slot
        // empty.
        ItemStack pouch = dev().field_71071_by.func_70301_a(0);
        ItemStack[] held = ((ItemFocusPouch) pouch.func_77973_b()).getInventory(pouch);
        assertEquals(item("dratabex:focus_fire"), held[0].func_77973_b());
        assertTrue(held[1].func_190926_b());
    }

    @Test
    void switchingTheFocusFromThePouchChangesTheWandsFocus() {
        ItemStack wand = holdWand("frost", 0, 475, 0.0F);
        ItemStack pouch = new ItemStack(item("dratabex:focus_pouch"));
        ItemFocusPouch pouches = (ItemFocusPouch) pouch.func_77973_b();
        ItemStack[] inside = pouches.getInventory(pouch);
        // The fire focus goes in pouch slot 3, so the swap can be seen to return frost to that
        // same slot.
        inside[3] = new ItemStack(item("dratabex:focus_fire"));
        pouches.setInventory(pouch, inside);
        dev().field_71071_by.func_70299_a(5, pouch);

        // Handing the packet straight to the server swaps the wand's frost focus with the pouch's
        // fire focus, in place.
        PacketHandler.INSTANCE.sendToServer(new PacketFocusChangeToServer(dev(), "FF"));
        assertEquals(item("dratabex:focus_fire"), wands().getFocusItem(wand).func_77973_b());
        assertEquals(item("dratabex:focus_frost"), pouches.getInventory(pouch)[3].func_77973_b());

        // An unknown key leaves the focus as it was.
        PacketHandler.INSTANCE.sendToServer(new PacketFocusChangeToServer(dev(), "NONE_SUCH"));
        assertEquals(item("dratabex:focus_fire"), wands().getFocusItem(wand).func_77973_b());

        // REMOVE takes the focus off the wand and puts it in the player's main inventory.
        PacketHandler.INSTANCE.sendToServer(new PacketFocusChangeToServer(dev(), "REMOVE"));
        assertNull(wands().getFocus(wand));
        assertTrue(dev().field_71071_by.field_70462_a.stream().anyMatch(s -> s.func_77973_b() == item("dratabex:focus_fire")));
    }

    @Test
    void primalRodRechargesOverTicksUpToATenth() {
        holdWand(null, 0, 480, 0.0F);
        ItemStack staff = new ItemStack(wands());
        wands().setRod(staff, WandRod.rods.get("primal_staff"));
        ItemStack blaze = new ItemStack(wands());
        wands().setRod(blaze, WandRod.rods.get("blaze"));
        dev().field_71071_by.func_70299_a(1, staff);
        dev().field_71071_by.func_70299_a(2, blaze);
        // 200 ticks at one point (100 stored) every 50 ticks gives 4 points, 400 across the
        // primals. The blaze rod gains one fire point, 100, in the same time.
        TestHost.run("tick 200");
        int total = 0;
        for (Aspect a : Aspect.getPrimalAspects()) total += wands().getMana(staff, a);
        assertEquals(400, total, "one primal point every 50 ticks");
        assertEquals(100, wands().getMana(blaze, Aspect.FIRE), "the blaze rod: one fire point every 200 ticks");
        assertEquals(0, wands().getMana(blaze, Aspect.WATER));

        // With every primal at a tenth of the maximum, 50 more ticks must add nothing, so recharge
        // stops at that level.
        int tenth = wands().getMaxMana(staff) / 10;
        for (Aspect a : Aspect.getPrimalAspects()) wands().storeMana(staff, a, tenth);
        TestHost.run("tick 50");
        for (Aspect a : Aspect.getPrimalAspects()) assertEquals(tenth, wands().getMana(staff, a));
    }

    @Test
    void enchantmentsLowerManaCostAndMendGear() {
        // Pitch -30 aims upward, so the casts hit nothing that could change the spend.
        ItemStack wand = holdWand("fire", 1000, 490, -30.0F);
        TestHost.run("use");
        assertEquals(55, spent(wand, 1000, Aspect.FIRE));
        wand = holdWand("fire", 1000, 490, -30.0F);
        EnchantmentHelper.func_82782_a(Collections.singletonMap(ConfigEnchantments.FRUGAL.get(), 2), wand);
        TestHost.run("use");
        // 110% less 20% is 90% of a base of 50, so the spend drops from 55 to 45.
        assertEquals(45, spent(wand, 1000, Aspect.FIRE), "Frugal II takes 20% off the 110%");

        ItemStack pick = new ItemStack(item("minecraft:iron_pickaxe"));
        // Gives the pickaxe 10 damage for Repair to mend.
        pick.func_196085_b(10);
        EnchantmentHelper.func_82782_a(Collections.singletonMap(ConfigEnchantments.REPAIR.get(), 2), pick);
        dev().field_71071_by.func_70299_a(3, pick);
        TestHost.run("tick 80");
        // 80 ticks hold two 40-tick mends of 2, so damage goes from 10 to 6.
        assertEquals(6, pick.func_77952_i(), "Repair II mends 2 every 40 ticks");
    }
}
