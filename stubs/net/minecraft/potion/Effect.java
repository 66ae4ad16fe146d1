// Stand-in for net.minecraft.potion.Effect (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.potion;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.DamageSource;

/**
 * A status effect kind. performEffect runs on the ticks isReady allows while an EffectInstance of it is active; its
 * attribute modifiers (scaled by amplifier + 1) are applied while it is active.
 */
public class Effect extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.potion.Effect> {
    private final EffectType type;
    private final int liquidColor;
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();

    protected Effect(EffectType type, int liquidColor) {
        this.type = type;
        this.liquidColor = liquidColor;
    }

    /** One application: poison and wither hurt, hunger tires a player, saturation feeds one. */
    public void func_76394_a(LivingEntity entity, int amplifier) {
        if (this == Effects.field_76436_u) {
            if (entity.func_110143_aJ() > 1.0F) {
                entity.func_70097_a(DamageSource.field_76376_m, 1.0F);
            }
        } else if (this == Effects.field_82731_v) {
            entity.func_70097_a(DamageSource.field_82727_n, 1.0F);
        } else if (this == Effects.field_76438_s && entity instanceof PlayerEntity) {
            ((PlayerEntity) entity).func_71024_bL().func_75113_a(0.005F * (amplifier + 1));
        } else if (this == Effects.field_76443_y && entity instanceof PlayerEntity) {
            if (!entity.field_70170_p.field_72995_K) {
                ((PlayerEntity) entity).func_71024_bL().addStats(amplifier + 1, 1.0F);
            }
        }
    }

    /** Whether performEffect runs at this remaining duration: poison every 25 ticks, wither every 40 (halved per level). */
    public boolean func_76397_a(int duration, int amplifier) {
        if (this == Effects.field_76436_u) {
            int k = 25 >> amplifier;
            return k <= 0 || duration % k == 0;
        }
        if (this == Effects.field_82731_v) {
            int k = 40 >> amplifier;
            return k <= 0 || duration % k == 0;
        }
        return this == Effects.field_76438_s || this == Effects.field_76443_y;
    }

    public boolean func_76403_b() {
        // Always false here, unlike vanilla, whose instant effects (saturation among them) return
        // true.
        return false;
    }

    /** Applies the effect once to the target (splash and cloud hits). */
    public void func_180793_a(Entity source, Entity indirectSource, LivingEntity target, int amplifier, double health) {
        func_76394_a(target, amplifier);
    }

    /** Host-internal. */
    public EffectType getEffectType() {
        return type;
    }

    /** Host-internal. */
    public int getLiquidColor() {
        return liquidColor;
    }

    /** Host-internal. */
    public boolean isBeneficial() {
        return type == EffectType.BENEFICIAL;
    }

    /** Host-internal: an attribute change while the effect is active (amount per level). */
    public Effect addAttributeModifier(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), toString(), amount, operation));
        return this;
    }

    /** Host-internal: called when an instance starts or changes level. */
    public void applyAttributeModifiers(LivingEntity entity, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            ModifiableAttributeInstance inst = entity.func_110148_a(e.getKey());
            if (inst == null) continue;
            AttributeModifier m = e.getValue();
            inst.func_188479_b(m.getID());
            inst.func_233767_b_(new AttributeModifier(m.getID(), m.getName() + " " + amplifier, m.getAmount() * (amplifier + 1), m.getOperation()));
        }
    }

    /** Host-internal: called when an instance ends. */
    public void removeAttributeModifiers(LivingEntity entity) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            ModifiableAttributeInstance inst = entity.func_110148_a(e.getKey());
            if (inst != null) inst.func_188479_b(e.getValue().getID());
        }
    }

    @Override
    public String toString() {
        return getRegistryName() != null ? "effect." + getRegistryName().func_110624_b() + "." + getRegistryName().func_110623_a()
                : getClass().getSimpleName();
    }
}
