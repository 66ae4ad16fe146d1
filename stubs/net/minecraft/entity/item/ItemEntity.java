// Stand-in for net.minecraft.entity.item.ItemEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.item;

import java.util.UUID;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * A dropped stack: falls with friction, can be picked up by a player touching it once the pickup delay is over
 * (posting ItemPickupEvent), despawns after its lifespan, and is destroyed by 5 damage.
 */
public class ItemEntity extends net.minecraft.entity.Entity {
    private ItemStack item = ItemStack.field_190927_a;
    private int age;
    private int pickupDelay;
    private int health = 5;
    private UUID thrower;
    private UUID owner;
    public float field_70290_d;
    public int lifespan = 6000;

    public ItemEntity(EntityType<? extends ItemEntity> type, World world) {
        super(type, world);
        this.field_70290_d = (float) (Math.random() * Math.PI * 2.0D);
    }

    public ItemEntity(World world, double x, double y, double z) {
        this(EntityType.ITEM, world);
        this.func_70107_b(x, y, z);
        this.field_70177_z = field_70146_Z.nextFloat() * 360.0F;
        this.func_213293_j(field_70146_Z.nextDouble() * 0.2D - 0.1D, 0.2D, field_70146_Z.nextDouble() * 0.2D - 0.1D);
    }

    public ItemEntity(World world, double x, double y, double z, ItemStack stack) {
        this(world, x, y, z);
        this.func_92058_a(stack);
        this.lifespan = stack == null || stack.func_190926_b() || world == null ? 6000 : stack.func_77973_b().getEntityLifespan(stack, world);
    }

    public ItemStack func_92059_d() {
        return item;
    }

    public void func_92058_a(ItemStack stack) {
        this.item = stack == null ? ItemStack.field_190927_a : stack;
    }

    public void func_174867_a(int ticks) {
        this.pickupDelay = ticks;
    }

    public void func_174869_p() {
        this.pickupDelay = 10;
    }

    /** Host-internal. */
    public int getPickupDelay() {
        return pickupDelay;
    }

    /** Host-internal. */
    public int getAge() {
        return age;
    }

    /** The thrower's UUID, or null. */
    public UUID func_200214_m() {
        return thrower;
    }

    /** Host-internal. */
    public void setThrowerId(UUID id) {
        this.thrower = id;
    }

    /** Host-internal: only this player may pick it up (null: anyone). */
    public void setOwnerId(UUID id) {
        this.owner = id;
    }

    @Override
    public void func_70071_h_() {
        if (item.func_190926_b()) {
            func_70106_y();
            return;
        }
        super.func_70071_h_();
        if (pickupDelay > 0 && pickupDelay != 32767) --pickupDelay;
        // The real entity also floats up in water and lava and merges with nearby matching stacks;
        // here it only falls.
        if (!hasNoGravity()) func_213317_d(func_213322_ci().func_72441_c(0.0D, -0.04D, 0.0D));
        func_213315_a(MoverType.SELF, func_213322_ci());
        float friction = field_70122_E ? 0.6F * 0.98F : 0.98F;
        Vector3d m = func_213322_ci();
        func_213293_j(m.field_72450_a * friction, m.field_72448_b * 0.98D, m.field_72449_c * friction);
        if (field_70122_E && m.field_72448_b < 0.0D) func_213293_j(func_213322_ci().field_72450_a, m.field_72448_b * -0.5D, func_213322_ci().field_72449_c);
        if (age != -32768) ++age;
        // Removed without posting Forge's ItemExpireEvent, which in the real entity can extend the
        // lifespan instead.
        if (!field_70170_p.field_72995_K && age >= lifespan) func_70106_y();
    }

    @Override
    public void func_70100_b_(PlayerEntity player) {
        if (field_70170_p.field_72995_K || pickupDelay > 0 || item.func_190926_b()) return;
        // In the real entity the owner limit lapses once 200 or fewer ticks of lifespan remain,
        // and a cancellable Forge EntityItemPickupEvent is posted before any pickup.
        if (owner != null && !owner.equals(player.func_110124_au())) return;
        ItemStack before = item.func_77946_l();
        int count = item.func_190916_E();
        if (player.field_71071_by.func_70441_a(item)) {
            ItemStack taken = before.func_77946_l();
            taken.func_190920_e(count - item.func_190916_E());
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, this, taken));
            if (item.func_190926_b()) func_70106_y();
        } else if (item.func_190916_E() < count) {
            ItemStack taken = before.func_77946_l();
            taken.func_190920_e(count - item.func_190916_E());
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, this, taken));
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || field_70170_p.field_72995_K) return false;
        if (source.isFireDamage() && func_230279_az_()) return false;
        func_70018_K();
        health = (int) (health - amount);
        if (health <= 0) func_70106_y();
        // Returns true here. The real entity returns false, and it also ignores explosion damage
        // to a nether star stack.
        return true;
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        compound.func_74777_a("Health", (short) health);
        compound.func_74777_a("Age", (short) age);
        compound.func_74777_a("PickupDelay", (short) pickupDelay);
        compound.func_74768_a("Lifespan", lifespan);
        if (thrower != null) compound.func_186854_a("Thrower", thrower);
        if (owner != null) compound.func_186854_a("Owner", owner);
        if (!item.func_190926_b()) compound.func_218657_a("Item", item.func_77955_b(new CompoundNBT()));
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        this.health = compound.func_74765_d("Health");
        this.age = compound.func_74765_d("Age");
        if (compound.func_74764_b("PickupDelay")) this.pickupDelay = compound.func_74765_d("PickupDelay");
        if (compound.func_74764_b("Lifespan")) this.lifespan = compound.func_74762_e("Lifespan");
        this.thrower = compound.func_186855_b("Thrower") ? compound.func_186857_a("Thrower") : null;
        this.owner = compound.func_186855_b("Owner") ? compound.func_186857_a("Owner") : null;
        func_92058_a(compound.func_150297_b("Item", 10) ? ItemStack.func_199557_a(compound.func_74775_l("Item")) : ItemStack.field_190927_a);
        if (item.func_190926_b()) func_70106_y();
    }
}
