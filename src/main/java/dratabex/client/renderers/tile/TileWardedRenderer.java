/*
 * Draws a glowing tinted shell around warded blocks, but only for the local player while they hold
 * a casting wand with a warding focus. The render method checks the held item and picks a colour
 * palette based on whether the player owns or is trusted by the tile. It then walks the six
 * directions and asks renderFace for one quad on each side that does not touch another warded
 * block. renderFace reads the top of the matrix stack that the render method pushed, so it must
 * only be called between that push and pop.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.config.ConfigBlocks;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.items.wands.foci.ItemFocusWarding;
import dratabex.common.tiles.TileWarded;

/**
 * Keeps no per-tile state: colour and geometry are recomputed every frame from the tile, the local
 * player and the world.
 */
@OnlyIn(Dist.CLIENT)
public class TileWardedRenderer extends TileEntityRenderer<TileWarded> {

    /**
     * Every face maps UV 0..1 corner to corner, so this texture is stretched once across each side
     * of the block.
     */
    private static final ResourceLocation WARD_TEX = new ResourceLocation("dratabex", "textures/misc/beam1.png");

    public TileWardedRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Called for each warded tile every frame. The incoming combinedLight and combinedOverlay are
     * not used: vertices get full brightness and the no-overlay value instead.
     */
    @Override
    public void func_225616_a_(TileWarded tile, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffer,
                               int combinedLight, int combinedOverlay) {
        // Only the client's own player is tested, so what one player holds decides whether any
        // shell appears on their screen.
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;

        if (player == null)
        {
            return;
        }

        // An empty main-hand stack ends the check before its item is read.
        if (player.func_184614_ca().func_190926_b())
        {
            return;
        }

        if (!(player.func_184614_ca().func_77973_b() instanceof ItemWandCasting))
        {
            return;
        }

        ItemWandCasting wand = (ItemWandCasting) player.func_184614_ca().func_77973_b();

        // getFocus is asked twice, once for null and once for the type. Any focus other than a
        // warding focus hides the shell.
        if (wand.getFocus( player.func_184614_ca()) == null)
        {
            return;
        }

        if (!(wand.getFocus( player.func_184614_ca()) instanceof ItemFocusWarding))
        {
            return;
        }

        World world = tile.func_145831_w();
        // Without a world the neighbour lookups below cannot run, so nothing is drawn.
        if (world == null) return;

        // The player's tick counter drives the pulsing, so the colour keeps changing while the
        // wand is held.
        int ticks = player.field_70173_aa;
        BlockPos pos = tile.func_174877_v();

        // Distinct colors for allied vs non-allied
        float r, g, b, a;
        // isOwnerOrTrusted picks the palette: the friendly one is brighter and twice as opaque
        // (0.5 against 0.25).
        boolean isFriendly = tile.isOwnerOrTrusted(player);
        // Each channel is sin(phase) * 0.2 + base, so it swings 0.2 either side of its base. Red
        // runs 0.6..1.0, friendly green 0.5..0.9 and blue 0.08..0.48. Dividing ticks by 2, 3 and 4
        // runs the channels at different speeds, and adding the block's x, y or z shifts the phase
        // so neighbouring blocks do not pulse together.
        if (isFriendly) {
            // allied: yellow-orange
            r = MathHelper.func_76126_a(ticks / 2F + pos.func_177958_n()) * 0.2F + 0.8F;
            g = MathHelper.func_76126_a(ticks / 3F + pos.func_177956_o()) * 0.2F + 0.7F;
            b = MathHelper.func_76126_a(ticks / 4F + pos.func_177952_p()) * 0.2F + 0.28F;
            a = 0.5F;
        } else {
            // non-allied: red, fainter
            r = MathHelper.func_76126_a(ticks / 2F + pos.func_177958_n()) * 0.2F + 0.8F;
            // Only green's base differs from the friendly branch (0.28 instead of 0.7), so green
            // and blue both stay in 0.08..0.48 and red dominates.
            g = MathHelper.func_76126_a(ticks / 3F + pos.func_177956_o()) * 0.2F + 0.28F;
            b = MathHelper.func_76126_a(ticks / 4F + pos.func_177952_p()) * 0.2F + 0.28F;
            a = 0.25F;
        }

        // Vertices go into the frame's shared buffer for this texture's render type. The vertex
        // chain in renderFace writes the elements that type consumes.
        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228644_e_(WARD_TEX));
        // Both 16-bit halves hold 240, which is light level 15 shifted left by four, so the shell
        // glows the same in darkness and daylight.
        int fullBright = 0x00F000F0; // full brightness

        // Nothing is transformed between this push and the pop, so renderFace draws in the
        // block-local space the caller already set up.
        ms.func_227860_a_(); // push

        // Sizing: faces sit just outside the block bounds
        float inset = -0.001F;
        // renderFace places the low side at inset = -0.001 and the high side at size - inset =
        // 1.003, so each quad sits slightly off the block's own faces.
        float size = 1.002F;

        for (Direction dir : Direction.values()) {
            BlockPos neighbor = pos.func_177972_a(dir);
            BlockState neighborState = world.func_180495_p(neighbor);
            // Only the block type is compared, so a side facing any warded block is skipped
            // whoever owns it. A cluster of warded blocks shows a single outer surface.
            if (neighborState.func_177230_c() != ConfigBlocks.blockWarded.get()) {
                renderFace(ms, vb, dir, inset, size, r, g, b, a, fullBright);
            }
        }

        // Must match the push above; an unbalanced stack would shift whatever is rendered after
        // this tile.
        ms.func_227865_b_(); // pop
    }

    /**
     * Appends one quad of four vertices on the side given by dir. Each vertex carries the same
     * colour and light, and its normal points outward along dir.
     */
    private void renderFace(MatrixStack ms, IVertexBuilder vb, Direction dir, float inset, float size,
                            float r, float g, float b, float a, int light) {
        // Position and normal matrices both come from the current top of the stack, so the push in
        // the caller must already have happened.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        switch (dir) {
            case DOWN: {
                // The DOWN face lies in the plane y = inset and spans inset..size - inset on x and
                // z.
                float x0 = inset, x1 = size - inset, z0 = inset, z1 = size - inset, y0 = inset;
                // Every vertex goes through position, colour, UV, overlay, light and normal in
                // that order, then func_181675_d closes it before the next vertex starts. UVs
                // (0,0),(1,0),(1,1),(0,1) walk the quad's corners in sequence.
                vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
                vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
                vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
                vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
                break;
            }
            case UP: {
                // The UP face lies at y = size - inset. Its vertices start at the high-z edge so
                // the texture runs in the opposite z direction to DOWN.
                float x0 = inset, x1 = size - inset, z0 = inset, z1 = size - inset, y1 = size - inset;
                vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
                vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
                vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
                vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
                break;
            }
            case NORTH: {
                // The NORTH face lies at z = inset and starts from the high-x top corner, so U
                // runs toward decreasing x.
                float x0 = inset, x1 = size - inset, y0 = inset, y1 = size - inset, z0 = inset;
                vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
                vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
                vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
                vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
                break;
            }
            case SOUTH: {
                // The SOUTH face lies at z = size - inset and starts from the low-x top corner,
                // mirroring NORTH.
                float x0 = inset, x1 = size - inset, y0 = inset, y1 = size - inset, z1 = size - inset;
                vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
                vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
                vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
                vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
                break;
            }
            case WEST: {
                // The WEST face lies at x = inset. U runs along increasing z and V runs downward
                // from the top edge.
                float y0 = inset, y1 = size - inset, z0 = inset, z1 = size - inset, x0 = inset;
                vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
                vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
                vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
                vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
                break;
            }
            case EAST: {
                // The EAST face lies at x = size - inset and starts from the high-z top corner,
                // mirroring WEST.
                float y0 = inset, y1 = size - inset, z0 = inset, z1 = size - inset, x1 = size - inset;
                vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
                vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
                vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
                vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
                break;
            }
            default:
                break;
        }
    }
}
