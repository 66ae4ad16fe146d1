package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileJarFillable;

/**
 * Warded jar contents: the essence as a column of its aspect's colour inside the glass, as high
 * as the jar is full (amount of maxAmount), and, when the jar is labelled, a label on its facing
 * side with the filter aspect's icon. The glass itself is the block model. Also used for the void
 * and brain jars, and by TileJarTennantRenderer for the tennant's jar.
 */
@OnlyIn(Dist.CLIENT)
public class TileJarRenderer extends TileEntityRenderer<TileJarFillable> {

    /**
     * Blank white texture, so the vertex colour alone gives the essence its colour.
     */
    private static final ResourceLocation LIQUID_TEX = new ResourceLocation("forge", "textures/white.png");
    private static final ResourceLocation LABEL_TEX = new ResourceLocation("dratabex", "textures/models/label.png");

    /** Inside of the glass, which spans 0.1875..0.8125 across and 0..0.75 up. */
    private static final float LIQUID_MIN = 0.25F;
    private static final float LIQUID_MAX = 0.75F;
    private static final float LIQUID_BOTTOM = 0.0625F;
    private static final float LIQUID_HEIGHT = 0.625F;
    /** Just outside the glass face, so the label does not flicker against it. */
    private static final float LABEL_Z = 0.8135F;

    public TileJarRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileJarFillable tile, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffer,
            int combinedLight, int combinedOverlay) {
        // A null aspect has no colour to draw. maxAmount > 0 keeps the fill ratio in renderLiquid
        // finite. The label is drawn even when the jar is empty.
        if (tile.amount > 0 && tile.aspect != null && tile.maxAmount > 0) {
            renderLiquid(tile, ms, buffer, combinedLight, combinedOverlay);
        }
        if (tile.aspectFilter != null) {
            renderLabel(tile, ms, buffer, combinedLight, combinedOverlay);
        }
    }

    private void renderLiquid(TileJarFillable tile, MatrixStack ms, IRenderTypeBuffer buffer, int light, int overlay) {
        // An overfull jar (after a maxAmount change) still stops at the top of the glass.
        float fill = Math.min(1.0F, (float) tile.amount / (float) tile.maxAmount);
        // Example: amount 32 of maxAmount 64 gives fill 0.5 and top = 0.0625 + 0.625 * 0.5 =
        // 0.375.
        float top = LIQUID_BOTTOM + LIQUID_HEIGHT * fill;
        int color = tile.aspect.getColor();
        // The top byte of the colour is ignored. Example: 0xFF8000 gives r 1.0, g about 0.502, b
        // 0.0.
        float r = ((color >> 16) & 0xFF) / 255.0F;
        float g = ((color >> 8) & 0xFF) / 255.0F;
        float b = (color & 0xFF) / 255.0F;

        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228644_e_(LIQUID_TEX));
        // No transform is applied here; the push is matched by the pop at the end, so the caller's
        // stack is left as it was.
        ms.func_227860_a_();
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();
        float a = 0.85F;
        float x0 = LIQUID_MIN, x1 = LIQUID_MAX, z0 = LIQUID_MIN, z1 = LIQUID_MAX, y0 = LIQUID_BOTTOM;
        // Each face lists its corners bottom-left, bottom-right, top-right, top-left as seen from
        // outside, so all of them face outward.
        quad(vb, mat, norm, x0, top, z1, x1, top, z1, x1, top, z0, x0, top, z0, r, g, b, a, light, overlay, 0, 1, 0);
        // Bottom face, at the floor of the liquid.
        quad(vb, mat, norm, x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1, r, g, b, a, light, overlay, 0, -1, 0);
        // The sides are a little darker than the surface.
        float s = 0.8F;
        // Example: a channel of 1.0 becomes 0.8.
        r *= s;
        g *= s;
        b *= s;
        quad(vb, mat, norm, x0, y0, z1, x1, y0, z1, x1, top, z1, x0, top, z1, r, g, b, a, light, overlay, 0, 0, 1);
        quad(vb, mat, norm, x1, y0, z0, x0, y0, z0, x0, top, z0, x1, top, z0, r, g, b, a, light, overlay, 0, 0, -1);
        quad(vb, mat, norm, x0, y0, z0, x0, y0, z1, x0, top, z1, x0, top, z0, r, g, b, a, light, overlay, -1, 0, 0);
        quad(vb, mat, norm, x1, y0, z1, x1, y0, z0, x1, top, z0, x1, top, z1, r, g, b, a, light, overlay, 1, 0, 0);
        ms.func_227865_b_();
    }

    private void renderLabel(TileJarFillable tile, MatrixStack ms, IRenderTypeBuffer buffer, int light, int overlay) {
        // facing is a Direction index, 2..5; anything else is treated as north.
        Direction side = tile.facing >= 2 && tile.facing <= 5 ? Direction.func_82600_a(tile.facing) : Direction.NORTH;
        ms.func_227860_a_();
        // Built on the south face, then turned about the block centre to the labelled side:
        // south 0, west 90, north 180, east 270 degrees.
        ms.func_227861_a_(0.5D, 0.0D, 0.5D);
        // The angle is negated so the south face ends up on the labelled side. Without the
        // translations either side of this line, the turn would be about the block's corner and
        // the label would leave the block.
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-side.func_185119_l()));
        ms.func_227861_a_(-0.5D, 0.0D, -0.5D);
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // The paper: 0.375 wide, centred, from 0.2 to 0.5 up.
        IVertexBuilder paper = buffer.getBuffer(RenderType.func_228640_c_(LABEL_TEX));
        quad(paper, mat, norm, 0.3125F, 0.2F, LABEL_Z, 0.6875F, 0.2F, LABEL_Z, 0.6875F, 0.5F, LABEL_Z, 0.3125F, 0.5F, LABEL_Z,
                1.0F, 1.0F, 1.0F, 1.0F, light, overlay, 0, 0, 1);

        // The aspect icon on it, in the aspect's colour, a hair further out.
        int color = tile.aspectFilter.getColor();
        float r = ((color >> 16) & 0xFF) / 255.0F;
        float g = ((color >> 8) & 0xFF) / 255.0F;
        float b = (color & 0xFF) / 255.0F;
        // This keeps the two flat quads from flickering against each other.
        float z = LABEL_Z + 0.001F;
        IVertexBuilder icon = buffer.getBuffer(RenderType.func_228644_e_(tile.aspectFilter.getImage()));
        // A 0.25 square centred on the paper, with a margin of 0.0625 at the sides and 0.025 above
        // and below.
        quad(icon, mat, norm, 0.375F, 0.225F, z, 0.625F, 0.225F, z, 0.625F, 0.475F, z, 0.375F, 0.475F, z,
                r, g, b, 1.0F, light, overlay, 0, 0, 1);
        ms.func_227865_b_();
    }

    /**
     * One quad over the whole texture; corners a, b, c, d are its bottom-left, bottom-right,
     * top-right and top-left seen from the side it faces.
     */
    private static void quad(IVertexBuilder vb, Matrix4f mat, Matrix3f norm,
            float ax, float ay, float az, float bx, float by, float bz,
            float cx, float cy, float cz, float dx, float dy, float dz,
            float r, float g, float b, float a, int light, int overlay, float nx, float ny, float nz) {
        // Texture v grows downward, so the bottom corners take v = 1. Each vertex is written in
        // the entity format's element order: position, colour, texture, overlay, light, normal.
        // The normal goes through the normal matrix so lighting follows the stack's rotation.
        vb.func_227888_a_(mat, ax, ay, az).func_227885_a_(r, g, b, a).func_225583_a_(0.0F, 1.0F)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(mat, bx, by, bz).func_227885_a_(r, g, b, a).func_225583_a_(1.0F, 1.0F)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(mat, cx, cy, cz).func_227885_a_(r, g, b, a).func_225583_a_(1.0F, 0.0F)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(mat, dx, dy, dz).func_227885_a_(r, g, b, a).func_225583_a_(0.0F, 0.0F)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
    }
}
