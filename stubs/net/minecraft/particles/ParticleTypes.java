// Stand-in for net.minecraft.particles.ParticleTypes (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.particles;

import net.minecraft.util.ResourceLocation;

/** The vanilla particle types the mod names; each registers itself into ForgeRegistries.PARTICLE_TYPES. */
public class ParticleTypes {
    public static final BasicParticleType field_197592_C = register("item_slime", new BasicParticleType(false)); // ITEM_SLIME
    public static final BasicParticleType field_197593_D = register("item_snowball", new BasicParticleType(false)); // ITEM_SNOWBALL
    public static final BasicParticleType field_197594_E = register("large_smoke", new BasicParticleType(false)); // LARGE_SMOKE
    public static final BasicParticleType field_197595_F = register("lava", new BasicParticleType(false)); // LAVA
    public static final BasicParticleType field_197599_J = register("portal", new BasicParticleType(false)); // PORTAL
    public static final BasicParticleType field_197601_L = register("smoke", new BasicParticleType(false)); // SMOKE
    public static final BasicParticleType field_197607_R = register("witch", new BasicParticleType(false)); // WITCH
    /**
     * Vanilla gives the BLOCK and FALLING_DUST types a deserializer and codec for
     * BlockParticleData; this stub builds them with only the always-show flag, so nothing here can
     * read or write their block parameters.
     */
    public static final ParticleType<BlockParticleData> field_197611_d = register("block", new ParticleType<BlockParticleData>(false)); // BLOCK
    public static final BasicParticleType field_197613_f = register("cloud", new BasicParticleType(false)); // CLOUD
    public static final BasicParticleType field_197614_g = register("crit", new BasicParticleType(false)); // CRIT
    public static final BasicParticleType field_197618_k = register("dripping_water", new BasicParticleType(false)); // DRIPPING_WATER
    public static final BasicParticleType field_197622_o = register("enchanted_hit", new BasicParticleType(false)); // ENCHANTED_HIT
    public static final BasicParticleType field_197623_p = register("enchant", new BasicParticleType(false)); // ENCHANT
    public static final BasicParticleType field_197624_q = register("end_rod", new BasicParticleType(false)); // END_ROD
    public static final BasicParticleType field_197625_r = register("entity_effect", new BasicParticleType(false)); // ENTITY_EFFECT
    public static final ParticleType<BlockParticleData> field_197628_u = register("falling_dust", new ParticleType<BlockParticleData>(false)); // FALLING_DUST
    public static final BasicParticleType field_197631_x = register("flame", new BasicParticleType(false)); // FLAME
    public static final BasicParticleType field_239816_ap_ = register("dripping_obsidian_tear", new BasicParticleType(false)); // DRIPPING_OBSIDIAN_TEAR
    /** Host-internal: the coloured dust type of RedstoneParticleData. */
    public static final ParticleType<RedstoneParticleData> DUST = register("dust", new ParticleType<RedstoneParticleData>(false));

    private static <T extends ParticleType<?>> T register(String path, T type) {
        type.setRegistryName(new ResourceLocation("minecraft", path));
        net.minecraftforge.registries.ForgeRegistries.PARTICLE_TYPES.register(type);
        return type;
    }
}
