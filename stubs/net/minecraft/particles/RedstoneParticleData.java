// Stand-in for net.minecraft.particles.RedstoneParticleData (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.particles;

/** A coloured dust particle: red, green, blue (0..1) and size. */
public class RedstoneParticleData implements net.minecraft.particles.IParticleData {
    private final float red;
    private final float green;
    private final float blue;
    private final float alpha;

    public RedstoneParticleData(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = Math.max(0.01F, Math.min(4.0F, alpha));
    }

    @Override
    public ParticleType<RedstoneParticleData> getParticleType() {
        return ParticleTypes.DUST;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    public float getAlpha() {
        return alpha;
    }

    @Override
    public String toString() {
        return "minecraft:dust " + red + " " + green + " " + blue + " " + alpha;
    }
}
