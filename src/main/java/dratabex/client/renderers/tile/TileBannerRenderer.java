package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.blocks.BlockWoodenDevice;
import dratabex.common.tiles.TileBanner;

/**
 * Cultist banner standing in the world: the pole, crossbar and cloth of the banner item
 * (BannerISTER), turned to the block's facing, with the cloth swaying in the wind.
 */
@OnlyIn(Dist.CLIENT)
public class TileBannerRenderer extends TileEntityRenderer<TileBanner> {

    private static final ResourceLocation BANNER_TEX =
            new ResourceLocation("dratabex", "textures/models/banner_cultist.png");

    private final ModelRenderer pole;
    private final ModelRenderer crossbar;
    private final ModelRenderer cloth;

    public TileBannerRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
        // Same parts as the item; the cloth pivots on the crossbar so it swings from the top.
        pole = new ModelRenderer(256, 128, 0, 0);
        pole.func_228301_a_(-1.0F, -28.0F, -1.0F, 2.0F, 28.0F, 2.0F, 0.0F);
        crossbar = new ModelRenderer(256, 128, 0, 30);
        crossbar.func_228301_a_(-10.0F, -30.0F, -1.0F, 20.0F, 2.0F, 2.0F, 0.0F);
        cloth = new ModelRenderer(256, 128, 0, 34);
        cloth.func_228301_a_(-10.0F, 0.0F, 0.0F, 20.0F, 16.0F, 1.0F, 0.0F);
        cloth.func_78793_a(0.0F, -28.0F, 0.0F);
    }

    @Override
    public void func_225616_a_(TileBanner tile, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffer,
            int combinedLight, int combinedOverlay) {
        // Fall back to north when the state has no FACING.
        Direction facing = Direction.NORTH;
        BlockState state = tile.func_195044_w();
        if (state != null && state.func_235901_b_(BlockWoodenDevice.FACING)) {
            facing = state.func_177229_b(BlockWoodenDevice.FACING);
        }
        // rotateToFacing would tip the model on its side for up or down. A banner only stands
        // upright, so those facings count as north.
        if (facing.func_176740_k() == Direction.Axis.Y) facing = Direction.NORTH;

        // The position offsets the sway, so banners side by side do not move in step.
        float time = 0.0F;
        // Without a world the time stays 0, and the cloth rests at its full 0.05 tilt.
        if (tile.func_145831_w() != null) {
            BlockPos pos = tile.func_174877_v();
            // Example: pos (1, 64, 2) gives 7 + 576 + 26 = 609, nine ticks ahead of a banner at
            // the origin.
            long offset = pos == null ? 0L : (long) pos.func_177958_n() * 7L + pos.func_177956_o() * 9L + pos.func_177952_p() * 13L;
            // Wrapping at 100 keeps the float small. A negative sum leaves a negative remainder,
            // but the period is exactly 100 ticks, so -30 and 70 give the same angle. partialTicks
            // keeps the swing smooth across the wrap.
            time = (float) ((tile.func_145831_w().func_82737_E() + offset) % 100L) + partialTicks;
        }
        // One swing every 100 ticks, at most about 3 degrees either way.
        cloth.field_78795_f = 0.05F * MathHelper.func_76134_b(time * (float) Math.PI * 0.02F);

        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228638_b_(BANNER_TEX));
        ms.func_227860_a_();
        // Centred on the block horizontally, with the base on its floor.
        ms.func_227861_a_(0.5D, 0.0D, 0.5D);
        TileBellowsRenderer.rotateToFacing(ms, facing);
        // The parts are built upside down in sixteenths, as entity models are; flip them upright
        // at two thirds size, so the pole stands about 1.2 blocks tall.
        ms.func_227862_a_(0.6666667F, -0.6666667F, -0.6666667F);
        pole.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        crossbar.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        cloth.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        ms.func_227865_b_();
    }

    /** The banner reaches above its block. */
    @Override
    public boolean func_188185_a(TileBanner tile) {
        return true;
    }
}
