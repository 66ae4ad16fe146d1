/*
 * Draws a tube through the parent tube renderer, then, for valve tiles only, adds a valve model on
 * top. The model faces the valve's stored direction, spins with its rotation value and slides
 * along its own axis as it turns. An outer pose push wraps the whole valve transform and an inner
 * push isolates the model draw. Both are popped before returning, so the caller's stack depth is
 * unchanged.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.client.renderers.models.ModelTubeValve;
import dratabex.common.tiles.TileTube;
import dratabex.common.tiles.TileTubeValve;

public class TileTubeValveRenderer extends TileTubeRenderer {

    private static final ResourceLocation VALVE_TEX =
            new ResourceLocation("dratabex", "textures/models/valve.png");

    /**
     * Built once per renderer instance and reused for every valve drawn.
     */
    private final ModelTubeValve model;

    public TileTubeValveRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
        this.model = new ModelTubeValve();
    }

    @Override
    public void func_225616_a_(TileTube tube, float partialTicks,
                               MatrixStack ms, IRenderTypeBuffer buffer,
                               int combinedLight, int combinedOverlay) {
        // The parent draw runs first for every tile, so a non-valve tube still gets its normal
        // look before the early return below.
        super.func_225616_a_(tube, partialTicks, ms, buffer, combinedLight, combinedOverlay);

        if (!(tube instanceof TileTubeValve)) return;
        TileTubeValve valve = (TileTubeValve) tube;

        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228634_a_(VALVE_TEX));

        ms.func_227860_a_();

        // Seek to center
        ms.func_227861_a_(0.5, 0.5, 0.5);

        // Align with wrenching side
        Direction facing = valve.facing;
        // A facing with no vertical component gets a single 90-degree turn; an up or down facing
        // gets a 90-degree turn plus another of plus or minus 90 degrees, whose sign follows the
        // vertical offset.
        if (facing.func_96559_d() == 0) {
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90));
        } else {
            ms.func_227863_a_(Vector3f.field_229178_a_.func_229187_a_(90));
            ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90 * facing.func_96559_d()));
        }
        ms.func_227863_a_(new Vector3f(facing.func_82601_c(), facing.func_96559_d(), facing.func_82599_e()).func_229187_a_(90));

        // Rotate valve based on current rotation (1.5x speed)
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_((float) (-valve.rotation * 1.5)));

        // Shift valve along its axis as it turns: rotation/360 * 0.12 blocks
        ms.func_227861_a_(0, -(valve.rotation / 360.0f) * 0.12, 0);

        // For example, rotation 180 gives a spin of -270 degrees and a shift of -0.06 blocks, so
        // the model creeps along its axis as the valve turns.
        ms.func_227860_a_(); // inner pose for model
        model.render(ms, vb, combinedLight, combinedOverlay);
        ms.func_227865_b_();

        ms.func_227865_b_(); // outer pose
    }
}
