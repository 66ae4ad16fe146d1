/*
 * A jar that accepts only Aspect.MIND. When field_72995_K is false, it eats experience orbs within
 * two blocks into the xp counter whenever eatDelay has run out. Each update then turns 10 xp into
 * one unit of amount while amount is below maxAmount, marks the tile changed and sends a block
 * update. xp is saved alongside the parent's NBT.
 */
package dratabex.common.tiles;

import net.minecraft.entity.item.ExperienceOrbEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.AxisAlignedBB;

import dratabex.api.aspects.Aspect;
import dratabex.common.config.ConfigTileEntities;

/**
 * Brain Jar — only accepts MIND aspect. Converts stored XP into MIND essentia.
 */
public class TileJarBrain extends TileJarFillable {

    private static final String K_XP = "xp";
    /**
     * Example: with 25 xp, one unit is made per update, taking xp from 25 to 15 to 5; at 5 it
     * stops until more orbs arrive.
     */
    public static final int XP_PER_COGNITIO = 10;
    public int xp = 0;
    public int eatDelay = 0;

    public TileJarBrain() {
        super((TileEntityType<?>) ConfigTileEntities.JAR_BRAIN.get());
        this.aspect = Aspect.MIND;
        this.aspectFilter = Aspect.MIND;
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        super.readCustomNBT(nbt);
        this.xp = nbt.func_74762_e(K_XP);
        // An empty jar loads with a null aspect; the aspect is MIND only when amount is positive.
        aspect = amount > 0 ? Aspect.MIND : null;
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        super.writeCustomNBT(nbt);
        nbt.func_74768_a(K_XP, xp);
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b == null) {
            return;
        }

        if (!field_145850_b.field_72995_K) {
            if (eatDelay > 0) {
                eatDelay--;
            } else {
                // Experience orbs within two blocks are eaten; eatDelay keeps the orbs a click spat out.
                for (ExperienceOrbEntity orb : field_145850_b.func_217357_a(ExperienceOrbEntity.class, new AxisAlignedBB(field_174879_c).func_186662_g(2.0D))) {
                    addXP(orb.func_70526_d());
                    orb.func_70106_y();
                }
            }
            // At most one unit is made per update, even when xp covers several.
            if ((xp >= XP_PER_COGNITIO) && (amount < maxAmount)) {
                xp -= XP_PER_COGNITIO;
                aspect = Aspect.MIND;
                amount++;
                func_70296_d();
                field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
            }
            // The parent update runs last, and only here, so on the client the parent update is
            // never called.
            super.func_73660_a();
        }
    }

    public void addXP(int amount) {
        // Zero or negative amounts are ignored, so xp never goes down through this method.
        if (amount <= 0) {
            return;
        }
        this.xp += amount;
        func_70296_d();
    }

    @Override
    public boolean doesContainerAccept(Aspect tag) {
        return tag == Aspect.MIND;
    }
}
