package dratabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.common.entities.golems.EntityGolemBase;
import dratabex.common.entities.golems.ItemGolemCore;
import dratabex.common.items.ItemEssence;

/** The golem cores' work, in x 1000 to 1099: every entity there is removed before and after each test. */
class GolemTest {

    private static ServerPlayerEntity player() {
        return TestHost.get().getPlayer();
    }

    @BeforeEach
    @AfterEach
    void clearArea() {
        // Every non-player entity in x 1000..1100, at any height, within 1000 of z 0 is removed.
        for (Entity e : player().field_70170_p.func_175647_a(Entity.class, new AxisAlignedBB(1000, 0, -1000, 1100, 256, 1000),
                e -> !(e instanceof PlayerEntity))) e.func_70106_y();
        player().closeContainer();
        player().field_71071_by.func_174888_l();
        // An empty inventory with the first slot selected makes held() return the item just given.
        player().field_71071_by.field_70461_c = 0;
    }

    private static ItemStack held(String id) {
        TestHost.run("give " + id);
        return player().func_184614_ca();
    }

    /** As CreatureTest: a golem placed on the ground at (x + 1, 63, z), its home, and handed the core. */
    private static EntityGolemBase placeGolem(int x, int z, byte core) {
        // Standing at x + 3.5 keeps the block at x + 1 within reach.
        player().func_70634_a(x + 3.5D, 65.0D, z + 0.5D);
        player().field_71071_by.func_174888_l();
        held("dratabex:golem_placer");
        TestHost.run("use " + (x + 1) + " 63 " + z);
        // The area was cleared, so the only golem within 2 blocks is the one just placed.
        EntityGolemBase golem = player().field_70170_p.func_175647_a(EntityGolemBase.class,
                new AxisAlignedBB(new BlockPos(x + 1, 64, z)).func_186662_g(2), e -> true).get(0);
        ItemGolemCore.setCoreType(held("dratabex:golem_core"), core);
        TestHost.run("interact " + golem.func_145782_y());
        assertEquals(core, golem.getCore());
        // Out of the way, so the player picks up none of what the golem works on.
        player().func_70634_a(x + 3.5D, 65.0D, z - 9.5D);
        return golem;
    }

    private static int count(int x, int y, int z, String item) {
        IInventory inv = (IInventory) player().field_70170_p.func_175625_s(new BlockPos(x, y, z));
        int n = 0;
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack s = inv.func_70301_a(i);
            // Amounts are summed over every slot holding the item.
            if (!s.func_190926_b() && s.func_77973_b().getRegistryName().toString().equals(item)) n += s.func_190916_E();
        }
        return n;
    }

    private static String look(int x, int y, int z) {
        return TestHost.run("look " + x + " " + y + " " + z);
    }

    /** Holds a phial of ten earth. */
    private static void earthPhial() {
        ItemStack phial = held("dratabex:phial_filled");
        ((ItemEssence) phial.func_77973_b()).setAspects(phial, new AspectList().add(Aspect.EARTH, 10));
    }

    /** Pours a phial of ten earth into the jar at the block. */
    private static void pourEarth(int x, int y, int z) {
        earthPhial();
        TestHost.run("use " + x + " " + y + " " + z);
    }

    @Test
    void harvestGolemBringsGrownWheatHomeAndLumberGolemFellsATree() {
        // Home chest at 1000, 63, 0; only the wheat at 1004 is fully grown (age 7).
        TestHost.run("setblock 1000 63 0 minecraft:chest", "setblock 1004 63 2 minecraft:farmland", "setblock 1005 63 2 minecraft:farmland",
                "setblock 1004 64 2 minecraft:wheat[age=7]", "setblock 1005 64 2 minecraft:wheat");
        placeGolem(1000, 0, EntityGolemBase.CORE_HARVEST);
        TestHost.run("setblock 1000 63 20 minecraft:chest", "setblock 1004 64 22 minecraft:oak_log", "setblock 1004 65 22 minecraft:oak_log",
                "setblock 1004 66 22 minecraft:oak_log", "setblock 1004 67 22 minecraft:oak_leaves");
        placeGolem(1000, 20, EntityGolemBase.CORE_LUMBER);
        TestHost.run("tick 400");
        // Only the grown crop is taken; its wheat and seed go home.
        assertTrue(look(1004, 64, 2).contains("air"));
        assertTrue(look(1005, 64, 2).contains("wheat"));
        assertEquals(1, count(1000, 63, 0, "minecraft:wheat"));
        assertEquals(1, count(1000, 63, 0, "minecraft:wheat_seeds"));
        // The trunk comes down and its logs go home.
        assertTrue(look(1004, 66, 22).contains("air"));
        // All three logs reach the chest; the leaves give no logs.
        assertEquals(3, count(1000, 63, 20, "minecraft:oak_log"));
    }

    @Test
    void liquidGolemPoursAWaterSourceIntoTheCrucibleAtHome() {
        TestHost.run("setblock 1000 63 40 dratabex:crucible", "setblock 1004 63 42 minecraft:water", "setblock 1005 63 42 minecraft:water");
        placeGolem(1000, 40, EntityGolemBase.CORE_LIQUID);
        TestHost.run("tick 300");
        assertTrue(look(1000, 63, 40).contains("Amount:1000"));
        // The crucible holds one bucket: one source is taken up, the other stays.
        assertEquals(1, (look(1004, 63, 42) + look(1005, 63, 42)).split("water", -1).length - 1);
    }

    @Test
    void alchemyGolemBringsEssenceHomeAndEssenceGolemTakesItOut() {
        // Alchemy: from the jar out in the area into the jar at home.
        TestHost.run("setblock 1000 63 60 dratabex:warded_jar", "setblock 1004 64 62 dratabex:warded_jar");
        pourEarth(1004, 64, 62);
        placeGolem(1000, 60, EntityGolemBase.CORE_ALCHEMY);
        // Essence: from the jar at home into the jar out in the area.
        TestHost.run("setblock 1000 63 80 dratabex:warded_jar", "setblock 1004 64 82 dratabex:warded_jar");
        pourEarth(1000, 63, 80);
        placeGolem(1000, 80, EntityGolemBase.CORE_ESSENCE);
        TestHost.run("tick 600");
        assertTrue(look(1000, 63, 60).contains("Aspect:\"terra\",Amount:10s"));
        assertTrue(look(1004, 64, 62).contains("Amount:0s"));
        assertTrue(look(1004, 64, 82).contains("Aspect:\"terra\",Amount:10s"));
        assertTrue(look(1000, 63, 80).contains("Amount:0s"));
    }

    @Test
    void useGolemClicksItsItemFromHomeOnTheBlocksAround() {
        TestHost.run("setblock 1000 63 100 minecraft:chest", "setblock 1002 64 101 dratabex:warded_jar");
        earthPhial();
        // Opening the chest and clicking the two slots moves the held phial into it, as the count
        // checks.
        String out = TestHost.run("use 1000 63 100", "slot 54", "slot 0");
        assertEquals(1, count(1000, 63, 100, "dratabex:phial_filled"), out);
        placeGolem(1000, 100, EntityGolemBase.CORE_USE);
        TestHost.run("tick 300");
        // Right-clicked on the jar (the toggles' default), the phial pours in.
        assertTrue(look(1002, 64, 101).contains("Aspect:\"terra\",Amount:10s"));
        assertEquals(0, count(1000, 63, 100, "dratabex:phial_filled"));
    }
}
