/*
 * A tile-entity block whose client-only display hook sometimes emits two kinds of rising particles
 * from the middle of the block, at half its height.
 */
package dratabex.common.blocks;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class BlockNitor extends BlockTileEntity {

    public BlockNitor(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties) {
        super(tileType, properties);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_180655_c(final BlockState stateIn, final World worldIn, final BlockPos pos,
            final Random rand) {
        // One chance in 7 per call. The x and z offsets fall between 0.3 and 0.7, and the particle
        // drifts upward at 0.01.
        if (rand.nextInt(7) == 0) {
            final double x = pos.func_177958_n() + 0.3D + rand.nextDouble() * 0.4D;
            final double y = pos.func_177956_o() + 0.5D;
            final double z = pos.func_177952_p() + 0.3D + rand.nextDouble() * 0.4D;
            worldIn.func_195594_a(ParticleTypes.field_197631_x, x, y, z, 0.0D, 0.01D, 0.0D);
        }
        // A separate one-in-12 roll over a narrower square, 0.4 to 0.7 on each side, with twice
        // the upward drift, 0.02.
        if (rand.nextInt(12) == 0) {
            final double x = pos.func_177958_n() + 0.4D + rand.nextDouble() * 0.2D;
            final double y = pos.func_177956_o() + 0.5D;
            final double z = pos.func_177952_p() + 0.4D + rand.nextDouble() * 0.2D;
            worldIn.func_195594_a(ParticleTypes.field_197623_p, x, y, z, 0.0D, 0.02D, 0.0D);
        }
    }
}
