// Stand-in for net.minecraft.entity.ai.attributes.Attributes (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.attributes;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only eight of Minecraft's attributes; armor toughness, luck, flying speed and others are absent.
 */
public class Attributes {
    public static final Attribute field_233818_a_ = register("generic.max_health", 20.0D, 1.0D, 1024.0D);
    public static final Attribute field_233819_b_ = register("generic.follow_range", 32.0D, 0.0D, 2048.0D);
    public static final Attribute field_233820_c_ = register("generic.knockback_resistance", 0.0D, 0.0D, 1.0D);
    public static final Attribute field_233821_d_ = register("generic.movement_speed", 0.7D, 0.0D, 1024.0D);
    public static final Attribute field_233823_f_ = register("generic.attack_damage", 2.0D, 0.0D, 2048.0D);
    public static final Attribute field_233825_h_ = register("generic.attack_speed", 4.0D, 0.0D, 1024.0D);
    public static final Attribute field_233826_i_ = register("generic.armor", 0.0D, 0.0D, 30.0D);
    public static final Attribute field_233829_l_ = register("zombie.spawn_reinforcements", 0.0D, 0.0D, 1.0D);

    private static Attribute register(String id, double defaultValue, double min, double max) {
        Attribute attribute = new Attribute("attribute.name." + id, defaultValue, min, max);
        attribute.setRegistryName(new ResourceLocation("minecraft", id));
        ForgeRegistries.ATTRIBUTES.register(attribute);
        return attribute;
    }
}
