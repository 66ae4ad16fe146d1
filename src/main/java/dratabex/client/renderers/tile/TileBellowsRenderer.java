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
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.blocks.BlockWoodenDevice;
import dratabex.common.tiles.TileBellows;

/**
 * Bellows: the front board and its nozzle stay on the block's facing side (toward the furnace),
 * while the back board rides on the leather bag, which stretches and squeezes with the tile's
 * inflation (1 = fully blown up, 0.35 = squeezed flat).
 */
@OnlyIn(Dist.CLIENT)
public class TileBellowsRenderer extends TileEntityRenderer<TileBellows> {

    private static final ResourceLocation TEX = new ResourceLocation("dratabex", "textures/models/bellows.png");

    private final ModelRenderer frontBoard;
    private final ModelRenderer nozzle;
    private final ModelRenderer backBoard;
    private final ModelRenderer bag;

    public TileBellowsRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
        // Built pointing south (+z), in sixteenths round the block centre.
        frontBoard = new ModelRenderer(64, 64, 0, 0);
        frontBoard.func_228301_a_(-7.0F, -7.0F, 5.0F, 14.0F, 14.0F, 1.0F, 0.0F);
        nozzle = new ModelRenderer(64, 64, 0, 32);
        nozzle.func_228301_a_(-2.0F, -2.0F, 6.0F, 4.0F, 4.0F, 2.0F, 0.0F);
        backBoard = new ModelRenderer(64, 64, 0, 0);
        backBoard.func_228301_a_(-7.0F, -7.0F, 0.0F, 14.0F, 14.0F, 1.0F, 0.0F);
        // One unit deep; stretched to the gap between the boards each frame.
        bag = new ModelRenderer(64, 64, 0, 16);
        bag.func_228301_a_(-6.0F, -6.0F, 0.0F, 12.0F, 12.0F, 1.0F, 0.0F);
    }

    @Override
    public void func_225616_a_(TileBellows tile, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffer,
            int combinedLight, int combinedOverlay) {
        // South is the direction the model is built in, so a state without FACING leaves it
        // unturned.
        Direction facing = Direction.SOUTH;
        BlockState state = tile.func_195044_w();
        if (state != null && state.func_235901_b_(BlockWoodenDevice.FACING)) {
            facing = state.func_177229_b(BlockWoodenDevice.FACING);
        }
        // Clamping stops an out-of-range value from pushing the back board past z -7.
        float inflation = Math.max(0.0F, Math.min(1.0F, tile.inflation));
        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228640_c_(TEX));

        ms.func_227860_a_();
        // The model is built round the block centre, so it turns there.
        ms.func_227861_a_(0.5D, 0.5D, 0.5D);
        rotateToFacing(ms, facing);

        frontBoard.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        nozzle.func_228308_a_(ms, vb, combinedLight, combinedOverlay);

        // The back board is 12 units from the front one when fully blown up: at z -7 for
        // inflation 1, about z 0.8 for 0.35.
        float back = 5.0F - 12.0F * inflation;
        // The bag fills the gap from the back board's front face (back + 1) to the front board's
        // rear face at z 5. That gap is 11 units at inflation 1 and 3.2 at 0.35.
        float bagLength = 5.0F - (back + 1.0F);
        ms.func_227860_a_();
        // Model units are sixteenths of a block, hence the division.
        ms.func_227861_a_(0.0D, 0.0D, back / 16.0D);
        backBoard.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        ms.func_227865_b_();

        // Below inflation 1/12 the gap closes, so the bag is skipped. At 0 the back board reaches
        // z 5 and bagLength is -1.
        if (bagLength > 0.0F) {
            ms.func_227860_a_();
            ms.func_227861_a_(0.0D, 0.0D, (back + 1.0F) / 16.0D);
            // Translate first, then scale. The one-unit box then stretches from its own origin to
            // bagLength units; in the other order the offset would be stretched too.
            ms.func_227862_a_(1.0F, 1.0F, bagLength);
            bag.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
            ms.func_227865_b_();
        }
        ms.func_227865_b_();
    }

    /**
     * Turns the south-pointing model to the facing: about Y for the four sides (west 90, north
     * 180, east 270 degrees), about X for up and down.
     */
    static void rotateToFacing(MatrixStack ms, Direction facing) {
        if (facing == Direction.UP) {
            ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
        } else if (facing == Direction.DOWN) {
            ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0F));
        } else {
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-facing.func_185119_l()));
        }
    }
}
