// Stand-in for net.minecraft.block.SoundType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/** The sounds of a block: volume, pitch and the break/step/place/hit/fall sound events. */
public class SoundType {
    /** WOOD */
    public static final SoundType field_185848_a = of("wood");
    /** GROUND */
    public static final SoundType field_185849_b = of("gravel");
    /** PLANT */
    public static final SoundType field_185850_c = of("grass");
    /** STONE */
    public static final SoundType field_185851_d = of("stone");
    /** METAL */
    public static final SoundType field_185852_e = new SoundType(1.0F, 1.5F, sound("metal", "break"),
            sound("metal", "step"), sound("metal", "place"), sound("metal", "hit"), sound("metal", "fall"));
    /** GLASS */
    public static final SoundType field_185853_f = of("glass");
    /** CLOTH */
    public static final SoundType field_185854_g = of("wool");
    /** SLIME */
    public static final SoundType field_185859_l = of("slime_block");
    /** CROP */
    public static final SoundType field_222472_s = of("crop");
    /** BONE */
    public static final SoundType field_235593_O_ = of("bone_block");

    private final float volume;
    private final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound,
            SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    /**
     * Every sound comes from block.<material>.<action>; vanilla mixes sets, so crop, for one,
     * steps, hits and falls with grass sounds and places with item.crop.plant.
     */
    private static SoundType of(String material) {
        return new SoundType(1.0F, 1.0F, sound(material, "break"), sound(material, "step"), sound(material, "place"),
                sound(material, "hit"), sound(material, "fall"));
    }

    private static SoundEvent sound(String material, String action) {
        // A new unregistered SoundEvent per call, where vanilla reuses its registered SoundEvents
        // constants.
        return new SoundEvent(new ResourceLocation("minecraft", "block." + material + "." + action));
    }

    /** getVolume */
    public float func_185843_a() {
        return volume;
    }

    /** getPitch */
    public float func_185847_b() {
        return pitch;
    }

    /** getBreakSound */
    public SoundEvent func_185845_c() {
        return breakSound;
    }

    /** Host-internal. */
    public SoundEvent getStepSound() {
        return stepSound;
    }

    /** Host-internal. */
    public SoundEvent getPlaceSound() {
        return placeSound;
    }

    /** Host-internal. */
    public SoundEvent getHitSound() {
        return hitSound;
    }

    /** Host-internal. */
    public SoundEvent getFallSound() {
        return fallSound;
    }
}
