// Stand-in for net.minecraft.potion.EffectInstance (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.potion;

import net.minecraft.entity.LivingEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** An active effect: which, how long (ticks) and how strong (amplifier 0 = level I). */
public class EffectInstance {
    private final Effect potion;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;

    public EffectInstance(Effect potion) {
        this(potion, 0, 0);
    }

    public EffectInstance(Effect potion, int duration) {
        this(potion, duration, 0);
    }

    public EffectInstance(Effect potion, int duration, int amplifier) {
        this(potion, duration, amplifier, false, true);
    }

    public EffectInstance(Effect potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
    }

    /** Host-internal: a copy. */
    public EffectInstance(EffectInstance other) {
        this(other.potion, other.duration, other.amplifier, other.ambient, other.showParticles);
    }

    /** Host-internal. */
    public Effect getPotion() {
        return potion;
    }

    public int func_76459_b() {
        return duration;
    }

    public int func_76458_c() {
        return amplifier;
    }

    /** Host-internal. */
    public boolean isAmbient() {
        return ambient;
    }

    /** Host-internal. */
    public boolean doesShowParticles() {
        return showParticles;
    }

    /** Host-internal: merges a new instance of the same effect: a higher level wins, an equal one may extend. True if changed. */
    public boolean combine(EffectInstance other) {
        boolean changed = false;
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && other.duration > duration) {
            duration = other.duration;
            changed = true;
        }
        if (other.ambient != ambient && (other.amplifier >= amplifier)) {
            ambient = other.ambient;
            changed = true;
        }
        if (other.showParticles != showParticles) {
            showParticles = other.showParticles;
            changed = true;
        }
        return changed;
    }

    /** Host-internal: one tick on the entity; false once the effect has run out. */
    public boolean tick(LivingEntity entity) {
        if (duration > 0) {
            if (potion.func_76397_a(duration, amplifier)) {
                potion.func_76394_a(entity, amplifier);
            }
            --duration;
        }
        return duration > 0;
    }

    /** Host-internal. */
    public CompoundNBT write(CompoundNBT nbt) {
        ResourceLocation id = ForgeRegistries.POTIONS.getKey(potion);
        // Saves the effect's registry name under "Id", unlike vanilla, which saves a numeric byte
        // id there.
        nbt.func_74778_a("Id", id == null ? "" : id.toString());
        nbt.func_74774_a("Amplifier", (byte) amplifier);
        nbt.func_74768_a("Duration", duration);
        nbt.func_74757_a("Ambient", ambient);
        nbt.func_74757_a("ShowParticles", showParticles);
        return nbt;
    }

    /** Host-internal: the instance saved by write, or null when its effect is unknown. */
    public static EffectInstance read(CompoundNBT nbt) {
        String id = nbt.func_74779_i("Id");
        Effect effect = id.isEmpty() ? null : ForgeRegistries.POTIONS.getValue(new ResourceLocation(id));
        if (effect == null) return null;
        return new EffectInstance(effect, nbt.func_74762_e("Duration"), nbt.func_74771_c("Amplifier"),
                nbt.func_74767_n("Ambient"), !nbt.func_74764_b("ShowParticles") || nbt.func_74767_n("ShowParticles"));
    }

    @Override
    public String toString() {
        return potion + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + duration;
    }
}
