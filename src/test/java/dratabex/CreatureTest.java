/*
 * Checks the mod's creatures in a strip x 700-800, z -1000 to 1000, through the shared TestHost
 * console and the server world. clearArea runs before and after every test: it removes every
 * living non-player entity in that strip, closes the player's screen, empties the inventory and
 * respawns the player at the origin, so tests can count entities by class without leftovers.
 * summon parses the new entity's id from the command output, and tick, held, count and kill wrap
 * common steps. The broad test walks every registered creature of the mod; the others follow one
 * behaviour each: boss phases, the cultist portal, golems and their cores, the trunk, the moss
 * goblin and champion rolls.
 */
package dratabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.monster.SilverfishEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.api.aspects.Aspect;
import dratabex.common.entities.golems.EntityGolemBase;
import dratabex.common.entities.golems.ItemGolemCore;
import dratabex.common.entities.monster.EntityAbyssalCrab;
import dratabex.common.entities.monster.EntityCultist;
import dratabex.common.entities.monster.EntityMossGoblin;
import dratabex.common.entities.monster.boss.EntityCultistLeader;
import dratabex.common.entities.monster.boss.EntityCultistPortal;
import dratabex.common.entities.monster.mods.ChampionModifier;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.lib.utils.EntityUtils;
import dratabex.common.tiles.TileArcaneWorkbench;

/** Creatures, in x 700 to 799: every mob is removed before and after each test. */
class CreatureTest {
    /** Driven by their own tests: the golem, the trunk and the portal act only when placed, owned or opened. */
    private static final Set<String> OWN_TESTS = Set.of("golem", "pack_mimic", "crimson_portal");
    /** They cast from where they stand while the target is 3 to 24 blocks off; the mote drifts a hair a tick. */
    private static final Set<String> STILL = Set.of("scarlet_priest", "corruption_mote");
    /** Rooted in place by their code. */
    private static final Set<String> ROOTED = Set.of("flux_tentacle", "lesser_flux_tentacle", "abyssal_flux_tentacle");
    /** The creatures whose code drops loot on death. */
    private static final Set<String> LOOTERS = new TreeSet<>(List.of("abyssal_crab", "barrow_walker", "corrupted_chicken",
            "corrupted_cow", "corrupted_creeper", "corrupted_pig", "corrupted_sheep", "corrupted_villager", "corruption_spinner",
            "flux_slime", "greater_barrow_walker", "mana_sprite", "scarlet_crusader", "scarlet_priest"));

    private static ServerPlayerEntity player() {
        return TestHost.get().getPlayer();
    }

    private static ServerWorld world() {
        return (ServerWorld) player().field_70170_p;
    }

    private static List<Entity> inArea(Class<? extends Entity> kind) {
        // The box spans x 700-800, y 0-256 and z -1000 to 1000. Players and entities failing
        // func_70089_S are left out, and the result is copied into a new list.
        return new ArrayList<>(world().func_175647_a(kind, new AxisAlignedBB(700, 0, -1000, 800, 256, 1000), e -> !(e instanceof PlayerEntity) && e.func_70089_S()));
    }

    @BeforeEach
    @AfterEach
    void clearArea() {
        for (Entity e : inArea(Entity.class)) e.func_70106_y();
        ServerPlayerEntity p = player();
        p.closeContainer();
        p.field_71071_by.func_174888_l();
        p.field_71071_by.field_70461_c = 0;
        p.setRevengeTarget(null);
        // The buffer that the creature walk fills to 1000 is zeroed, and the two ability flags are
        // cleared.
        p.func_110149_m(0.0F);
        p.field_71075_bZ.field_75100_b = false;
        p.field_71075_bZ.field_75101_c = false;
        p.respawn(0.5D, 65.0D, 0.5D);
    }

    private static Entity summon(String id, double x, double z) {
        String out = TestHost.run("summon dratabex:" + id + " " + x + " 65 " + z);
        // The output must hold the new entity's numeric id after a "#". The first match is looked
        // up in the world, so "#57" returns entity 57; with no match the test fails showing the
        // output.
        Matcher m = Pattern.compile("#(\\d+)").matcher(out);
        assertTrue(m.find(), out);
        return world().func_73045_a(Integer.parseInt(m.group(1)));
    }

    private static void tick(int n) {
        TestHost.run("tick " + n);
    }

    private static int count(IInventory inv, String item) {
        int n = 0;
        // Sums the stack sizes of every non-empty slot whose registry id matches, so stacks of 3
        // and 2 apples count 5; an empty inventory gives 0.
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack s = inv.func_70301_a(i);
            if (!s.func_190926_b() && s.func_77973_b().getRegistryName().toString().equals(item)) n += s.func_190916_E();
        }
        return n;
    }

    private static ItemStack held(String id) {
        TestHost.run("give " + id);
        // Returns the main-hand stack, so it assumes give puts the item in the selected hotbar
        // slot.
        return player().func_184614_ca();
    }

    /** Bosses take at most 15% of their health a hit: hit until dead (a bold champion heals each hit: unmade first). */
    private static void kill(MobEntity e) {
        // With at most 15% a hit, a boss needs at least 7 hits (6 x 15 = 90%), well within the 100
        // tries.
        EntityUtils.setNotChampion(e);
        for (int i = 0; i < 100 && e.func_70089_S(); i++) {
            // field_70172_ad is zeroed before each hit because the hits come with no tick between
            // them.
            e.field_70172_ad = 0;
            e.func_70097_a(DamageSource.func_76365_a(player()), 1.0E6F);
        }
    }

    @Test
    void eachCreatureMovesTargetsAttacksAndDropsItsLoot() {
        List<String> faults = new ArrayList<>();
        Set<String> looted = new TreeSet<>();
        int row = 0;
        for (EntityType<?> type : ForgeRegistries.ENTITIES.getValues()) {
            String id = type.getRegistryName().func_110623_a();
            // Only entity types in the dratabex namespace whose classification is not MISC are
            // tried, minus the three in OWN_TESTS.
            if (!type.getRegistryName().func_110624_b().equals("dratabex") || type.func_220339_d() == EntityClassification.MISC
                    || OWN_TESTS.contains(id)) continue;
            // Each creature gets its own row, 12 blocks apart in z from z -900; the fifth
            // creature, row 4, stands at z -852.
            double z = -900 + 12 * row++;
            ServerPlayerEntity p = player();
            MobEntity mob = null;
            String fault = "";
            // Up to five tries each, as a flyer may drift off after a random point and lose its target.
            for (int attempt = 0; attempt < 5 && fault != null; attempt++) {
                // Everything in the strip is removed before each try. The player is then placed 2
                // blocks along +x from rooted creatures, on the mote's own spot, and 6 blocks
                // along +x from the rest.
                for (Entity e : inArea(Entity.class)) e.func_70106_y();
                // Rooted ones reach 3 blocks; the mote drifts into whatever is in its way.
                p.func_70634_a(746.5D + (ROOTED.contains(id) ? 2 : id.equals("corruption_mote") ? 0 : 6), 65.0D, z);
                p.setRevengeTarget(null);
                p.func_110149_m(1000.0F);
                mob = (MobEntity) summon(id, 746.5, z);
                // A moss goblin stays calm until it is hurt.
                if (mob instanceof EntityMossGoblin) TestHost.run("tick");
                // The goblin gets one tick in the world, then 1 damage from the player.
                if (mob instanceof EntityMossGoblin) mob.func_70097_a(DamageSource.func_76365_a(p), 1.0F);
                double x0 = mob.func_226277_ct_(), z0 = mob.func_226281_cx_();
                // Rooted and still creatures count as moved from the start, and the mote counts as
                // targeting, since those checks cannot pass for them.
                boolean moved = ROOTED.contains(id) || STILL.contains(id), targeted = id.equals("corruption_mote"), attacked = false;
                // Runs up to 600 ticks, stopping early once all three have been seen.
                for (int t = 0; t < 600 && !(moved && targeted && attacked); t++) {
                    tick(1);
                    // Moved means more than 1 block from the spawn point on the horizontal plane.
                    // For example, 0.6 along x and 0.9 along z is about 1.08 and counts.
                    moved |= Math.hypot(mob.func_226277_ct_() - x0, mob.func_226281_cx_() - z0) > 1.0D;
                    targeted |= mob.func_70638_az() == p;
                    // An attack shows either as this mob being the player's last attacker or as
                    // the buffer dropping below 1000; the buffer is refilled every tick.
                    attacked |= p.func_70643_av() == mob || p.func_110139_bj() < 1000.0F;
                    p.func_110149_m(1000.0F);
                }
                // A passing try sets fault to null and ends the attempts; otherwise the message of
                // the last try is kept.
                fault = moved && targeted && attacked ? null : id + " moved " + moved + " targeted " + targeted + " attacked " + attacked;
            }
            if (fault != null) faults.add(fault);
            for (int i = 0; i < 80 && !looted.contains(id); i++) {
                // Up to 80 kills are tried for loot. The first reuses the mob from the movement
                // check if it still lives, and later ones summon a fresh mob at the same spot.
                if (i > 0 || !mob.func_70089_S()) mob = (MobEntity) summon(id, 746.5, z);
                kill(mob);
                assertFalse(mob.func_70089_S(), id);
                // Any item entity within 3 blocks of the dead mob's box counts as loot.
                if (!world().func_175647_a(ItemEntity.class, mob.func_174813_aQ().func_186662_g(3.0D), e -> true).isEmpty()) looted.add(id);
                // The strip is cleared so that a later kill is not credited with items left by
                // this one.
                for (Entity e : inArea(Entity.class)) e.func_70106_y();
            }
        }
        // All faults are reported together, and the looted set must equal LOOTERS exactly, so an
        // extra looter fails as well.
        assertEquals(List.of(), faults);
        assertEquals(LOOTERS, looted);
    }

    @Test
    void bossesRunTheirPhases() {
        ServerPlayerEntity p = player();
        p.func_70634_a(730.5D, 65.0D, 100.5D);
        // The colossus calls abyssal crabs once it is below 30% health.
        MobEntity colossus = (MobEntity) summon("abyssal_colossus", 724.5, 100.5);
        // The colossus stands 6 blocks from the player and has up to 100 ticks to target them.
        for (int t = 0; t < 100 && colossus.func_70638_az() != p; t++) tick(1);
        assertEquals(p, colossus.func_70638_az());
        assertTrue(inArea(EntityAbyssalCrab.class).isEmpty());
        // Health is set to 25% of max, below the 30% mark, and one tick must be enough for crabs
        // to appear.
        colossus.func_70606_j(colossus.func_110138_aP() * 0.25F);
        tick(1);
        assertFalse(inArea(EntityAbyssalCrab.class).isEmpty());
        clearArea();

        // The void sovereign steps through space behind a target more than 12 blocks off.
        p.func_70634_a(760.5D, 65.0D, 100.5D);
        // The sovereign is summoned 20 blocks off, past the 12-block mark.
        MobEntity sovereign = (MobEntity) summon("void_sovereign", 740.5, 100.5);
        double jump = 0;
        for (int t = 0; t < 100 && jump < 10.0D; t++) {
            double x = sovereign.func_226277_ct_();
            tick(1);
            // jump is the largest gain in x over a single tick; the test wants at least 10 and the
            // sovereign within 4 blocks of the player.
            jump = Math.max(jump, sovereign.func_226277_ct_() - x);
        }
        assertTrue(jump >= 10.0D && sovereign.func_70032_d(p) < 4.0F, "jump " + jump);
        clearArea();

        // The blood sovereign throws fireballs at a target 4 to 30 blocks off.
        p.func_70634_a(760.5D, 65.0D, 100.5D);
        // Summoned 12 blocks off, inside 4 to 30; it has up to 200 ticks to put a small fireball
        // in the strip.
        summon("blood_sovereign", 748.5, 100.5);
        boolean volley = false;
        for (int t = 0; t < 200 && !volley; t++) {
            tick(1);
            volley = !inArea(net.minecraft.entity.projectile.SmallFireballEntity.class).isEmpty();
        }
        assertTrue(volley);
    }

    @Test
    void cultistLeaderOpensAPortalThatCallsCultists() {
        player().func_70634_a(760.5D, 65.0D, 200.5D);
        // blood_sovereign is cast to EntityCultistLeader, so the boss test above and this test use
        // the same type.
        EntityCultistLeader leader = (EntityCultistLeader) summon("blood_sovereign", 750.5, 200.5);
        // Up to 100 ticks for the portal, then up to 200 more for a cultist.
        for (int t = 0; t < 100 && inArea(EntityCultistPortal.class).isEmpty(); t++) tick(1);
        assertEquals(1, inArea(EntityCultistPortal.class).size());
        assertEquals(player(), leader.func_70638_az());
        for (int t = 0; t < 200 && inArea(EntityCultist.class).isEmpty(); t++) tick(1);
        assertFalse(inArea(EntityCultist.class).isEmpty());
        // One portal per 30 seconds.
        tick(100);
        assertEquals(1, inArea(EntityCultistPortal.class).size());
    }

    /** A golem without a core, placed at (x + 1, 63, z), its home, beside a chest at (x, 63, z). */
    private EntityGolemBase placeGolem(int x, int z) {
        player().func_70634_a(x + 3.5D, 65.0D, z + 0.5D);
        TestHost.run("setblock " + x + " 63 " + z + " minecraft:chest");
        held("dratabex:golem_placer");
        String out = TestHost.run("use " + (x + 1) + " 63 " + z);
        // The use output must contain CONSUME. The first golem in the strip is taken, which
        // clearArea makes the only one.
        assertTrue(out.contains("CONSUME"), out);
        EntityGolemBase golem = (EntityGolemBase) inArea(EntityGolemBase.class).get(0);
        assertEquals(new BlockPos(x + 1, 63, z), golem.getHomePos());
        return golem;
    }

    private EntityGolemBase placeGatherGolem(int x, int z) {
        EntityGolemBase golem = placeGolem(x, z);
        // The held core is typed as gather before the interaction fits it.
        ItemGolemCore.setCoreType(held("dratabex:golem_core"), EntityGolemBase.CORE_GATHER);
        String out = TestHost.run("interact " + golem.func_145782_y());
        assertTrue(out.contains("CONSUME"), out);
        assertEquals(EntityGolemBase.CORE_GATHER, golem.getCore());
        return golem;
    }

    @Test
    void golemWithAGatherCoreFetchesItemsIntoTheChestAndOpensItsScreen() {
        EntityGolemBase golem = placeGatherGolem(760, 300);
        IInventory chest = (IInventory) world().func_175625_s(new BlockPos(760, 63, 300));
        assertNotNull(chest);
        held("minecraft:apple");
        // One held apple plus five given are dropped at (765, 64, 304). Within 300 ticks the home
        // chest is expected to hold all 6.
        TestHost.run("give minecraft:apple 5", "drop 765 64 304");
        tick(300);
        assertEquals(6, count(chest, "minecraft:apple"));
        String out = TestHost.run("interact " + golem.func_145782_y());
        // A second interaction with the golem opens its screen.
        assertTrue(out.contains("screen: GuiGolem"), out);
    }

    @Test
    void golemFetterFreezesItAndTheBellPacksItUp() {
        EntityGolemBase golem = placeGatherGolem(760, 400);
        IInventory chest = (IInventory) world().func_175625_s(new BlockPos(760, 63, 400));
        // The golem's home becomes a fetter; switching it on freezes the golem.
        TestHost.run("setblock 761 63 400 dratabex:golem_fetter");
        // The fetter has replaced the golem's home block at (761, 63, 400), and using it freezes
        // the golem.
        String out = TestHost.run("use 761 63 400");
        assertTrue(golem.inactive, out);
        // Three apples are dropped while the golem is frozen, and 200 ticks later none has reached
        // the chest.
        TestHost.run("give minecraft:apple 3", "drop 765 64 404", "tick 200");
        assertEquals(0, count(chest, "minecraft:apple"));
        // Using the fetter again frees the golem, which then brings all three apples within 300
        // ticks.
        TestHost.run("use 761 63 400", "tick 300");
        assertFalse(golem.inactive);
        assertEquals(3, count(chest, "minecraft:apple"));
        // Ringing the bell packs it into a placer that keeps its core.
        held("dratabex:golem_bell");
        TestHost.run("interact " + golem.func_145782_y());
        assertFalse(golem.func_70089_S());
        ItemStack placer = ItemStack.field_190927_a;
        // Searches the inventory for the placer. If several match, the last slot wins; if none
        // does, the stack stays empty.
        for (int i = 0; i < player().field_71071_by.func_70302_i_(); i++) {
            ItemStack s = player().field_71071_by.func_70301_a(i);
            if (s.func_77973_b().getRegistryName().toString().equals("dratabex:golem_placer")) placer = s;
        }
        // The placer's tag keeps the core as the byte Core.
        assertEquals(EntityGolemBase.CORE_GATHER, placer.func_77978_p().func_74771_c("Core"));
    }

    /** Puts one item of each id into the open workbench's grid cells (container slots 2-10) from hotbar slot 0. */
    private static void grid(String... cells) {
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] != null) TestHost.run("give " + cells[i] + " 1", "slot 38", "slot " + (2 + i));
        }
    }

    @Test
    void golemRecipesMakeTheCoreAndUpgradeTheirResearchKeyNames() {
        EntityGolemBase golem = placeGolem(760, -300);
        // No research entry has the keys COREGATHER and UPGRADEFIRE. GOLEMCORES shows a COREGATHER recipe and teaches
        // the key; no page shows an UPGRADEFIRE recipe, so that one is open to all.
        String out = TestHost.run("/dratabex research Dev GOLEMCORES", "setblock 765 65 -300 dratabex:table", "give dratabex:wand_casting", "use 765 65 -300", "use 765 65 -300");
        assertTrue(out.contains("screen: GuiArcaneWorkbench"), out);
        // The wand sits in the workbench's wand slot, and 20 is added per primal, twice the 10
        // used in the crafting tests.
        ItemStack wand = ((TileArcaneWorkbench) world().func_175625_s(new BlockPos(765, 65, -300))).func_70301_a(TileArcaneWorkbench.WAND_SLOT);
        for (Aspect a : Aspect.getPrimalAspects()) ((ItemWandCasting) wand.func_77973_b()).addMana(wand, a, 20, true);
        String n = "minecraft:gold_nugget", b = "minecraft:brick";
        grid(n, n, n, n, "dratabex:shard_fire", n, n, n, n);
        // The first output goes to slot 39, the hotbar cell after 38, and the second to 38. The
        // inv check then finds the core from bricks and lux aeterna at index 0 and the upgrade
        // from nuggets and fire shard at index 1.
        TestHost.run("slot 0", "slot 39");
        grid(null, b, null, b, "dratabex:lux_aeterna", b, null, b, null);
        TestHost.run("slot 0", "slot 38");
        String inv = TestHost.run("inv");
        assertTrue(inv.contains("0: 1 golem_core {CoreType:2}") && inv.contains("1: 1 golem_upgrade {UpgradeType:2}"), inv);
        // The crafted gather core, put into the golem, fetches dropped items home.
        TestHost.run("interact " + golem.func_145782_y(), "give minecraft:apple 5", "drop 765 64 -296", "tick 300");
        // Once the core is fitted, five apples are dropped, and 300 ticks later all five must be
        // in the home chest.
        assertEquals(5, count((IInventory) world().func_175625_s(new BlockPos(760, 63, -300)), "minecraft:apple"));
        // A plain core thrown into a crucible holding harvest (farmland) and crop (pumpkins) comes out a harvest core.
        TestHost.run("tp 773 64 -297", "setblock 770 63 -300 minecraft:lava", "setblock 770 64 -300 dratabex:crucible",
                "give minecraft:water_bucket", "use 770 64 -300", "tick 160");
        // Lava, the crucible, the water bucket use and 160 ticks all come before the inventory is
        // cleared, so the final listing shows only what is given and picked up afterwards.
        player().field_71071_by.func_174888_l();
        // Three farmland, three pumpkins and a plain core are dropped onto the crucible 20 ticks
        // apart, then the player stands on it for 40 ticks to pick up the result.
        TestHost.run("give minecraft:farmland 3", "drop 770 65 -300", "tick 20", "give minecraft:pumpkin 3", "drop 770 65 -300",
                "tick 20", "give dratabex:golem_core", "drop 770 65 -300", "tick 20", "tp 770 65 -300", "tick 40");
        inv = TestHost.run("inv");
        assertTrue(inv.contains("golem_core {CoreType:3}"), inv);
    }

    @Test
    void fillGolemMovesOnlyTheItemInItsFilterSlot() {
        EntityGolemBase golem = placeGolem(760, -400);
        // The core is given with no type set, and the test expects it to fit as CORE_FILL.
        held("dratabex:golem_core");
        TestHost.run("interact " + golem.func_145782_y());
        assertEquals(EntityGolemBase.CORE_FILL, golem.getCore());
        // Apples and bread in the home chest, through its screen; an empty chest to fill nearby.
        TestHost.run("setblock 761 63 -404 minecraft:chest", "use 760 63 -400", "give minecraft:apple 5", "slot 54", "slot 0",
                "give minecraft:bread 5", "slot 54", "slot 1");
        // One apple into the first filter slot (container slot 44) from hotbar slot 0 (35).
        String out = TestHost.run("give minecraft:apple", "interact " + golem.func_145782_y(), "slot 35", "slot 44");
        // With the home chest open and its 27 slots first, slot 54 was hotbar slot 0, so apples
        // went into chest slot 0 and bread into slot 1; now the golem screen must be open.
        assertTrue(out.contains("screen: GuiGolem"), out);
        assertEquals(1, count(golem.inventory, "minecraft:apple"));
        tick(300);
        IInventory target = (IInventory) world().func_175625_s(new BlockPos(761, 63, -404));
        // The target chest must get exactly one apple and no bread, while the five bread stay
        // home.
        assertEquals(1, count(target, "minecraft:apple"));
        assertEquals(0, count(target, "minecraft:bread"));
        assertEquals(5, count((IInventory) world().func_175625_s(new BlockPos(760, 63, -400)), "minecraft:bread"));
    }

    @Test
    void travelingTrunkFollowsItsOwnerAndOpensItsInventory() {
        player().func_70634_a(780.5D, 65.0D, 500.5D);
        held("dratabex:trunk_spawner");
        // The spawner is used on (780, 63, 502), two blocks along z from the player.
        TestHost.run("use 780 63 502");
        Entity trunk = inArea(dratabex.common.entities.golems.EntityTravelingTrunk.class).get(0);
        // The player jumps 15 blocks along z, past the 10 blocks that set the trunk moving.
        player().func_70634_a(780.5D, 65.0D, 515.5D);
        // It sets off once its owner is over 10 blocks away and stops within 3.
        float nearest = trunk.func_70032_d(player());
        // Keeps the closest distance seen over 200 ticks, so an overshoot or later drift does not
        // matter.
        for (int t = 0; t < 200; t++) {
            tick(1);
            nearest = Math.min(nearest, trunk.func_70032_d(player()));
        }
        // 3.5 leaves half a block over the 3-block stop distance.
        assertTrue(nearest < 3.5F, "" + nearest);
        String out = TestHost.run("interact " + trunk.func_145782_y());
        assertTrue(out.contains("screen: GuiTravelingTrunk"), out);
    }

    @Test
    void calmMossGoblinTradesFromWhatItCollected() {
        player().func_70634_a(722.5D, 65.0D, 600.5D);
        EntityMossGoblin goblin = (EntityMossGoblin) summon("moss_goblin", 720.5, 600.5);
        TestHost.run("give minecraft:apple 4", "drop 720 64 602");
        // Waits up to 200 ticks for the first apple to show in the goblin's inventory; then all 4
        // must be there.
        for (int t = 0; t < 200 && count(goblin.getGoblinInventory(), "minecraft:apple") == 0; t++) tick(1);
        assertEquals(4, count(goblin.getGoblinInventory(), "minecraft:apple"));
        // The player stands 2 blocks along x from wherever the goblin ended up.
        player().func_70634_a(goblin.func_226277_ct_() + 2, 65.0D, goblin.func_226281_cx_());
        TestHost.run("give minecraft:bread");
        // The bread is picked up from container slot 30 and put into slot 0 of the goblin screen.
        String out = TestHost.run("interact " + goblin.func_145782_y(), "slot 30", "slot 0");
        assertTrue(out.contains("screen: GuiMossGoblin"), out);
        net.minecraft.client.gui.screen.Screen screen = TestHost.get().getScreen();
        // Clicks at (90, 32) inside a 176x166 panel centred on the screen. The test expects that
        // to put an apple in trade slot 1 and the bread into the goblin's inventory.
        screen.func_231044_a_((screen.field_230708_k_ - 176) / 2 + 90, (screen.field_230709_l_ - 166) / 2 + 32, 0);
        net.minecraft.inventory.container.Container trade = player().openContainer;
        assertEquals("minecraft:apple", trade.func_75139_a(1).func_75211_c().func_77973_b().getRegistryName().toString());
        assertEquals(1, count(goblin.getGoblinInventory(), "minecraft:bread"));
        // An angry goblin does not trade.
        player().closeContainer();
        // One point of damage from the player makes the goblin angry, after which an interaction
        // opens no screen.
        goblin.func_70097_a(DamageSource.func_76365_a(player()), 1.0F);
        out = TestHost.run("interact " + goblin.func_145782_y());
        assertFalse(out.contains("screen:"), out);
    }

    @Test
    void championsRollOnlyForWhitelistedKindsAndCarryTheirModifier() {
        player().func_70634_a(790.5D, 65.0D, 700.5D);
        // A barrow walker must have no champion type.
        assertNull(EntityUtils.getChampionTypeName((MobEntity) summon("barrow_walker", 785.5, 700.5)));
        // A scarlet crusader is an EntityCultist, whose kind is on the whitelist: it has rolled.
        assertNotNull(EntityUtils.getChampionTypeName((MobEntity) summon("scarlet_crusader", 785.5, 702.5)));
        // Bosses always become champions; find a bold one.
        MobEntity bold = null;
        MobEntity infested = null;
        // Up to 400 colossi are summoned until one bold and one infested champion are found; every
        // other one is removed at once so they do not pile up.
        for (int i = 0; i < 400 && (bold == null || infested == null); i++) {
            MobEntity boss = (MobEntity) summon("abyssal_colossus", 780.5, 705.5);
            ChampionModifier mod = ChampionModifier.of(boss);
            assertNotNull(mod);
            if (mod.type.equals("bold") && bold == null) bold = boss;
            else if (mod.type.equals("infested") && infested == null) infested = boss;
            else boss.func_70106_y();
        }
        assertNotNull(bold);
        assertNotNull(infested);
        // An infested champion lets out silverfish in its death animation.
        infested.func_70606_j(0.0F);
        // Health set to 0 starts the death; 2 ticks later, silverfish must be within 4 blocks of
        // its box.
        tick(2);
        assertFalse(infested.field_70170_p.func_217357_a(SilverfishEntity.class, infested.func_174813_aQ().func_186662_g(4.0D)).isEmpty());
        // Armour is read before and after one tick. For any armour of 0 or more, min(armour + 30,
        // 30) is 30; for example, 4 gives min(34, 30) = 30.
        double armor = bold.func_233637_b_(Attributes.field_233826_i_);
        tick(1);
        assertEquals(Math.min(armor + 30.0D, 30.0D), bold.func_233637_b_(Attributes.field_233826_i_), 1.0E-6);
        // The display name, in lower case, must contain bold.
        assertTrue(bold.func_200200_C_().getString().toLowerCase().contains("bold"), bold.func_200200_C_().getString());
    }
}
