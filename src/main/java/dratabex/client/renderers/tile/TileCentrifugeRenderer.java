package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.common.tiles.TileCentrifuge;

/**
 * Centrifuge: a rotor on a vertical shaft, spinning as fast as the tile's rotationSpeed (0 to 6),
 * with a flask at each arm's end. The hub takes the colour of the essence going in, the two
 * flasks the colours of the two aspects coming out; an empty one stays grey.
 */
@OnlyIn(Dist.CLIENT)
public class TileCentrifugeRenderer extends TileEntityRenderer<TileCentrifuge> {

    private static final ResourceLocation TEX = new ResourceLocation("dratabex", "textures/models/centrifuge.png");

    private final ModelRenderer shaft;
    private final ModelRenderer hub;
    private final ModelRenderer arms;
    private final ModelRenderer flask1;
    private final ModelRenderer flask2;

    public TileCentrifugeRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
        // In sixteenths round the block centre.
        shaft = new ModelRenderer(64, 32, 0, 0);
        shaft.func_228301_a_(-1.0F, -6.0F, -1.0F, 2.0F, 12.0F, 2.0F, 0.0F);
        hub = new ModelRenderer(64, 32, 8, 0);
        hub.func_228301_a_(-2.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F, 0.0F);
        arms = new ModelRenderer(64, 32, 0, 16);
        arms.func_228301_a_(-6.0F, -0.5F, -0.5F, 12.0F, 1.0F, 1.0F, 0.0F);
        flask1 = new ModelRenderer(64, 32, 24, 0);
        // The flasks are centred at x ±6, the ends of the 12-long arms.
        flask1.func_228301_a_(-7.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F, 0.0F);
        flask2 = new ModelRenderer(64, 32, 24, 0);
        flask2.func_228301_a_(4.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F, 0.0F);
    }

    @Override
    public void func_225616_a_(TileCentrifuge tile, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffer,
            int combinedLight, int combinedOverlay) {
        // Six degrees a tick per unit of speed: 36 degrees a tick, about half a turn a second,
        // at the full speed of 6.
        float angle = 0.0F;
        // Without a world the rotor stands still at angle 0.
        if (tile.func_145831_w() != null) {
            // Wrapping at 3600 ticks keeps the float small. Each unit of speed adds 21600 degrees,
            // 60 turns, per 3600 ticks, so the angle is continuous across the wrap only when 60 ×
            // rotationSpeed is a whole number.
            angle = ((tile.func_145831_w().func_82737_E() % 3600L) + partialTicks) * tile.rotationSpeed * 6.0F % 360.0F;
        }

        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228640_c_(TEX));
        ms.func_227860_a_();
        ms.func_227861_a_(0.5D, 0.5D, 0.5D);
        // The shaft is drawn before the turn, so it stays still while the rotor spins about it.
        shaft.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(angle));

        // Only a positive amount colours the hub; an aspect with amount 0 shows grey.
        float[] in = colour(tile.inputAmount > 0 ? tile.aspectInput : null);
        hub.func_228309_a_(ms, vb, combinedLight, combinedOverlay, in[0], in[1], in[2], 1.0F);
        // The arms are drawn untinted.
        arms.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        float[] out1 = colour(tile.outputAmount1 > 0 ? tile.aspectOutput1 : null);
        flask1.func_228309_a_(ms, vb, combinedLight, combinedOverlay, out1[0], out1[1], out1[2], 1.0F);
        float[] out2 = colour(tile.outputAmount2 > 0 ? tile.aspectOutput2 : null);
        flask2.func_228309_a_(ms, vb, combinedLight, combinedOverlay, out2[0], out2[1], out2[2], 1.0F);
        ms.func_227865_b_();
    }

    /** The aspect's colour as 0..1 channels; grey for none. */
    private static float[] colour(Aspect aspect) {
        // Grey 0.6 marks an empty slot.
        if (aspect == null) return new float[] { 0.6F, 0.6F, 0.6F };
        int c = aspect.getColor();
        // The top byte is ignored: 0xFF8000 gives 1.0, 0.5, 0.0.
        return new float[] { ((c >> 16) & 0xFF) / 255.0F, ((c >> 8) & 0xFF) / 255.0F, (c & 0xFF) / 255.0F };
    }
}
