/*
 * Makes a dropped item fall through essence grates. Before each normal item tick it checks the
 * block holding the item and the block below it. If either is an essence grate, block collision is
 * off for that tick.
 */
package dratabex.common.entities;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigEntities;

/**
 * A dropped item that falls through essence grates: while it is in or just above a grate it
 * passes through blocks.
 */
public class EntityItemGrate extends ItemEntity {

    public EntityItemGrate(EntityType<? extends EntityItemGrate> type, World world) {
        super(type, world);
    }

    public EntityItemGrate(World world, double x, double y, double z, ItemStack stack) {
        super(ConfigEntities.ITEM_GRATE.get(), world);
        this.func_70107_b(x, y, z);
        // Random starting yaw, set the same way as in EntitySpecialItem.
        this.field_70177_z = this.field_70146_Z.nextFloat() * 360.0F;
        this.func_92058_a(stack);
    }

    @Override
    public void func_70071_h_() {
        if (this.field_70170_p != null) {
            BlockPos pos = new BlockPos(Math.floor(func_226277_ct_()), Math.floor(func_226278_cu_()), Math.floor(func_226281_cx_()));
            // This is recomputed every tick, so the item collides normally again once it has
            // passed the grate.
            this.field_70145_X = isGrate(pos) || isGrate(pos.func_177977_b());
        }
        super.func_70071_h_();
    }

    private boolean isGrate(BlockPos pos) {
        return this.field_70170_p.func_180495_p(pos).func_177230_c() == ConfigBlocks.blockEssenceGrate.get();
    }

    @Override
    public IPacket<?> func_213297_N() {
        // Forge's spawn packet lets the client create this custom entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
