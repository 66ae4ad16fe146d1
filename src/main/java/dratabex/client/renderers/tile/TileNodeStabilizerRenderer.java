/*
 * Draws a client-side effect for a node stabilizer tile on each frame: a textured quad turned
 * toward the camera above the block, a six-sided spinning shard on top of it, and a thin strip
 * toward the stabilized node when one is reported. The render method computes one pulsing alpha
 * and one size factor from the tile's count and hands both to three private drawing methods. Each
 * of these saves the matrix stack, applies its own transforms, emits quads through the shared
 * vertex helper and restores the stack.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileNodeStabilizer;

/**
 * Renders the node stabilizer: a translucent camera-facing bubble above the block,
 * a small rotating crystal above it, and a beam from the block to the stabilized node.
 */
@OnlyIn(Dist.CLIENT)
public class TileNodeStabilizerRenderer extends TileEntityRenderer<TileNodeStabilizer> {

    /**
     * Texture shared by all three parts, so bubble, shard and beam use the same image.
     */
    private static final ResourceLocation BUBBLE_TEXTURE = new ResourceLocation("dratabex", "textures/misc/node_bubble.png");

    public TileNodeStabilizerRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileNodeStabilizer tile, float partialTicks,
                                MatrixStack matrixStack, IRenderTypeBuffer buffer,
                                int combinedLight, int combinedOverlay) {
        // A tile without a world draws nothing, and neither does one with a count of zero or less,
        // so scale is above zero in every later step.
        if (tile.func_145831_w() == null) return;
        if (tile.count <= 0) return;

        // One clock is used when the checked client value is non-null, and the tile world's time
        // otherwise; adding partialTicks smooths motion between ticks. The sine below completes a
        // cycle every 16π, about 50 ticks.
        float ticks = (Minecraft.func_71410_x().field_71439_g != null)
                ? Minecraft.func_71410_x().field_71439_g.field_70173_aa + partialTicks
                : tile.func_145831_w().func_82737_E() + partialTicks;

        // Alpha pulses gently between 0.4 and 0.6.
        float pulse = MathHelper.func_76126_a(ticks / 8.0f) * 0.10f + 0.5f;
        // Count 37 or more gives 1. Count 10 gives about 0.27. Count 3 gives about 0.081, below
        // the 0.1 cutoff used by the shard and beam, so only the bubble is drawn.
        float scale = MathHelper.func_76131_a(tile.count / 37.0f, 0.0f, 1.0f);

        // Each part saves and restores the stack itself, so its transforms do not leak into the
        // next call.
        renderBubble(matrixStack, buffer, pulse, scale);
        renderRotatingCrystal(matrixStack, buffer, partialTicks, pulse, scale);

        BlockPos stabilized = tile.getStabilizedNodePos();
        if (stabilized != null) {
            renderBeamToNode(matrixStack, buffer, tile.func_174877_v(), stabilized, pulse, scale);
        }
    }

    /**
     * Colour is white with only alpha varying, so the texture keeps its own colours; every caller
     * emits four vertices per quad.
     */
    private static void vertex(IVertexBuilder vb, Matrix4f matrix, Matrix3f normal,
                               float x, float y, float z, float u, float v,
                               float nx, float ny, float nz, float a, int light) {
        vb.func_227888_a_(matrix, x, y, z).func_227885_a_(1.0F, 1.0F, 1.0F, a).func_225583_a_(u, v)
                .func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light)
                .func_227887_a_(normal, nx, ny, nz).func_181675_d();
    }

    // ===== Bubble =====

    private void renderBubble(MatrixStack matrixStack, IRenderTypeBuffer buffer,
                              float alpha, float scale) {
        matrixStack.func_227860_a_();
        // Centres the bubble half a block above the block top; the rotations that follow turn it
        // about this point.
        matrixStack.func_227861_a_(0.5, 1.5, 0.5);

        // Face the camera.
        matrixStack.func_227863_a_(field_228858_b_.field_217666_g.func_227995_f_());
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));

        // The corners sit at ±0.5, so the quad spans 0.9 block at full scale and 0.45 at scale
        // 0.5.
        float span = 0.9f * scale;
        matrixStack.func_227862_a_(span, span, span);

        RenderType renderType = RenderType.func_228644_e_(BUBBLE_TEXTURE);
        IVertexBuilder vb = buffer.getBuffer(renderType);

        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();

        // A fixed packed light replaces combinedLight, so the effect ignores the surrounding
        // light.
        int light = 0x00F000F0;
        // Opacity also shrinks with size: pulse 0.5 at scale 0.5 gives 0.25.
        float a = alpha * scale;
        // v is 1 on the lower corners and 0 on the upper ones, so the texture's top row sits at
        // the top edge.
        vertex(vb, matrix, normal, -0.5f, -0.5f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, a, light);
        vertex(vb, matrix, normal, 0.5f, -0.5f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, a, light);
        vertex(vb, matrix, normal, 0.5f, 0.5f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, a, light);
        vertex(vb, matrix, normal, -0.5f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, a, light);

        matrixStack.func_227865_b_();
    }

    // ===== Rotating crystal =====

    private void renderRotatingCrystal(MatrixStack matrixStack, IRenderTypeBuffer buffer,
                                          float partialTicks, float alpha, float scale) {
        if (scale < 0.1f) return;

        matrixStack.func_227860_a_();
        // Equals the bubble centre 1.5 plus the bubble's half-height 0.45 at full scale.
        matrixStack.func_227861_a_(0.5, 1.95, 0.5);

        // Rotation: 6 degrees per tick.
        long worldTime = Minecraft.func_71410_x().field_71441_e != null
                ? Minecraft.func_71410_x().field_71441_e.func_82737_E() : 0L;
        // Modulo 360 keeps the float small. Because 360 ticks at 6 degrees is exactly six turns,
        // the wrap from 359 to 0 causes no jump. With a null client world, only partialTicks moves
        // the angle.
        float rotDeg = ((worldTime % 360L) + partialTicks) * 6.0f;
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(rotDeg));

        // Small elongated diamond shard so rotation around Y is visually obvious.
        float span = 0.18f * scale;
        // The geometry has unit radius and runs from y -1 to 1, so at full scale the shard is 0.36
        // block wide and 0.36 tall.
        matrixStack.func_227862_a_(span, span, span);

        RenderType renderType = RenderType.func_228644_e_(BUBBLE_TEXTURE);
        IVertexBuilder vb = buffer.getBuffer(renderType);
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();

        int light = 0x00F000F0;
        float a = alpha * scale * 0.85f;
        int segments = 6;

        // Six 60-degree segments form a hexagonal band; each segment adds one side quad and one
        // tip quad, 48 vertices in all.
        for (int i = 0; i < segments; i++) {
            float a0 = (float)(2.0 * Math.PI * i / segments);
            float a1 = (float)(2.0 * Math.PI * (i + 1) / segments);
            float x0 = MathHelper.func_76134_b(a0);
            float z0 = MathHelper.func_76126_a(a0);
            float x1 = MathHelper.func_76134_b(a1);
            float z1 = MathHelper.func_76126_a(a1);

            // Side band
            vertex(vb, matrix, normal, x0, -1.0f, z0, 0.0f, 1.0f, x0, 0.0f, z0, a, light);
            vertex(vb, matrix, normal, x1, -1.0f, z1, 1.0f, 1.0f, x1, 0.0f, z1, a, light);
            vertex(vb, matrix, normal, x1, 0.0f, z1, 1.0f, 0.0f, x1, 0.0f, z1, a, light);
            vertex(vb, matrix, normal, x0, 0.0f, z0, 0.0f, 0.0f, x0, 0.0f, z0, a, light);

            // Upper tip
            vertex(vb, matrix, normal, x0, 0.0f, z0, 0.0f, 1.0f, x0, 1.0f, z0, a, light);
            vertex(vb, matrix, normal, x1, 0.0f, z1, 1.0f, 1.0f, x1, 1.0f, z1, a, light);
            // Both remaining vertices sit at the apex, so this quad collapses into a triangle.
            vertex(vb, matrix, normal, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, a, light);
            vertex(vb, matrix, normal, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, a, light);
        }

        matrixStack.func_227865_b_();
    }

    // ===== Beam to node =====

    private void renderBeamToNode(MatrixStack matrixStack, IRenderTypeBuffer buffer,
                                   BlockPos stabPos, BlockPos nodePos, float alpha, float scale) {
        if (scale < 0.1f) return;

        // Positions are taken block to block, so their shared offsets cancel. A node 3 east and 4
        // up gives dx 3, dy 4, dz 0 and a length of 5.
        double dx = nodePos.func_177958_n() - stabPos.func_177958_n();
        double dy = nodePos.func_177956_o() - stabPos.func_177956_o();
        double dz = nodePos.func_177952_p() - stabPos.func_177952_p();
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // A node at the stabilizer's own position has no direction, so nothing is drawn.
        if (length < 0.001) return;

        matrixStack.func_227860_a_();
        // Start at the top of the stabilizer block.
        matrixStack.func_227861_a_(0.5, 1.0, 0.5);

        // Yaw to face the target horizontally (rotation around Y).
        float yaw = (float)Math.toDegrees(Math.atan2(dx, dz));
        // Pitch so that a (0,1,0) local direction becomes the normalized (dx,dy,dz)
        // direction: pitch = atan2(horizontalDistance, dy).
        double hDist = Math.sqrt(dx * dx + dz * dz);
        // In the example, yaw is atan2(3,0) = 90 degrees and pitch is atan2(3,4), about 36.9
        // degrees. For a node straight above or below, hDist is held at 0.0001, which gives a
        // pitch near 0 or near 180 degrees.
        float pitch = (float)Math.toDegrees(Math.atan2((float)(hDist > 0.0001 ? hDist : 0.0001), dy));

        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(yaw));
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(pitch));

        RenderType renderType = RenderType.func_228644_e_(BUBBLE_TEXTURE);
        IVertexBuilder vb = buffer.getBuffer(renderType);

        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();

        int light = 0x00F000F0;
        float a = alpha * scale * 0.6f;

        // Flat quad along +Y from 0 to the distance, 2 * halfWidth wide on X.
        float halfWidth = 0.06f * scale;
        // Only rotations precede this, so the local length is the world distance; at full scale
        // the strip is 0.12 block wide.
        float len = (float)length;

        // Front face
        vertex(vb, matrix, normal, -halfWidth, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, a, light);
        vertex(vb, matrix, normal, halfWidth, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, a, light);
        vertex(vb, matrix, normal, halfWidth, len, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, a, light);
        vertex(vb, matrix, normal, -halfWidth, len, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, a, light);

        matrixStack.func_227865_b_();
    }
}
