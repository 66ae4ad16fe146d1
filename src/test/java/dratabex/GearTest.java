/*
 * Exercises the mod's tools, armour, ring and harness on the live server player from TestHost,
 * moving time forward with tick commands and checking inventory, attributes, ability flags and
 * world blocks. Before each test, standClear empties the inventory, clears three ability flags,
 * restores full health and places the player at x 690.5. After each test, back empties the
 * inventory again and returns the player near the origin. The player and static Config values are
 * shared by all tests, so tests that change Config put the old value back in finally blocks.
 */
package dratabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dratabex.common.config.Config;
import dratabex.common.config.ConfigItems;
import dratabex.common.entities.projectile.EntityPhlogiston;
import dratabex.common.lib.events.EventHandlerRunic;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.misc.PacketFlyToServer;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.DispenserBlock;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.hooks.BasicEventHooks;

/** Tools, armour and baubles, worn by Dev in x 680..699. */
class GearTest {

    /**
     * Looks the player up from TestHost on each call instead of keeping it in a field, so every
     * test acts on whichever player the host holds at that moment.
     */
    private static ServerPlayerEntity dev() {
        return TestHost.get().getPlayer();
    }

    @BeforeEach
    void standClear() {
        // The inventory and flags are reset before the single tick at the end, so per-tick
        // handlers see the cleared state before the test body starts.
        dev().field_71071_by.func_174888_l();
        dev().field_71075_bZ.field_75098_d = false;
        dev().field_71075_bZ.field_75101_c = false;
        dev().field_71075_bZ.field_75100_b = false;
        // Health is set to the player's own maximum so the shield test can compare health before
        // and after a hit from a known start.
        dev().func_70606_j(dev().func_110138_aP());
        dev().func_70012_b(690.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        TestHost.run("tick 1");
    }

    @AfterEach
    void back() {
        // Only the two flags the harness tests set are cleared here; the tick runs before the
        // teleport, so handlers see the emptied inventory while the player is still in the test
        // area.
        dev().field_71071_by.func_174888_l();
        dev().field_71075_bZ.field_75101_c = false;
        dev().field_71075_bZ.field_75100_b = false;
        TestHost.run("tick 1");
        dev().func_70012_b(0.5D, 65.0D, 0.5D, 0.0F, 0.0F);
    }

    @Test
    void voidToolsMendWhileCarried() {
        // Both void tools start at damage 10 and must be at 7 after 60 ticks, which is 3 points
        // mended while merely carried. One sits in hotbar slot 3 and one in main-inventory slot
        // 12, so mending must work outside the hotbar too.
        ItemStack pick = new ItemStack(ConfigItems.itemPickVoid.get());
        pick.func_196085_b(10);
        ItemStack sword = new ItemStack(ConfigItems.itemSwordVoid.get());
        sword.func_196085_b(10);
        dev().field_71071_by.func_70299_a(3, pick);
        dev().field_71071_by.func_70299_a(12, sword);
        TestHost.run("tick 60");
        assertEquals(7, dev().field_71071_by.func_70301_a(3).func_77952_i());
        assertEquals(7, dev().field_71071_by.func_70301_a(12).func_77952_i());
    }

    @Test
    void elementalHoeTillsTheSquareAroundTheBlockUnlessSneaking() {
        // Lays a 7 by 5 floor at y 63 (x 683..689, z 38..42) and clears y 64 above it, so every
        // block the hoe could reach can be tilled and the edges can be checked.
        ServerWorld world = (ServerWorld) dev().field_70170_p;
        for (int x = 683; x <= 689; x++)
            for (int z = 38; z <= 42; z++) {
                world.func_180501_a(new BlockPos(x, 63, z), Blocks.field_196658_i.func_176223_P(), 3);
                world.func_180501_a(new BlockPos(x, 64, z), Blocks.field_150350_a.func_176223_P(), 3);
            }
        // Using the hoe at 684,40 must till the whole 3 by 3 square x 683..685, z 39..41, and
        // leave the hoe at damage 9, matching the nine tilled blocks.
        TestHost.run("give dratabex:hoe_elemental", "use 684 63 40");
        for (int x = 683; x <= 685; x++)
            for (int z = 39; z <= 41; z++)
                assertEquals(Blocks.field_150458_ak, world.func_180495_p(new BlockPos(x, 63, z)).func_177230_c(), x + " " + z);
        assertEquals(9, dev().func_184614_ca().func_77952_i());
        // Sneaking is switched off in finally so a failing command cannot leave the shared player
        // sneaking. While sneaking, only the target at 688 is tilled and its neighbour at 689
        // keeps the original block.
        dev().func_226284_e_(true);
        try {
            TestHost.run("use 688 63 40");
        } finally {
            dev().func_226284_e_(false);
        }
        assertEquals(Blocks.field_150458_ak, world.func_180495_p(new BlockPos(688, 63, 40)).func_177230_c());
        assertEquals(Blocks.field_196658_i, world.func_180495_p(new BlockPos(689, 63, 40)).func_177230_c());
    }

    @Test
    void elementalAxeFellsTheWholeTrunk() {
        ServerWorld world = (ServerWorld) dev().field_70170_p;
        // Builds a five-log column at x 692, y 64..68 plus one side log at 693,68 touching the
        // top, so felling must follow connected logs sideways as well as upward.
        for (int y = 64; y <= 68; y++) world.func_180501_a(new BlockPos(692, y, 40), Blocks.field_196617_K.func_176223_P(), 3);
        world.func_180501_a(new BlockPos(693, 68, 40), Blocks.field_196617_K.func_176223_P(), 3);
        ItemStack axe = new ItemStack(ConfigItems.itemAxeElemental.get());
        BlockPos cut = new BlockPos(692, 64, 40);
        BlockState log = world.func_180495_p(cut);
        // The first log is removed by hand before the item's mined-block hook is called directly,
        // as a real break would do. The hook must then remove the other five logs; six logs in all
        // matches the expected damage of 6.
        world.func_175655_b(cut, true);
        axe.func_77973_b().func_179218_a(axe, world, log, cut, dev());
        for (int y = 64; y <= 68; y++) assertTrue(world.func_175623_d(new BlockPos(692, y, 40)), "log left at " + y);
        assertTrue(world.func_175623_d(new BlockPos(693, 68, 40)), "branch left");
        assertEquals(6, axe.func_77952_i());
    }

    @Test
    void travellersBootsSpeedUpAndRaiseTheStepOnlyWhileWorn() {
        // Base speed is read before the boots go on. Worn, speed must be exactly 1.5 times that
        // and step height 1.0. Moved into the inventory, both return to the base speed and the 0.6
        // step height.
        double plain = dev().func_233637_b_(Attributes.field_233821_d_);
        dev().func_184201_a(EquipmentSlotType.FEET, new ItemStack(ConfigItems.itemBootsTraveller.get()));
        TestHost.run("tick 1");
        assertEquals(plain * 1.5D, dev().func_233637_b_(Attributes.field_233821_d_), 1.0E-6);
        assertEquals(1.0F, dev().field_70138_W);
        ItemStack boots = dev().func_184582_a(EquipmentSlotType.FEET);
        dev().func_184201_a(EquipmentSlotType.FEET, ItemStack.field_190927_a);
        dev().field_71071_by.func_70441_a(boots);
        TestHost.run("tick 1");
        assertEquals(plain, dev().func_233637_b_(Attributes.field_233821_d_), 1.0E-6);
        assertEquals(0.6F, dev().field_70138_W);

        // Boots taken off and kept nowhere on the player take the step back as well.
        dev().field_71071_by.func_174888_l();
        // This time the inventory is already empty, so the step height must drop back even though
        // the boots end up nowhere on the player.
        dev().func_184201_a(EquipmentSlotType.FEET, new ItemStack(ConfigItems.itemBootsTraveller.get()));
        TestHost.run("tick 1");
        assertEquals(1.0F, dev().field_70138_W);
        dev().func_184201_a(EquipmentSlotType.FEET, ItemStack.field_190927_a);
        TestHost.run("tick 1");
        assertEquals(0.6F, dev().field_70138_W);
    }

    @Test
    void runicRingChargesAShieldThatAbsorbsAHit() {
        // Shield cost is forced to 0 so charging depends only on time. One ring gives a maximum
        // charge of 5, 220 ticks fill it, and a 3-point hit leaves health unchanged and the charge
        // at 5 - 3 = 2.
        int cost = Config.shieldCost;
        try {
            Config.shieldCost = 0;
            dev().field_71071_by.func_70441_a(new ItemStack(ConfigItems.itemRingRunic.get()));
            assertEquals(5, EventHandlerRunic.getMaxCharge(dev()));
            TestHost.run("tick 220");
            assertEquals(5, EventHandlerRunic.INSTANCE.runicCharge.get(dev().func_110124_au()));
            float health = dev().func_110143_aJ();
            dev().func_70097_a(DamageSource.field_76367_g, 3.0F);
            assertEquals(health, dev().func_110143_aJ());
            assertEquals(2, EventHandlerRunic.INSTANCE.runicCharge.get(dev().func_110124_au()));
        } finally {
            Config.shieldCost = cost;
        }
    }

    @Test
    void runicShieldNeedsManaFromAWandAndDropsWithTheGear() {
        // Here the configured shield cost stays in place, and 100 ticks with only the ring must
        // leave the charge at 0. Emptying the inventory must then drop the maximum charge to 0.
        dev().field_71071_by.func_70441_a(new ItemStack(ConfigItems.itemRingRunic.get()));
        TestHost.run("tick 100");
        assertEquals(0, EventHandlerRunic.INSTANCE.runicCharge.get(dev().func_110124_au()), "charged without a wand");
        dev().field_71071_by.func_174888_l();
        TestHost.run("tick 1");
        assertEquals(0, EventHandlerRunic.getMaxCharge(dev()));
    }

    @Test
    void hoverHarnessFliesOnTheFlyPacketAndNothingElseDoes() {
        // The fly packet is sent with nothing worn first, proving that the packet alone never
        // starts flight.
        PacketHandler.INSTANCE.sendToServer(new PacketFlyToServer(true));
        TestHost.run("tick 1");
        assertFalse(dev().field_71075_bZ.field_75100_b, "flew without a harness");

        // Wearing the harness must set the allow-flight flag within one tick, and only then may
        // the packet turn flying on.
        dev().func_184201_a(EquipmentSlotType.CHEST, new ItemStack(ConfigItems.itemHoverHarness.get()));
        TestHost.run("tick 1");
        assertTrue(dev().field_71075_bZ.field_75101_c);
        PacketHandler.INSTANCE.sendToServer(new PacketFlyToServer(true));
        TestHost.run("tick 1");
        assertTrue(dev().field_71075_bZ.field_75100_b);

        // With the harness off, or worn out, flight does not start again.
        dev().field_71075_bZ.field_75100_b = false;
        ItemStack harness = dev().func_184582_a(EquipmentSlotType.CHEST);
        // Damage set to one below the maximum counts as worn out: the packet must not restart
        // flight. Taking the harness off must stop it as well.
        harness.func_196085_b(harness.func_77958_k() - 1);
        PacketHandler.INSTANCE.sendToServer(new PacketFlyToServer(true));
        TestHost.run("tick 1");
        assertFalse(dev().field_71075_bZ.field_75100_b, "flew with a worn-out harness");
        dev().func_184201_a(EquipmentSlotType.CHEST, ItemStack.field_190927_a);
        PacketHandler.INSTANCE.sendToServer(new PacketFlyToServer(true));
        TestHost.run("tick 1");
        assertFalse(dev().field_71075_bZ.field_75100_b, "flew after taking the harness off");
    }

    @Test
    void hoverHarnessTakenOffTakesItsFlightBack() {
        // Using the given harness must equip it; the test checks this through the allow-flight
        // flag it sets.
        TestHost.run("give dratabex:hover_harness", "use", "tick 1");
        assertTrue(dev().field_71075_bZ.field_75101_c);
        // Taken off and thrown away at once: no tick of the harness runs, the player's does.
        String out = TestHost.run("slot 37", "slot 0", "drop 690 64 8", "tick 1");
        // The output must name the dropped harness, which shows it really left the player before
        // the flag is checked.
        assertTrue(out.contains("hover_harness"), out);
        assertFalse(dev().field_71075_bZ.field_75101_c, "flight stayed with the harness off");
    }

    @Test
    void dispenserFiresPhlogiston() {
        ServerWorld world = (ServerWorld) dev().field_70170_p;
        // Calls the dispenser behaviour registered for phlogiston directly on a stack of 3. It
        // must return a stack of 2 and spawn exactly one projectile in the box around the
        // dispenser. The projectile and the block are then removed for later tests.
        BlockPos pos = new BlockPos(695, 64, 5);
        TestHost.run("setblock 695 64 5 minecraft:dispenser");
        ItemStack stack = new ItemStack(ConfigItems.itemPhlogiston.get(), 3);
        ItemStack left = DispenserBlock.getBehavior(stack.func_77973_b()).dispense(IBlockSource.of(world, pos), stack);
        assertEquals(2, left.func_190916_E());
        List<EntityPhlogiston> shots = world.func_217357_a(EntityPhlogiston.class, new AxisAlignedBB(693, 60, 3, 698, 70, 8));
        assertEquals(1, shots.size());
        shots.forEach(e -> e.func_70106_y());
        TestHost.run("setblock 695 64 5 minecraft:air");
    }

    @Test
    void serverSendsItsSharedSettingsToAPlayerAtLogin() {
        // allowMirrors is set to the opposite of CallowMirrors, so the login event can be seen
        // copying the setting back. The old value is restored in finally because Config is static.
        boolean mirrors = Config.allowMirrors;
        try {
            Config.allowMirrors = !Config.CallowMirrors;
            BasicEventHooks.firePlayerLoggedIn(dev());
            assertEquals(Config.CallowMirrors, Config.allowMirrors);
        } finally {
            Config.allowMirrors = mirrors;
        }
    }
}
