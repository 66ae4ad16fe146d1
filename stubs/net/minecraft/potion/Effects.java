// Stand-in for net.minecraft.potion.Effects (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.potion;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Effects {
    public static final Effect field_76424_c = register("speed", new Effect(EffectType.BENEFICIAL, 0x7CAFC6)
            .addAttributeModifier(Attributes.field_233821_d_, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2D, AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final Effect field_76421_d = register("slowness", new Effect(EffectType.HARMFUL, 0x5A6C81)
            .addAttributeModifier(Attributes.field_233821_d_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15D, AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final Effect field_76430_j = register("jump_boost", new Effect(EffectType.BENEFICIAL, 0x22FF4C));
    public static final Effect field_76431_k = register("nausea", new Effect(EffectType.HARMFUL, 0x551D4A));
    public static final Effect field_76438_s = register("hunger", new Effect(EffectType.HARMFUL, 0x587653));
    public static final Effect field_76437_t = register("weakness", new Effect(EffectType.HARMFUL, 0x484D48)
            .addAttributeModifier(Attributes.field_233823_f_, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0D, AttributeModifier.Operation.ADDITION));
    public static final Effect field_76436_u = register("poison", new Effect(EffectType.HARMFUL, 0x4E9331));
    public static final Effect field_82731_v = register("wither", new Effect(EffectType.HARMFUL, 0x352A27));
    public static final Effect field_76443_y = register("saturation", new Effect(EffectType.BENEFICIAL, 0xF82423));
    public static final Effect field_188423_x = register("glowing", new Effect(EffectType.NEUTRAL, 0x94A061));

    /**
     * Vanilla registers each effect under a fixed numeric id as well as its name; this stub
     * registers by name only and sets no numeric ids.
     */
    private static Effect register(String path, Effect effect) {
        effect.setRegistryName(new ResourceLocation("minecraft", path));
        ForgeRegistries.POTIONS.register(effect);
        return effect;
    }
}
