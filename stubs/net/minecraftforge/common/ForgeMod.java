// Stand-in for net.minecraftforge.common.ForgeMod (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.common;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.ForgeRegistries;

/** Forge's own registry content: the player reach attribute ("forge:reach_distance", default 5). */
public class ForgeMod {
    public static final RegistryObject<Attribute> REACH_DISTANCE;

    static {
        ResourceLocation id = new ResourceLocation("forge", "reach_distance");
        if (!ForgeRegistries.ATTRIBUTES.containsKey(id)) {
            Attribute reach = new Attribute("forge.reachDistance", 5.0D, 0.0D, 1024.0D) { };
            reach.setRegistryName(id);
            ForgeRegistries.ATTRIBUTES.register(reach);
        }
        REACH_DISTANCE = RegistryObject.of(id, ForgeRegistries.ATTRIBUTES);
    }
}
