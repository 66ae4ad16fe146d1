package dratabex.common.tiles;

import java.util.List;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.mananet.ManaNetHandler;
import dratabex.common.config.ConfigTileEntities;

/**
 * Arcanium smeltery: heated by fire mana drawn from the containers around it, it melts the items
 * dropped onto it (into the hollow above it) down into essence. Its nozzles
 * ({@link TileAlchemyFurnaceAdvancedNozzle}) let tubes draw the essence off.
 */
public class TileAlchemyFurnaceAdvanced extends TileDratabex implements ITickableTileEntity {

    /**
     * The smeltery only works on every 5th tick.
     */
    private static final int CYCLE_PERIOD = 5;
    /** Heat one point of fire mana gives. */
    private static final int HEAT_PER_FIRE = 10;
    /** Above this the smeltery is hot enough to melt items. */
    public static final int MELT_HEAT = 100;

    public AspectList aspects = new AspectList();
    /** Sum of the aspects held. */
    public int mana = 0;
    public float maxMana = 500;
    public int heat = 0;
    public float maxPower = 500;
    int count = 0;

    public TileAlchemyFurnaceAdvanced() {
        super(ConfigTileEntities.ALCHEMY_FURNACE_ADVANCED.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        aspects = new AspectList();
        aspects.readFromNBT(nbt);
        // mana is never saved. It is rebuilt from the aspects so the two cannot disagree.
        mana = aspects.manaSize();
        heat = nbt.func_74762_e("Heat");
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        aspects.writeToNBT(nbt);
        nbt.func_74768_a("Heat", heat);
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        if (++count % CYCLE_PERIOD != 0) return;

        int oldHeat = heat;
        // At maxPower no fire is drawn and the heat does not cool.
        if (heat < maxPower) {
            int fire = ManaNetHandler.drainMana(field_145850_b, field_174879_c.func_177958_n(), field_174879_c.func_177956_o(), field_174879_c.func_177952_p(), Aspect.FIRE, 1);
            if (fire > 0) {
                // One point of fire is worth 10 heat. For example, heat 95 becomes 105, and the
                // total is capped at maxPower (500).
                heat = (int) Math.min(maxPower, heat + fire * HEAT_PER_FIRE);
            } else if (heat > 0) {
                // With no fire, the heat cools by 1 each cycle, which is 1 per 5 ticks.
                heat--;
            }
        }

        // The heat must be strictly above 100; exactly 100 does not melt anything.
        if (heat > MELT_HEAT) {
            meltItem();
        }
        // The renderer shows the heat, so every change is sent on.
        if (heat != oldHeat) {
            syncTile();
        }
    }

    /** Melts one item lying in the hollow above, when its aspects fit; the heat pays for them. */
    private void meltItem() {
        // Covers the block above the smeltery, grown by 0.25 on each side.
        AxisAlignedBB box = new AxisAlignedBB(field_174879_c.func_177984_a()).func_186662_g(0.25);
        List<ItemEntity> found = field_145850_b.func_217357_a(ItemEntity.class, box);
        for (ItemEntity entity : found) {
            if (!entity.func_70089_S()) continue;
            ItemStack stack = entity.func_92059_d();
            AspectList tags = TileCrucible.getObjectTags(stack);
            if (tags == null || tags.size() == 0) continue;
            int size = tags.manaSize();
            // Melting costs heat equal to the aspect size. For example, heat 105 and size 8 leaves
            // 97; size 110 is skipped.
            if (mana + size > maxMana || heat - size < 0) continue;

            aspects.add(tags);
            mana = aspects.manaSize();
            heat -= size;
            stack.func_190918_g(1);
            if (stack.func_190926_b()) {
                entity.func_70106_y();
            } else {
                entity.func_92058_a(stack);
            }
            field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187662_cZ, SoundCategory.BLOCKS, 0.2f, 1.0f + field_145850_b.field_73012_v.nextFloat() * 0.4f);
            syncTile();
            // At most one item melts per cycle.
            return;
        }
    }

    /** Takes the amount of the aspect out, all or nothing (the nozzles call this). */
    public boolean takeAspect(Aspect aspect, int amount) {
        if (aspect == null || aspects.getAmount(aspect) < amount) return false;
        aspects.remove(aspect, amount);
        mana = aspects.manaSize();
        syncTile();
        return true;
    }

    private void syncTile() {
        func_70296_d();
        field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
    }
}
