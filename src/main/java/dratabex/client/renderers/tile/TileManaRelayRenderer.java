package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileManaRelay;

/**
 * Mana relay: a mana-blue crystal floating over the block, turning slowly and bobbing, full
 * bright. The relay holds nothing, so there is no state to show.
 */
@OnlyIn(Dist.CLIENT)
public class TileManaRelayRenderer extends TileEntityRenderer<TileManaRelay> {

    private static final ResourceLocation TEX = new ResourceLocation("dratabex", "textures/models/crystal.png");
    private static final int FULL_BRIGHT = 0xF000F0;

    private final ModelRenderer crystal;

    public TileManaRelayRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
        // A tall shard in sixteenths, centred on its pivot.
        crystal = new ModelRenderer(32, 32, 0, 0);
        // Pivot at the centre: 3 by 8 by 3 sixteenths, so half a block tall.
        crystal.func_228301_a_(-1.5F, -4.0F, -1.5F, 3.0F, 8.0F, 3.0F, 0.0F);
    }

    @Override
    public void func_225616_a_(TileManaRelay tile, float partialTicks, MatrixStack ms,
            IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // Starting from the partial tick keeps the motion smooth between ticks. Without a world,
        // only the partial tick drives it.
        float time = partialTicks;
        if (tile.func_145831_w() != null) {
            // The position offsets the phase, so neighbouring relays do not move in step.
            BlockPos pos = tile.func_174877_v();
            // Example: x 10, z 3 gives an offset of 10 * 31 + 3 * 17 = 361.
            long offset = pos == null ? 0L : (long) pos.func_177958_n() * 31L + pos.func_177952_p() * 17L;
            // The modulo keeps the float small, so it keeps its precision. 7200 ticks is 40 whole
            // turns, so the spin does not jump when it wraps.
            time += (float) ((tile.func_145831_w().func_82737_E() + offset) % 7200L);
        }
        // Two degrees a tick (a turn in 9 seconds); a bob of 1/16 block every 80 ticks or so.
        float angle = time * 2.0F % 360.0F;
        float bob = MathHelper.func_76126_a(time * 0.08F) * 0.0625F;

        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228644_e_(TEX));
        ms.func_227860_a_();
        // Centred across the block, 0.6 up, plus the bob.
        ms.func_227861_a_(0.5D, 0.6D + bob, 0.5D);
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(angle));
        // Tipped onto a corner, so it reads as a crystal rather than a box.
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(20.0F));
        // FULL_BRIGHT replaces combinedLight, so the crystal glows even in the dark. The colour is
        // a light blue at alpha 0.85.
        crystal.func_228309_a_(ms, vb, FULL_BRIGHT, OverlayTexture.field_229196_a_, 0.55F, 0.75F, 1.0F, 0.85F);
        ms.func_227865_b_();
    }
}
