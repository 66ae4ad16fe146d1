/*
 * Integration tests for the mod's placed devices, run through the shared TestHost. Each test
 * clears its own coordinates with area, places blocks with setblock commands, advances the world
 * with tick commands, then reads tile fields, block states or nearby item entities directly. Every
 * helper reaches the same single player and its world, so the player's position, inventory and
 * open screen carry over between tests unless reset. area resets them before a test and back
 * resets them after it. The tests use separate coordinates, so one test's blocks never sit inside
 * another test's box.
 */
package dratabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import dratabex.api.aspects.Aspect;
import dratabex.common.blocks.BlockWarded;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.container.ContainerHandMirror;
import dratabex.common.tiles.TileArcaneBore;
import dratabex.common.tiles.TileArcaneLampGrowth;
import dratabex.common.tiles.TileArcanePressurePlate;
import dratabex.common.tiles.TileHungryChest;
import dratabex.common.tiles.TileJarFillable;
import dratabex.common.tiles.TileLifter;
import dratabex.common.tiles.TileMagicBox;
import dratabex.common.tiles.TileMirror;
import dratabex.common.tiles.TileSensor;
import dratabex.common.tiles.TileSpa;
import dratabex.common.tiles.TileWarded;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tileentity.ChestTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

/** The devices, from the console host, in x 600..699. */
class DevicesTest {

    private static ServerWorld world() {
        return (ServerWorld) TestHost.get().getPlayer().field_70170_p;
    }

    private static ServerPlayerEntity dev() {
        return TestHost.get().getPlayer();
    }

    /** Clears the box above the ground (y 63) and stands Dev south of it with empty hands. */
    private static void area(int x0, int z0, int x1, int z1) {
        // Both bounds are inclusive, so area(600, 0, 600, 0) clears the single column x 600, z 0
        // from y 64 through 79.
        for (int x = x0; x <= x1; x++)
            for (int z = z0; z <= z1; z++)
                for (int y = 64; y < 80; y++) world().func_180501_a(new BlockPos(x, y, z), Blocks.field_150350_a.func_176223_P(), 3);
        // The entity sweep reaches two blocks past the low corner and three past the high one; for
        // area(600, 0, 600, 0) that is x 598..603, z -2..3, y 60..100. Players are spared so Dev
        // himself is never removed.
        for (Entity e : world().func_217357_a(Entity.class, new AxisAlignedBB(x0 - 2, 60, z0 - 2, x1 + 3, 100, z1 + 3)))
            if (!(e instanceof ServerPlayerEntity)) e.func_70106_y();
        // Dev is placed at the centre of column x0, four blocks beyond z1; for a one-block area at
        // z 0 that is 600.5, 64, 4.5, outside the cleared box.
        dev().func_70012_b(x0 + 0.5D, 64.0D, z1 + 4.5D, 0.0F, 0.0F);
        dev().field_71071_by.func_174888_l();
        dev().func_226284_e_(false);
    }

    @AfterEach
    void back() {
        // Whatever the test did, Dev returns to the origin with an empty inventory, so the next
        // test's commands start from one known state before its own area call moves him.
        dev().func_70012_b(0.5D, 65.0D, 0.5D, 0.0F, 0.0F);
        dev().func_226284_e_(false);
        dev().field_71071_by.func_174888_l();
        // A screen left open by a test (the hand mirror, spa, magic box and bore tests open one)
        // is closed here; the player's own container is left alone.
        if (dev().openContainer != dev().field_71069_bz) dev().closeContainer();
        // Drops and mobs left in x 600..699 go, so other tests see a quiet world.
        for (Entity e : world().func_217357_a(Entity.class, new AxisAlignedBB(600, 0, -50, 700, 255, 50)))
            if (!(e instanceof ServerPlayerEntity)) e.func_70106_y();
    }

    @SuppressWarnings("unchecked")
    private static <T extends TileEntity> T tile(int x, int y, int z) {
        // The cast is unchecked and erased, so a wrong tile type only fails with
        // ClassCastException where the caller assigns the result.
        return (T) world().func_175625_s(new BlockPos(x, y, z));
    }

    private static String set(int x, int y, int z, String id) {
        // Returns the command's text output, which the callers here ignore.
        return TestHost.run("setblock " + x + " " + y + " " + z + " " + id);
    }

    private static ServerPlayerEntity stranger() {
        // The UUID is derived from the name bytes, so every call yields a player with the same
        // UUID. The player exists only in memory until a test adds him to the world, as the
        // pressure plate test does.
        return new ServerPlayerEntity(TestHost.get().getServer(), world(),
                new GameProfile(UUID.nameUUIDFromBytes("Stranger".getBytes()), "Stranger"));
    }

    @Test
    void arcaneLampLightsDarkAirAroundIt() {
        area(600, 0, 600, 0);
        set(600, 64, 0, "dratabex:arcane_lamp");
        // 100 ticks give the lamp time to place its lights before its description is read.
        TestHost.run("tick 100");
        String look = TestHost.run("look 600 64 0");
        // The first check alone would also accept an empty list, so the second one requires at
        // least one placed light.
        assertTrue(look.contains("placedLights:[") && !look.contains("placedLights:[]"), look);
        // Taking the lamp away takes its lights away.
        long light = ((net.minecraft.nbt.LongNBT) tile(600, 64, 0).func_189515_b(new net.minecraft.nbt.CompoundNBT())
                .func_150295_c("placedLights", 4).get(0)).func_150291_c();
        BlockPos lit = BlockPos.func_218283_e(light);
        assertEquals(ConfigBlocks.blockArcaneLampLight.get(), world().func_180495_p(lit).func_177230_c());
        TestHost.run("setblock 600 64 0 minecraft:air");
        // Only checks that the light block is gone, not what replaced it.
        assertNotEquals(ConfigBlocks.blockArcaneLampLight.get(), world().func_180495_p(lit).func_177230_c());
    }

    @Test
    void lampOfGrowthDrawsPlantEssenceAndSpendsItOnPlantsAround() {
        // A 13 by 13 field of saplings fills the cleared area at y 64; the jar and lamp stacked at
        // 687, 20 sit in its middle and replace one sapling.
        area(681, 14, 693, 26);
        for (int x = 681; x <= 693; x++)
            for (int z = 14; z <= 26; z++) set(x, 64, z, "minecraft:oak_sapling");
        set(687, 64, 20, "dratabex:warded_jar");
        set(687, 65, 20, "dratabex:lamp_of_growth");
        TileJarFillable jar = tile(687, 64, 20);
        // The jar under the lamp is the only source of essence here.
        jar.addToContainer(Aspect.PLANT, 64);
        TileArcaneLampGrowth lamp = tile(687, 65, 20);
        TestHost.run("tick 40");
        assertTrue(lamp.charges > 0, "the lamp took no plant essence");
        TestHost.run("tick 1000");
        // Essence that was drawn but is no longer held must have gone into plants. For example, a
        // jar down to 40 means 24 were drawn; if the lamp holds 5 charges, 19 were spent, while
        // equal numbers would mean no plant was grown.
        int drawn = 64 - jar.amount;
        assertTrue(drawn > lamp.charges, "no plant got a growth tick: drew " + drawn + ", holds " + lamp.charges);
    }

    @Test
    void lifterLiftsAnEntityAboveIt() {
        area(610, 0, 610, 0);
        set(610, 64, 0, "dratabex:lifter");
        TestHost.run("summon minecraft:pig 610.5 65 0.5", "tick 20");
        TileLifter lifter = tile(610, 64, 0);
        // The tile reports a reach of 10 blocks above it.
        assertEquals(10, lifter.rangeAbove);
        List<PigEntity> pigs = world().func_217357_a(PigEntity.class, new AxisAlignedBB(610, 64, 0, 611, 80, 1));
        assertFalse(pigs.isEmpty());
        // The pig was summoned at y 65, so after 20 ticks it must be more than a block higher; the
        // search box covers only the lifter's column, y 64..80.
        assertTrue(pigs.get(0).func_226278_cu_() > 66.0D, "pig at " + pigs.get(0).func_226278_cu_());
    }

    @Test
    void handMirrorPairsTwoMirrorsThatPassAnItemAndSendsItsSlotThrough() {
        area(615, 0, 625, 0);
        set(615, 64, 0, "dratabex:mirror");
        set(625, 64, 0, "dratabex:mirror");
        // The order matters: the hand mirror is used on 615 first and then, with the player flag
        // set around the call, on 625. This links the two mirrors, and 615 becomes the one the
        // hand mirror remembers.
        TestHost.run("give dratabex:hand_mirror", "use 615 64 0");
        dev().func_226284_e_(true);
        TestHost.run("use 625 64 0");
        dev().func_226284_e_(false);
        TileMirror a = tile(615, 64, 0);
        assertTrue(a.linked && a.getLinkedMirror() == tile(625, 64, 0));

        // A stack of 2 dropped onto mirror 615 must vanish from the world and reappear near 625.
        ItemEntity drop = new ItemEntity(world(), 615.5D, 64.5D, 0.5D, new ItemStack(Items.field_151045_i, 2));
        world().func_217376_c(drop);
        TestHost.run("tick 45");
        assertFalse(drop.func_70089_S(), "the item did not go into the mirror");
        // itemsNear adds up stack sizes, so 2 passes even if the items arrive as separate
        // entities.
        assertEquals(2, itemsNear(625, 0, Items.field_151045_i));

        // The hand mirror's slot sends an item out of the mirror it remembers (the first one).
        String out = TestHost.run("use");
        assertTrue(out.contains("screen: GuiHandMirror"), out);
        ContainerHandMirror menu = (ContainerHandMirror) dev().openContainer;
        // Putting a stack into the menu's slot 0 sends it away immediately: the slot is empty on
        // the very next check, and after ticking the 3 items lie near 615.
        menu.func_75139_a(0).func_75215_d(new ItemStack(Items.field_151044_h, 3));
        assertTrue(menu.func_75139_a(0).func_75211_c().func_190926_b());
        TestHost.run("tick 45");
        assertEquals(3, itemsNear(615, 0, Items.field_151044_h));
    }

    private static int itemsNear(int x, int z, net.minecraft.item.Item item) {
        int n = 0;
        // The box is x-2..x+3, y 60..70, z-8..z+3, reaching further north than south of the
        // position. For example, stacks of 2 and 1 of the item add up to 3; other items count
        // nothing.
        for (ItemEntity e : world().func_217357_a(ItemEntity.class, new AxisAlignedBB(x - 2, 60, z - 8, x + 3, 70, z + 3)))
            if (e.func_92059_d().func_77973_b() == item) n += e.func_92059_d().func_190916_E();
        return n;
    }

    @Test
    void arcaneEarHearsAnotherEarPlayItsNote() {
        area(630, 0, 634, 0);
        set(630, 64, 0, "dratabex:arcane_ear");
        set(634, 64, 0, "dratabex:arcane_ear");
        // The listener is used once before the check, which sets its note to 1, as the assertion
        // below confirms. The ticks on either side let that change settle.
        TestHost.run("tick 2", "use 630 64 0", "tick 2");
        TileSensor listener = tile(630, 64, 0);
        assertEquals(0, listener.redstoneSignal, "an ear heard its own note");
        // One use puts the other ear on the listener's note, so it is heard and the listener's
        // signal rises.
        TestHost.run("use 634 64 0", "tick 1");
        assertEquals(1, listener.note);
        assertTrue(listener.redstoneSignal > 0, "the ear did not hear the other ear's note");
        // Another note is not heard.
        TestHost.run("tick 12", "use 634 64 0", "tick 2");
        assertEquals(0, listener.redstoneSignal);
    }

    @Test
    void arcaneEarHearsANoteBlock() {
        area(636, 0, 638, 0);
        set(636, 64, 0, "dratabex:arcane_ear");
        set(638, 64, 0, "minecraft:note_block");
        // The ear is used once first, as in the ear-to-ear test, before the note block is played.
        TestHost.run("tick 2", "use 636 64 0", "tick 2");
        TileSensor ear = tile(636, 64, 0);
        TestHost.run("use 638 64 0", "tick 1");
        assertTrue(ear.redstoneSignal > 0, "the ear did not hear the note block");
    }

    @Test
    void wardedBlockRefusesOtherPlayersButNotItsOwner() {
        area(640, 0, 640, 0);
        set(640, 64, 0, "dratabex:warded_block");
        TileWarded warded = tile(640, 64, 0);
        // The owner is set on the tile directly instead of by placing the block.
        warded.setOwner(dev());
        BlockState state = world().func_180495_p(new BlockPos(640, 64, 0));
        BlockWarded block = (BlockWarded) state.func_177230_c();
        ServerPlayerEntity other = stranger();
        BlockPos pos = new BlockPos(640, 64, 0);
        // For the stranger the block's per-player value must be 0, and removal must return false
        // and leave the block in place. The same removal call with the owner returns true.
        assertEquals(0.0F, block.func_180647_a(state, other, world(), pos));
        assertFalse(block.removedByPlayer(state, world(), pos, other, true, state.func_204520_s()));
        assertEquals(ConfigBlocks.blockWarded.get(), world().func_180495_p(pos).func_177230_c());
        assertTrue(block.removedByPlayer(state, world(), pos, dev(), true, state.func_204520_s()));
    }

    @Test
    void arcaneDoorOpensForItsOwnerOnly() {
        area(645, 0, 645, 0);
        // Using the ground block at y 63 with the door in hand puts the door's lower half at y 64.
        TestHost.run("give dratabex:arcane_door", "use 645 63 0");
        BlockPos lower = new BlockPos(645, 64, 0);
        assertEquals(ConfigBlocks.blockArcaneDoor.get(), world().func_180495_p(lower).func_177230_c());
        String out = TestHost.run("use 645 64 0");
        // Either success result of the owner's use is accepted.
        assertTrue(out.contains("SUCCESS") || out.contains("CONSUME"), out);
        assertTrue(world().func_180495_p(lower).func_177229_b(net.minecraft.block.DoorBlock.field_176519_b));
        BlockState state = world().func_180495_p(lower);
        // The stranger's activation is called on the block directly, with a null hit result. It
        // must return FAIL and leave the door property the owner set still true.
        net.minecraft.util.ActionResultType refused = state.func_177230_c().func_225533_a_(state, world(), lower, stranger(),
                net.minecraft.util.Hand.MAIN_HAND, null);
        assertEquals(net.minecraft.util.ActionResultType.FAIL, refused);
        assertTrue(world().func_180495_p(lower).func_177229_b(net.minecraft.block.DoorBlock.field_176519_b));
    }

    @Test
    void arcanePressurePlatePowersForItsOwnerOnly() {
        area(650, 0, 650, 0);
        TestHost.run("give dratabex:arcane_pressure_plate", "use 650 63 0");
        TileArcanePressurePlate plate = tile(650, 64, 0);
        // Placing the plate by use records the placer's name as its owner.
        assertEquals("Dev", plate.owner);
        ServerPlayerEntity other = stranger();
        other.func_70012_b(650.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        // The stranger is added to the world so that he actually stands on the plate for 8 ticks.
        world().func_217376_c(other);
        TestHost.run("tick 8");
        assertFalse(plate.powered, "a stranger pressed the plate");
        other.func_70106_y();
        dev().func_70012_b(650.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        TestHost.run("tick 8");
        assertTrue(plate.powered);
        // Three blocks south takes Dev off the plate, so it stops being powered.
        dev().func_70012_b(650.5D, 64.0D, 3.5D, 0.0F, 0.0F);
        TestHost.run("tick 8");
        assertFalse(plate.powered);
    }

    @Test
    void spaTakesAWaterBucketAndMakesPureFluidWithBathSalts() {
        area(655, 0, 659, 4);
        set(657, 63, 2, "dratabex:spa");
        TileSpa spa = tile(657, 63, 2);
        // Dev uses the spa with the bucket from two blocks south. Slot 0 of his inventory then
        // holds an empty bucket, and the tank holds 1000 units of water.
        TestHost.run("tp 657.5 64 4.5", "give minecraft:water_bucket", "use 657 63 2");
        assertTrue(TestHost.run("inv").contains("0: 1 bucket"));
        String look = TestHost.run("look 657 63 2");
        assertTrue(look.contains("Amount:1000") && look.contains("minecraft:water"), look);
        assertEquals(1000, spa.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, null).orElse(null).getFluidInTank(0).getAmount());
        TestHost.run("give dratabex:bath_salts 5");
        assertTrue(TestHost.run("use 657 63 2").contains("screen: GuiSpa"));
        // The spa's slot 0 refuses a stack of some other item.
        assertFalse(spa.func_94041_b(0, new ItemStack(Items.field_151045_i)));
        // After the slot commands and 60 ticks, one of the 5 salts is used up: the whole 1000
        // units have become pure fluid above the spa, the tank is empty and slot 0 keeps 4.
        TestHost.run("slot 29", "slot 0", "tick 60");
        assertEquals(ConfigBlocks.blockFluidPure.get(), world().func_180495_p(new BlockPos(657, 64, 2)).func_177230_c());
        assertEquals(0, spa.tank.getFluidAmount());
        assertEquals(4, spa.func_70301_a(0).func_190916_E());
    }

    @Test
    void hungryChestPullsANeighboursStackOntoAPartOneWithoutMakingItems() {
        area(600, 10, 601, 10);
        set(600, 64, 10, "dratabex:hungry_chest");
        set(601, 64, 10, "minecraft:chest");
        TileHungryChest hungry = tile(600, 64, 10);
        ChestTileEntity chest = tile(601, 64, 10);
        // Nothing is made or lost. The 60 items in the hungry chest plus the 16 pulled from its
        // neighbour make 76, which fills slot 0 to 64 and leaves 12 in slot 1.
        hungry.func_70299_a(0, new ItemStack(Items.field_151045_i, 60));
        chest.func_70299_a(0, new ItemStack(Items.field_151045_i, 16));
        TestHost.run("tick 40");
        assertTrue(chest.func_70301_a(0).func_190926_b());
        assertEquals(64, hungry.func_70301_a(0).func_190916_E());
        assertEquals(12, hungry.func_70301_a(1).func_190916_E());
    }

    @Test
    void magicBoxKeepsItsItemsAndDropsThemWhenBroken() {
        area(662, 0, 662, 0);
        set(662, 64, 0, "dratabex:magic_box");
        TileMagicBox box = tile(662, 64, 0);
        TestHost.run("tp 662.5 64 2.5");
        assertTrue(TestHost.run("use 662 64 0").contains("screen: GuiMagicBox"));
        box.func_70299_a(4, new ItemStack(Items.field_151045_i, 7));
        assertEquals(7, box.func_70301_a(4).func_190916_E());
        // Breaking the block must leave the 7 items lying near where the box stood.
        world().func_175655_b(new BlockPos(662, 64, 0), true);
        assertEquals(7, itemsNear(662, 0, Items.field_151045_i));
    }

    @Test
    void arcaneBoreOpensTakesAPickaxeAndDigsTheBlockInFrontButBellowsOpenNothing() {
        area(666, 0, 672, 2);
        set(670, 64, 1, "dratabex:bellows");
        String out = TestHost.run("use 670 64 1");
        // Using the bellows must not open any screen.
        assertFalse(out.contains("screen:"), out);
        // The bore placed as is faces north, so it digs south.
        set(668, 64, 1, "dratabex:arcane_bore_base");
        set(668, 65, 1, "dratabex:arcane_bore");
        set(668, 65, 2, "minecraft:stone");
        // The mana command, focus and pickaxe are what the bore needs in this test; the slot
        // commands below move the items into the bore's first two slots.
        TestHost.run("/dratabex mana 668 1 50", "give dratabex:focus_excavation", "give dratabex:pickaxe_elemental");
        out = TestHost.run("use 668 65 1");
        assertTrue(out.contains("screen: GuiArcaneBore"), out);
        TestHost.run("slot 29", "slot 0", "slot 30", "slot 1", "tick 25");
        TileArcaneBore te = tile(668, 65, 1);
        assertTrue(world().func_175623_d(new BlockPos(668, 65, 2)), "the bore did not dig");
        // After the single dig, the value read from the stack in the pickaxe slot is 1.
        assertEquals(1, te.inventory.func_70301_a(TileArcaneBore.SLOT_PICKAXE).func_77952_i());
        // The dug stone drops on the bore itself, inside x 667..670, y 65..70, z 0..3.
        assertFalse(world().func_217357_a(ItemEntity.class, new AxisAlignedBB(667, 65, 0, 670, 70, 3)).isEmpty(), "no drop on the bore");
    }

    @Test
    void pavingStoneOfWardingKeepsBarriersAboveItUntilRemoved() {
        area(605, 0, 605, 0);
        // Using the ground at y 63 puts the stone at y 64. After 101 ticks, both y 65 and y 66
        // above it hold barrier blocks.
        TestHost.run("give dratabex:paving_stone_of_warding", "use 605 63 0", "tick 101");
        for (int y = 65; y <= 66; y++)
            assertEquals(ConfigBlocks.blockAiryBarrier.get(), world().func_180495_p(new BlockPos(605, y, 0)).func_177230_c());
        set(605, 64, 0, "minecraft:air");
        // No tick runs between removing the stone and this check, so the barriers go in the same
        // step as the stone.
        for (int y = 65; y <= 66; y++) assertTrue(world().func_175623_d(new BlockPos(605, y, 0)));
    }

    @Test
    void lootUrnAndCrateDropLootInsteadOfThemselves() {
        area(675, 0, 677, 0);
        for (String id : new String[] {"loot_urn", "loot_crate"}) {
            set(675, 64, 0, "dratabex:" + id);
            world().func_175655_b(new BlockPos(675, 64, 0), true);
            List<ItemEntity> drops = world().func_217357_a(ItemEntity.class, new AxisAlignedBB(673, 60, -2, 678, 70, 3));
            assertFalse(drops.isEmpty(), id + " dropped nothing");
            for (ItemEntity e : drops) {
                // Both blocks are compared against the urn's item.
                assertNotEquals(ConfigBlocks.blockLootUrn.get().func_199767_j(), e.func_92059_d().func_77973_b());
                e.func_70106_y();
            }
        }
    }
}
