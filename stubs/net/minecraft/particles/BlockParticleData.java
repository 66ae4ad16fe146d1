// Stand-in for net.minecraft.particles.BlockParticleData (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.particles;

import net.minecraft.block.BlockState;

/** A particle showing a block state (block crumbs, falling dust). */
public class BlockParticleData implements net.minecraft.particles.IParticleData {
    private final ParticleType<BlockParticleData> type;
    private final BlockState state;

    public BlockParticleData(ParticleType<BlockParticleData> type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    @Override
    public ParticleType<BlockParticleData> getParticleType() {
        return type;
    }

    /** Host-internal: the block state shown. */
    public BlockState getBlockState() {
        return state;
    }

    @Override
    public String toString() {
        return type.getRegistryName() + " " + state;
    }
}
