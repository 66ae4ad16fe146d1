/*
 * Every 20 server ticks it looks at the block below for an arcane workbench holding a casting wand
 * in its wand slot, picks at random one primal aspect the wand has room for, and moves one unit
 * from the aura at this position into the wand.
 */
package dratabex.common.tiles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.lib.world.AuraManager;

/**
 * Workbench charger: set on top of an arcane workbench, it recharges the wand lying in the
 * workbench from the chunk's aura, one unit of one primal aspect the wand has room for every
 * second.
 */
public class TileMagicWorkbenchCharger extends TileDratabex implements ITickableTileEntity {

    private static final int CYCLE_TICKS = 20;

    private int ticks = 0;

    public TileMagicWorkbenchCharger() {
        super(ConfigTileEntities.MAGIC_WORKBENCH_CHARGER.get());
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        // The counter is pre-incremented, so the first cycle runs on the 20th tick and then on
        // every 20th.
        if (++ticks % CYCLE_TICKS != 0) return;

        TileEntity below = field_145850_b.func_175625_s(field_174879_c.func_177977_b());
        if (!(below instanceof TileArcaneWorkbench)) return;
        TileArcaneWorkbench workbench = (TileArcaneWorkbench) below;
        ItemStack wandStack = workbench.func_70301_a(TileArcaneWorkbench.WAND_SLOT);
        if (wandStack.func_190926_b() || !(wandStack.func_77973_b() instanceof ItemWandCasting)) return;
        ItemWandCasting wand = (ItemWandCasting) wandStack.func_77973_b();

        AspectList room = wand.getAspectsWithRoom(wandStack);
        List<Aspect> primals = new ArrayList<>();
        // Only primal aspects qualify and null entries are skipped; when none has room, nothing is
        // drained.
        for (Aspect a : room.getAspects()) {
            if (a != null && a.isPrimal()) primals.add(a);
        }
        if (primals.isEmpty()) return;
        Aspect aspect = primals.get(field_145850_b.field_73012_v.nextInt(primals.size()));

        // The aura is checked before draining, so no unit is taken unless a whole one is there.
        if (AuraManager.getMana(field_145850_b, field_174879_c) < 1.0F) return;
        AuraManager.drainMana(field_145850_b, field_174879_c, 1.0F);
        wand.addMana(wandStack, aspect, 1, true);
        // Marks the workbench changed, because the wand stack it holds was altered in place.
        workbench.func_70296_d();
    }
}
