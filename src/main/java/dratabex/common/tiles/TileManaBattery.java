package dratabex.common.tiles;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.TickPriority;
import net.minecraft.world.server.ServerWorld;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.mananet.ManaNetHandler;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.items.wands.ItemWandCasting;

/**
 * Mana charge relay: every cycle it tops up the wands carried by players near it, one unit of
 * each primal aspect a wand has room for, drawn from the mana net around it (nodes, relays and
 * other aspect containers in range). Its work runs on the block's scheduled ticks.
 */
public class TileManaBattery extends TileDratabex {

    /** Ticks between cycles; the block reschedules at this cadence while the body returns true. */
    private static final int CADENCE_TICKS = 10;
    /** Players within this many blocks have their wands charged. */
    private static final double CHARGE_RANGE = 8.0D;

    public TileManaBattery() {
        super((TileEntityType<?>) ConfigTileEntities.MANA_BATTERY.get());
    }

    /** Starts the tick chain once the battery is in a server world. */
    @Override
    public void onLoad() {
        super.onLoad();
        // Only a server world queues ticks. The check for a tick already queued keeps a reload
        // from starting a second chain beside the first.
        if (field_145850_b instanceof ServerWorld) {
            Block block = field_145850_b.func_180495_p(field_174879_c).func_177230_c();
            if (!field_145850_b.func_205220_G_().func_205359_a(field_174879_c, block)) {
                field_145850_b.func_205220_G_().func_205362_a(field_174879_c, block, CADENCE_TICKS, TickPriority.NORMAL);
            }
        }
    }

    /**
     * One charging cycle.
     *
     * @return true while the battery stands, so the block keeps rescheduling it
     */
    public boolean serverTickBody(ServerWorld world) {
        // A removed battery returns false, which ends the chain.
        if (world == null || func_145837_r()) return false;
        List<PlayerEntity> players = world.func_217357_a(PlayerEntity.class,
                new AxisAlignedBB(field_174879_c).func_186662_g(CHARGE_RANGE));
        for (PlayerEntity player : players) {
            PlayerInventory inv = player.field_71071_by;
            // Every slot the inventory reports is searched, so a wand anywhere in it is charged,
            // not only one in hand.
            for (int i = 0; i < inv.func_70302_i_(); i++) {
                ItemStack stack = inv.func_70301_a(i);
                if (!stack.func_190926_b() && stack.func_77973_b() instanceof ItemWandCasting) {
                    chargeWand(world, (ItemWandCasting) stack.func_77973_b(), stack);
                }
            }
        }
        return true;
    }

    private void chargeWand(ServerWorld world, ItemWandCasting wand, ItemStack stack) {
        // Each wand gets at most one unit of each primal aspect per cycle. With 10-tick cycles
        // that is up to two units a second.
        for (Aspect aspect : Aspect.getPrimalAspects()) {
            // A dry run first, so a unit is drawn from the net only when all of it fits.
            if (wand.addMana(stack, aspect, 1, false) != 0) continue;
            // The unit is added for real only when the net reports that something was drained.
            if (ManaNetHandler.drainMana(world, field_174879_c.func_177958_n(), field_174879_c.func_177956_o(),
                    field_174879_c.func_177952_p(), aspect, 1) > 0) {
                wand.addMana(stack, aspect, 1, true);
            }
        }
    }
}
