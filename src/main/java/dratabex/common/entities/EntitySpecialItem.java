package dratabex.common.entities;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.config.ConfigEntities;

/**
 * A dropped item that hovers and drifts slowly upward instead of falling, and that explosions
 * leave alone. The crucible ejects its recipe outputs as these, and never smelts them again.
 */
public class EntitySpecialItem extends ItemEntity {

    public EntitySpecialItem(EntityType<? extends EntitySpecialItem> type, World world) {
        super(type, world);
    }

    public EntitySpecialItem(World world, double x, double y, double z, ItemStack stack) {
        this(ConfigEntities.SPECIAL_ITEM.get(), world, x, y, z, stack);
    }

    protected EntitySpecialItem(EntityType<? extends EntitySpecialItem> type, World world, double x, double y, double z, ItemStack stack) {
        super(type, world);
        this.func_70107_b(x, y, z);
        this.field_70177_z = this.field_70146_Z.nextFloat() * 360.0F;
        this.func_92058_a(stack);
        // An empty stack gets 6000 ticks (five minutes at 20 ticks a second); any other stack gets
        // its item's own lifespan.
        this.lifespan = stack.func_190926_b() ? 6000 : stack.func_77973_b().getEntityLifespan(stack, world);
    }

    @Override
    public void func_70071_h_() {
        // The first two ticks keep the motion given at spawn, so a thrown-out item still flies off
        // before it hovers.
        if (this.field_70173_aa > 1) {
            Vector3d m = this.func_213322_ci();
            double my = m.field_72448_b;
            // Rising speed dies away, and the 0.04 added each tick cancels the item's own gravity,
            // so the item comes to float where it is.
            if (my > 0) my *= 0.9;
            my += 0.04;
            // Only the vertical motion is changed; horizontal drift passes through as it is.
            this.func_213293_j(m.field_72450_a, my, m.field_72449_c);
        }
        super.func_70071_h_();
    }

    /**
     * Only explosion damage is ignored; fire, lava and other damage still destroy the item.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (source.func_94541_c()) return false;
        return super.func_70097_a(source, amount);
    }

    @Override
    public IPacket<?> func_213297_N() {
        // A modded entity type needs Forge's spawn packet to appear on clients.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
