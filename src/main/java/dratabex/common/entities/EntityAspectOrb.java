/*
 * Each tick adds gravity, then a pull toward a cached nearby player, moves the orb, applies
 * friction and a ground bounce, and counts its age until removal. A player's touch is handled only
 * on the server, where the orb's value goes to one hotbar wand and the orb is removed. The aspect
 * lives in the synced data manager as its tag string, so both sides read it through getAspect;
 * saving keeps the aspect, age and value.
 */
package dratabex.common.entities;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.api.aspects.Aspect;
import dratabex.common.items.wands.ItemWandCasting;

/**
 * A small orb of one aspect, like an experience orb: it drifts toward the nearest player within
 * eight blocks and, touched, puts its mana into a wand on the player's hotbar that has room for
 * it. It fades away after {@link #orbMaxAge} ticks.
 */
public class EntityAspectOrb extends Entity {

    /**
     * Holds the aspect tag so the client sees the same aspect the server set.
     */
    private static final DataParameter<String> ASPECT_TYPE =
            EntityDataManager.func_187226_a(EntityAspectOrb.class, DataSerializers.field_187194_d);

    public int orbAge = 0;
    /**
     * At the usual 20 ticks a second, 150 ticks is 7.5 seconds.
     */
    public int orbMaxAge = 150;
    /**
     * Mana given to a wand on pickup; written to NBT as a short.
     */
    public int orbValue = 1;
    /**
     * Kept between ticks and looked up again only when it is null, dead or too far away.
     */
    private PlayerEntity closestPlayer;

    public EntityAspectOrb(EntityType<? extends EntityAspectOrb> type, World world) {
        super(type, world);
    }

    public EntityAspectOrb(EntityType<? extends EntityAspectOrb> type, World world, double x, double y, double z, Aspect aspect, int value) {
        this(type, world);
        this.func_70107_b(x, y, z);
        this.field_70177_z = (float) (Math.random() * 360.0D);
        // Horizontal speed starts between -0.2 and 0.2, vertical between 0 and 0.4, so orbs spray
        // upward.
        this.func_213293_j((Math.random() * 0.2D - 0.1D) * 2.0D, Math.random() * 0.2D * 2.0D, (Math.random() * 0.2D - 0.1D) * 2.0D);
        this.setAspect(aspect);
        this.orbValue = value;
    }

    @Override
    protected void func_70088_a() {
        // An empty string stands for no aspect.
        this.field_70180_af.func_187214_a(ASPECT_TYPE, "");
    }

    public Aspect getAspect() {
        String tag = this.field_70180_af.func_187225_a(ASPECT_TYPE);
        return tag == null || tag.isEmpty() ? null : Aspect.getAspect(tag);
    }

    public void setAspect(Aspect aspect) {
        this.field_70180_af.func_187227_b(ASPECT_TYPE, aspect == null ? "" : aspect.getTag());
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Gravity of 0.03 a tick goes in before the player's pull.
        Vector3d m = this.func_213322_ci().func_72441_c(0.0D, -0.03D, 0.0D);

        // The nearest player is looked up again once the last one is out of range or gone.
        if (closestPlayer == null || !closestPlayer.func_70089_S() || closestPlayer.func_70068_e(this) > 64.0D) {
            // The 8-block search radius matches the squared-distance limit of 64 on the line
            // above.
            closestPlayer = this.field_70170_p.func_217366_a(func_226277_ct_(), func_226278_cu_(), func_226281_cx_(), 8.0D, false);
        }
        if (closestPlayer != null) {
            double dx = (closestPlayer.func_226277_ct_() - func_226277_ct_()) / 8.0D;
            // Aims at half the player's eye height, not at the feet.
            double dy = (closestPlayer.func_226278_cu_() + closestPlayer.func_70047_e() / 2.0D - func_226278_cu_()) / 8.0D;
            double dz = (closestPlayer.func_226281_cx_() - func_226281_cx_()) / 8.0D;
            // Offsets are divided by 8, so dist is a fraction of 8 blocks: at 4 blocks dist is
            // 0.5, pull is 0.5 squared or 0.25, and the orb gains 0.025 a tick toward the player.
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // The pull grows as the orb nears the player, as an experience orb's does.
            double pull = 1.0D - dist;
            // Beyond 8 blocks the pull is zero or less and adds nothing; dist above zero avoids
            // dividing by zero.
            if (pull > 0.0D && dist > 0.0D) {
                pull *= pull;
                m = m.func_72441_c(dx / dist * pull * 0.1D, dy / dist * pull * 0.1D, dz / dist * pull * 0.1D);
            }
        }
        this.func_213317_d(m);
        this.func_213315_a(MoverType.SELF, this.func_213322_ci());
        Vector3d after = this.func_213322_ci();
        // On the ground horizontal speed keeps 0.588 a tick, in the air 0.98.
        float friction = this.field_70122_E ? 0.6F * 0.98F : 0.98F;
        this.func_213293_j(after.field_72450_a * friction, after.field_72448_b * 0.98D, after.field_72449_c * friction);
        // Landing flips vertical speed at 0.9 strength, making the orb bounce.
        if (this.field_70122_E) {
            this.func_213293_j(this.func_213322_ci().field_72450_a, this.func_213322_ci().field_72448_b * -0.9D, this.func_213322_ci().field_72449_c);
        }

        ++this.orbAge;
        if (this.orbAge >= this.orbMaxAge) {
            this.func_70106_y();
        }
    }

    /** Touched by a player: the first hotbar wand with room for the mana takes it all. */
    @Override
    public void func_70100_b_(PlayerEntity player) {
        // A removed orb is skipped, so it cannot be taken twice.
        if (this.field_70170_p.field_72995_K || !this.func_70089_S()) return;
        Aspect aspect = getAspect();
        if (aspect == null) return;
        // Slots 0 to 8 of the main inventory are the hotbar.
        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = player.field_71071_by.field_70462_a.get(slot);
            if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemWandCasting)) continue;
            ItemWandCasting wand = (ItemWandCasting) stack.func_77973_b();
            // addMana returns what would not fit, so 0 means the whole orb fits.
            if (wand.addMana(stack, aspect, orbValue, false) == 0) {
                // Mana is added only once the first call found a full fit; if no wand fits, the
                // orb stays.
                wand.addMana(stack, aspect, orbValue, true);
                // The two random floats differ by between -1 and 1, so the pitch ranges from 0.55
                // to 1.25.
                this.field_70170_p.func_184133_a(null, this.func_233580_cy_(), SoundEvents.field_187604_bf, SoundCategory.PLAYERS,
                        0.1F, 0.5F * ((this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.7F + 1.8F));
                this.func_70106_y();
                return;
            }
        }
    }

    @Override
    public void func_213281_b(CompoundNBT nbt) {
        Aspect aspect = getAspect();
        if (aspect != null) nbt.func_74778_a("Aspect", aspect.getTag());
        // Age and value are read back as shorts in func_70037_a.
        nbt.func_74777_a("Age", (short) orbAge);
        nbt.func_74777_a("Value", (short) orbValue);
    }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        setAspect(Aspect.getAspect(nbt.func_74779_i("Aspect")));
        this.orbAge = nbt.func_74765_d("Age");
        this.orbValue = nbt.func_74765_d("Value");
    }

    @Override
    public IPacket<?> func_213297_N() {
        // Forge's spawn packet lets the client create this entity.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
