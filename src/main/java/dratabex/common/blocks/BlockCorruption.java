package dratabex.common.blocks;

import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.IWorld;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.server.ServerWorld;

import dratabex.common.Dratabex;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.lib.world.DratabexWorldGenerator;

/**
 * Corrupted ground: crust, soil and flesh. Crust and soil tick randomly: inside the corruption
 * biome they push the biome outwards (soil also grows fibres on top); outside it they decay, crust
 * into flux goo and soil back into dirt. Flesh does nothing on its own.
 */
public class BlockCorruption extends Block {

    public enum CorruptionVariant {
        CRUST, SOIL, FLESH
    }

    private final CorruptionVariant variant;

    public BlockCorruption(CorruptionVariant variant, AbstractBlock.Properties properties) {
        super(properties);
        this.variant = variant;
    }

    public CorruptionVariant getVariant() {
        return variant;
    }

    @Override
    public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
        // Like the fibres, corruption stays exactly as it is while spreading is switched off.
        if (!Dratabex.corruptionSpreadEnabled) {
            return;
        }
        if (variant == CorruptionVariant.FLESH) {
            return;
        }

        if (!isCorruptionBiome(world, pos)) {
            // Outside the corruption biome the block decays.
            if (variant == CorruptionVariant.CRUST) {
                // Flag 3 updates the neighbours and sends the change to clients.
                world.func_180501_a(pos, ConfigBlocks.blockFluxGoo.get().func_176223_P(), 3);
            } else {
                world.func_180501_a(pos, Blocks.field_150346_d.func_176223_P(), 3);
            }
            return;
        }

        // This runs only inside the corruption biome; decay has already returned.
        BlockCorruptionFibres.corruptionBiomeSpread(world, pos, random, this);

        // Soil grows fibres on its top face now and then.
        if (variant == CorruptionVariant.SOIL && random.nextInt(4) == 0) {
            BlockCorruptionFibres.spreadFibres(world, pos.func_177984_a());
        }
    }

    /**
     * Whether the biome at pos is the corruption biome, compared by the biome's registry name so
     * both the registered instance and the world's own copy of it count.
     */
    public static boolean isCorruptionBiome(IWorld world, BlockPos pos) {
        Biome biome = world.func_226691_t_(pos);
        // With no biome the block counts as outside the corruption biome and decays.
        if (biome == null) return false;
        ResourceLocation name = biome.getRegistryName();
        // A biome without a registry name is looked up by instance in the world's own biome
        // registry.
        if (name == null) {
            name = world.func_241828_r().func_243612_b(Registry.field_239720_u_).func_177774_c(biome);
        }
        // A name still null there never equals the key, so such a biome counts as outside.
        return DratabexWorldGenerator.KEY_CORRUPTION.func_240901_a_().equals(name);
    }
}
