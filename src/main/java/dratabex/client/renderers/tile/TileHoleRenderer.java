/*
 * Draws a unit quad just inside each side of a hole tile whose neighbour passes shouldRenderFace,
 * so holes show a portal-like skin only where they meet blocks that are not holes. func_225616_a_
 * decides once per call whether the tile is near the player, then tests the six neighbours in turn
 * and hands each passing side to renderPortalFace. renderPortalFace picks the render type and
 * colour and delegates the geometry to renderFaceQuad. Neighbour states come from the object
 * returned by the tile's func_145831_w(), which both func_225616_a_ and shouldRenderFace check for
 * null before use.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.config.ConfigBlocks;
import dratabex.common.tiles.TileHole;

/**
 * Renders portal faces on the sides of a TileHole that border solid blocks other than holes.
 * Nearby holes use the end portal render type, distant ones a cheap tinted quad.
 */
@OnlyIn(Dist.CLIENT)
public class TileHoleRenderer extends TileEntityRenderer<TileHole> {

    public TileHoleRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileHole tile, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // Without the object returned by func_145831_w, neighbour states cannot be looked up, so
        // nothing is drawn at all.
        if (tile.func_145831_w() == null) return;

        BlockPos pos = tile.func_174877_v();

        // LOD: squared distance from the player picks the cheaper rendering at long range
        double dist = net.minecraft.client.Minecraft.func_71410_x().field_71439_g != null
                ? net.minecraft.client.Minecraft.func_71410_x().field_71439_g.func_70092_e(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5) : 999;
        // 512 is compared with a squared distance, so the cut-off is about 22.6 blocks. When
        // field_71439_g is null, dist is 999 and lands in the far branch, so with no player every
        // face uses the tinted quad.
        boolean inRange = dist < 512; // squared distance below 512

        // Render the portal on each face bordered by a solid block that isn't another hole
        if (shouldRenderFace(tile, pos.func_177984_a())) {
            // Each neighbour position is paired with the Direction of the side it touches. The six
            // checks are independent, so a hole enclosed by non-hole blocks passing the test draws
            // six quads, and one surrounded by holes draws none.
            renderPortalFace(matrixStack, buffer, combinedOverlay, Direction.UP, inRange);
        }
        if (shouldRenderFace(tile, pos.func_177977_b())) {
            renderPortalFace(matrixStack, buffer, combinedOverlay, Direction.DOWN, inRange);
        }
        if (shouldRenderFace(tile, pos.func_177978_c())) {
            renderPortalFace(matrixStack, buffer, combinedOverlay, Direction.NORTH, inRange);
        }
        if (shouldRenderFace(tile, pos.func_177968_d())) {
            renderPortalFace(matrixStack, buffer, combinedOverlay, Direction.SOUTH, inRange);
        }
        if (shouldRenderFace(tile, pos.func_177976_e())) {
            renderPortalFace(matrixStack, buffer, combinedOverlay, Direction.WEST, inRange);
        }
        if (shouldRenderFace(tile, pos.func_177974_f())) {
            renderPortalFace(matrixStack, buffer, combinedOverlay, Direction.EAST, inRange);
        }
    }

    /** Check if a face should be rendered: the adjacent block is solid and not another hole */
    private boolean shouldRenderFace(TileHole tile, BlockPos adjPos) {
        // Repeats the null guard from func_225616_a_ so this method holds up when called on its
        // own; a null result means no face.
        if (tile.func_145831_w() == null) return false;
        BlockState adjState = tile.func_145831_w().func_180495_p(adjPos);
        // Both conditions must hold. A neighbour failing func_200132_m() gets no face, and two
        // adjacent holes never draw on their shared side, so a run of holes shows its surface only
        // at the outer boundary.
        return adjState.func_200132_m() && adjState.func_177230_c() != ConfigBlocks.blockHole.get();
    }

    private void renderPortalFace(MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedOverlay, Direction face, boolean inRange) {
        // Balanced by func_227865_b_ at the end; nothing in between changes the stack, so the
        // caller's stack is left as it was.
        matrixStack.func_227860_a_();

        if (inRange) {
            // Nearby: quad drawn with the end portal render type
            IVertexBuilder portalBuilder = buffer.getBuffer(RenderType.func_228630_a_(0));
            // A white, fully opaque vertex colour (1,1,1,1) leaves this render type's own look
            // untinted.
            renderFaceQuad(matrixStack, portalBuilder, face, 1.0f, 1.0f, 1.0f, 1.0f, combinedOverlay);
        } else {
            // Far away: cheap dark purple tinted quad
            IVertexBuilder builder = buffer.getBuffer(RenderType.func_228645_f_());
            // Alpha 0.8 with low red, green and blue gives a dim, slightly see-through purple face
            // of constant colour.
            renderFaceQuad(matrixStack, builder, face, 0.2f, 0.1f, 0.3f, 0.8f, combinedOverlay);
        }

        matrixStack.func_227865_b_();
    }

    /** Render a single quad on the given face of the block */
    private void renderFaceQuad(MatrixStack matrixStack, IVertexBuilder builder, Direction face, float r, float g, float b, float a, int combinedOverlay) {
        // Vertices are written in 0..1 block-local units and placed by the stack's current pose
        // and normal matrices.
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();

        // This fixed packed light value goes to every vertex, so the faces ignore the
        // combinedLight that func_225616_a_ received.
        int light = 0xF000F0;
        float nx = face.func_82601_c();
        float ny = face.func_96559_d();
        float nz = face.func_82599_e();
        // Nudge quads slightly inward so they don't z-fight with the neighbouring block surface
        float offset = 0.999f;

        // Each case emits the four corners of a unit square with UVs spanning 0..1 and a constant
        // normal pointing out of the block on that side. The plane sits 0.001 inside the face: for
        // example, DOWN uses y = 0.001 and EAST uses x = 0.999. Changing the corner order changes
        // the quad's winding.
        switch (face) {
            case UP:
                builder.func_227888_a_(matrix, 0, offset, 1).func_227885_a_(r, g, b, a).func_225583_a_((float)0, 1).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, 1, 0).func_181675_d();
                builder.func_227888_a_(matrix, 0, offset, 0).func_227885_a_(r, g, b, a).func_225583_a_((float)0, 0).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, 1, 0).func_181675_d();
                builder.func_227888_a_(matrix, 1, offset, 0).func_227885_a_(r, g, b, a).func_225583_a_((float)1, 0).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, 1, 0).func_181675_d();
                builder.func_227888_a_(matrix, 1, offset, 1).func_227885_a_(r, g, b, a).func_225583_a_((float)1, 1).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, 1, 0).func_181675_d();
                break;
            case DOWN:
                // Low-side faces (DOWN, NORTH, WEST) set offset to 0.001. UP relies on the initial
                // 0.999, while SOUTH and EAST set 0.999 again explicitly.
                offset = 0.001f;
                builder.func_227888_a_(matrix, 0, offset, 0).func_227885_a_(r, g, b, a).func_225583_a_((float)0, 0).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, -1, 0).func_181675_d();
                builder.func_227888_a_(matrix, 0, offset, 1).func_227885_a_(r, g, b, a).func_225583_a_((float)0, 1).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, -1, 0).func_181675_d();
                builder.func_227888_a_(matrix, 1, offset, 1).func_227885_a_(r, g, b, a).func_225583_a_((float)1, 1).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, -1, 0).func_181675_d();
                builder.func_227888_a_(matrix, 1, offset, 0).func_227885_a_(r, g, b, a).func_225583_a_((float)1, 0).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, -1, 0).func_181675_d();
                break;
            case NORTH:
                offset = 0.001f;
                builder.func_227888_a_(matrix, 0, 1, offset).func_227885_a_(r, g, b, a).func_225583_a_((float)0, 0).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, 0, -1).func_181675_d();
                builder.func_227888_a_(matrix, 0, 0, offset).func_227885_a_(r, g, b, a).func_225583_a_((float)0, 1).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, 0, -1).func_181675_d();
                builder.func_227888_a_(matrix, 1, 0, offset).func_227885_a_(r, g, b, a).func_225583_a_((float)1, 1).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, 0, -1).func_181675_d();
                builder.func_227888_a_(matrix, 1, 1, offset).func_227885_a_(r, g, b, a).func_225583_a_((float)1, 0).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, 0, -1).func_181675_d();
                break;
            case SOUTH:
                offset = 0.999f;
                builder.func_227888_a_(matrix, 0, 0, offset).func_227885_a_(r, g, b, a).func_225583_a_((float)0, 0).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, 0, 1).func_181675_d();
                builder.func_227888_a_(matrix, 0, 1, offset).func_227885_a_(r, g, b, a).func_225583_a_((float)0, 1).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, 0, 1).func_181675_d();
                builder.func_227888_a_(matrix, 1, 1, offset).func_227885_a_(r, g, b, a).func_225583_a_((float)1, 1).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, 0, 1).func_181675_d();
                builder.func_227888_a_(matrix, 1, 0, offset).func_227885_a_(r, g, b, a).func_225583_a_((float)1, 0).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 0, 0, 1).func_181675_d();
                break;
            case WEST:
                offset = 0.001f;
                builder.func_227888_a_(matrix, offset, 1, 0).func_227885_a_(r, g, b, a).func_225583_a_((float)0, 0).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, -1, 0, 0).func_181675_d();
                builder.func_227888_a_(matrix, offset, 1, 1).func_227885_a_(r, g, b, a).func_225583_a_((float)1, 0).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, -1, 0, 0).func_181675_d();
                builder.func_227888_a_(matrix, offset, 0, 1).func_227885_a_(r, g, b, a).func_225583_a_((float)1, 1).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, -1, 0, 0).func_181675_d();
                builder.func_227888_a_(matrix, offset, 0, 0).func_227885_a_(r, g, b, a).func_225583_a_((float)0, 1).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, -1, 0, 0).func_181675_d();
                break;
            case EAST:
                offset = 0.999f;
                builder.func_227888_a_(matrix, offset, 0, 0).func_227885_a_(r, g, b, a).func_225583_a_((float)0, 0).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 1, 0, 0).func_181675_d();
                builder.func_227888_a_(matrix, offset, 0, 1).func_227885_a_(r, g, b, a).func_225583_a_((float)0, 1).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 1, 0, 0).func_181675_d();
                builder.func_227888_a_(matrix, offset, 1, 1).func_227885_a_(r, g, b, a).func_225583_a_((float)1, 1).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 1, 0, 0).func_181675_d();
                builder.func_227888_a_(matrix, offset, 1, 0).func_227885_a_(r, g, b, a).func_225583_a_((float)1, 0).func_227891_b_(combinedOverlay).func_227886_a_(light).func_227887_a_(normal, 1, 0, 0).func_181675_d();
                break;
        }
    }

    @Override
    public boolean func_188185_a(TileHole tile) {
        return false;
    }
}
