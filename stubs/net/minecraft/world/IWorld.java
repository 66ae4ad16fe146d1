// Stand-in for net.minecraft.world.IWorld (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.chunk.AbstractChunkProvider;

public interface IWorld extends net.minecraft.world.IWorldReader, net.minecraft.world.IWorldWriter, net.minecraft.world.IEntityReader {
    /**
     * Built from world difficulty alone; the game's instance also weighs day time, moon phase and
     * chunk inhabited time.
     */
    default DifficultyInstance func_175649_E(BlockPos pos) {
        return new DifficultyInstance(func_175659_aa());
    }

    Difficulty func_175659_aa();

    void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch);

    void func_195594_a(IParticleData particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);

    Random func_201674_k();

    ITickList<Block> func_205220_G_();

    void func_217378_a(PlayerEntity player, int type, BlockPos pos, int data);

    default void func_217379_c(int type, BlockPos pos, int data) {
        func_217378_a(null, type, pos, data);
    }

    /** Tells the neighbours of pos that the block there changed. */
    default void func_230547_a_(BlockPos pos, Block block) {
    }

    AbstractChunkProvider func_72863_F();
}
