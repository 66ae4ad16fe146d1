/*
 * Renders a crystal cluster tile as untextured, tinted diamond shards drawn by hand into one
 * vertex buffer. The render method picks a palette color from the tile's block or aspect, seeds a
 * Random from that color and the block position, and moves the origin to the side given by the
 * tile's orientation. It then draws one large central shard and five smaller satellites through
 * drawDiamondShard. Each shard pushes its own matrix and builds eight triangles with drawTriFace.
 * Every push is matched by a pop in the same method, so the caller's matrix stack is left as it
 * was found.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.awt.Color;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.blocks.BlockCrystal;
import dratabex.common.tiles.TileCrystal;

public class TileCrystalRenderer extends TileEntityRenderer<TileCrystal> {

    /**
     * A plain white texture, so the per-vertex color alone decides each shard's hue.
     */
    private static final ResourceLocation SOLID_TEX =
            new ResourceLocation("minecraft", "textures/block/white_wool.png");
    /**
     * Packed light value used for every vertex, so shards stay fully lit whatever the surrounding
     * light is.
     */
    private static final int FULL_BRIGHT = 0x00F000F0;

    public TileCrystalRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileCrystal tile, float partialTicks,
                               MatrixStack ms, IRenderTypeBuffer buffer,
                               int combinedLight, int combinedOverlay) {
        // Without a world there is no block state to read a color from, so nothing is drawn.
        if (tile.func_145831_w() == null) return;

        int orientation = tile.orientation;
        int colorIndex = getCrystalColorIndex(tile);
        // The block's color index is not range-checked at its source, so it is clamped to the last
        // palette entry to keep the array access in bounds.
        int color = BlockCrystal.CRYSTAL_COLORS[Math.min(colorIndex, BlockCrystal.CRYSTAL_COLORS.length - 1)];
        int colorSeed = colorIndex;

        // Stable per-position random layout; animation tick from the local player's age
        Random rand = new Random(colorSeed + tile.func_174877_v().func_177958_n() +
                (long) tile.func_174877_v().func_177956_o() * tile.func_174877_v().func_177952_p());
        // The animation clock is the local player's tick age; with no player it stays at 0 and the
        // pulse freezes.
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        int tickCount = player != null ? player.field_70173_aa : 0;

        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228634_a_(SOLID_TEX));

        // Outer push; it keeps the orientation transform from leaking to the next tile and is
        // popped after the satellites.
        ms.func_227860_a_();
        translateFromOrientation(ms, orientation);

        // Main central crystal
        drawDiamondShard(ms, builder, combinedOverlay,
                (rand.nextFloat() - rand.nextFloat()) * 5F, (rand.nextFloat() - rand.nextFloat()) * 5F,
                new Random(rand.nextLong()), color, 1.8F, tickCount);

        // Satellite shards; colorless crystals cycle through the aspect colors
        for (int i = 1; i < 6; i++) {
            // Each satellite defaults to the cluster color.
            int crystalColor = color;
            // For index 0 the satellites take palette entries 1, 2, 3, 4 and then 6, since i == 5
            // is mapped to 6, so entry 5 is never used here.
            if (colorIndex == 0) {
                crystalColor = BlockCrystal.CRYSTAL_COLORS[i == 5 ? 6 : i];
            }

            // Yaw is 0–359 degrees, and the tilt from the cluster axis is 10–44 degrees, so
            // satellites always lean outward. The main shard leans only between -5 and 5 degrees.
            int angle1 = rand.nextInt(360);
            int angle2 = 10 + rand.nextInt(35);
            drawDiamondShard(ms, builder, combinedOverlay,
                    angle1, angle2, new Random(rand.nextLong()), crystalColor, 1.3F, tickCount);
        }
        // Pops the push made before translateFromOrientation.
        ms.func_227865_b_();
    }

    /**
     * Takes the block's own index when the tile sits in a BlockCrystal, and only otherwise maps
     * the aspect tag to 1–6. A null aspect or an unknown tag gives 0, which render treats as the
     * multicolored cluster.
     */
    private int getCrystalColorIndex(TileCrystal tile) {
        if (tile.func_145831_w() != null) {
            Block block = tile.func_195044_w().func_177230_c();
            if (block instanceof BlockCrystal) {
                return ((BlockCrystal) block).getColorIndex();
            }
        }

        if (tile.aspect == null) return 0;

        String tag = tile.aspect.getTag();
        if ("aria".equals(tag)) return 1;
        if ("fuoco".equals(tag)) return 2;
        if ("acqua".equals(tag)) return 3;
        if ("terra".equals(tag)) return 4;
        if ("ordine".equals(tag)) return 5;
        if ("perdizione".equals(tag)) return 6;

        return 0;
    }

    /**
     * Each of orientations 0–5 puts the cluster base at the centre of one face, 0.15 outside the
     * block. It then rotates so that local +Y, along which shards grow, points back toward the
     * block centre. For example, orientation 2 sits at z = 1.15 and turns +Y toward -Z. Any other
     * value leaves the origin at the block corner with no rotation.
     */
    private void translateFromOrientation(MatrixStack ms, int orientation) {
        if (orientation == 0) {
            ms.func_227861_a_(0.5, 1.15, 0.5);
            ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(180.0F));
        } else if (orientation == 1) {
            ms.func_227861_a_(0.5, -0.15, 0.5);
        } else if (orientation == 2) {
            ms.func_227861_a_(0.5, 0.5, 1.15);
            ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
        } else if (orientation == 3) {
            ms.func_227861_a_(0.5, 0.5, -0.15);
            ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0F));
        } else if (orientation == 4) {
            ms.func_227861_a_(1.15, 0.5, 0.5);
            ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F));
        } else if (orientation == 5) {
            ms.func_227861_a_(-0.15, 0.5, 0.5);
            ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90.0F));
        }
    }

    /**
     * Draws an elongated diamond-shaped crystal shard from eight triangular faces.
     */
    private void drawDiamondShard(MatrixStack ms, IVertexBuilder builder, int overlay,
                                   float yawAngle, float pitchAngle, Random rand,
                                   int color, float size, int tickCount) {
        // Pulsing brightness
        float shade = MathHelper.func_76126_a((tickCount + rand.nextInt(10)) / (5F + rand.nextFloat())) * 0.075F + 0.925F;

        // The shade gets its range from sin times 0.075 plus 0.925, so brightness swings between
        // 0.85 and 1.0. Each shard's random phase offset of 0–9 ticks and period divisor of 5–6
        // keep neighbouring shards out of step.
        Color c = new Color(color);
        float r = (c.getRed() / 255F) * shade;
        float g = (c.getGreen() / 255F) * shade;
        float b = (c.getBlue() / 255F) * shade;

        // Orient shard
        ms.func_227860_a_();
        // Yaw comes first and tilt second, so the tilt is applied in the shard's local frame
        // before the yaw swings it around the cluster axis.
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(yawAngle));
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(pitchAngle));

        // Diamond shape: base (bottom), middle ring, top point
        float halfW = (0.06F + rand.nextFloat() * 0.03F) * size; // half-width
        // The Random was seeded per shard by the caller and draws in a fixed order, so these sizes
        // repeat every frame. For the main shard (size 1.8), halfW falls in 0.108–0.162 and height
        // in 0.81–1.08.
        float halfD = (0.04F + rand.nextFloat() * 0.025F) * size; // half-depth (flat dimension)
        float height = (0.45F + rand.nextFloat() * 0.15F) * size;
        // The widest ring sits at 30% of the height, giving a short lower cone and a long upper
        // point.
        float waistY = height * 0.3F; // height of the widest ring

        // Base (bottom vertex)
        float bx = 0F, by = 0F, bz = 0F;

        // Middle 4 vertices (diamond cross-section at waistY)
        float mx0x = halfW, mx0z = 0F;     // +X
        float mx1x = -halfW, mx1z = 0F;    // -X
        float mx2x = 0F, mx2z = halfD;     // +Z
        float mx3x = 0F, mx3z = -halfD;    // -Z
        float my = waistY;

        // Top point
        float tx = 0F, ty = height, tz = 0F;

        // Pose and normal matrices are read after the shard rotation, so the vertices drawn below
        // carry both the orientation and the per-shard transform.
        Matrix4f pose = ms.func_227866_c_().func_227870_a_();
        Matrix3f normal = ms.func_227866_c_().func_227872_b_();

        // Bright top faces, darker bottom faces for 3D feel
        float rBright = Math.min(r * 1.3F, 1F);
        // The bright tone is clamped at 1, while the dark (0.7) and mid (0.9) tones can only lower
        // a channel. Lower faces alternate dark and mid, and upper faces alternate bright and
        // base, so adjacent faces always differ.
        float gBright = Math.min(g * 1.3F, 1F);
        float bBright = Math.min(b * 1.3F, 1F);
        float rDark = r * 0.7F;
        float gDark = g * 0.7F;
        float bDark = b * 0.7F;
        float rMid = r * 0.9F;
        float gMid = g * 0.9F;
        float bMid = b * 0.9F;

        // UV: use center of texture (safe for solid colored texture)
        float u0 = 0.25F, v0 = 0.25F, u1 = 0.75F, v1 = 0.75F;

        // === Lower half faces (from base to middle ring) ===
        // Base, +X, +Z
        drawTriFace(builder, pose, normal, overlay,
                bx,by,bz, mx0x,my,mx0z, mx2x,my,mx2z,
                u0,v0,u1,v1, rDark,gDark,bDark, 0F,-0.5F,0.5F);
        // Base, +Z, -X
        drawTriFace(builder, pose, normal, overlay,
                bx,by,bz, mx2x,my,mx2z, mx1x,my,mx1z,
                u0,v0,u1,v1, rMid,gMid,bMid, 0F,-0.5F,-0.5F);
        // Base, -X, -Z
        drawTriFace(builder, pose, normal, overlay,
                bx,by,bz, mx1x,my,mx1z, mx3x,my,mx3z,
                u0,v0,u1,v1, rDark,gDark,bDark, 0F,-0.5F,-0.5F);
        // Base, -Z, +X
        drawTriFace(builder, pose, normal, overlay,
                bx,by,bz, mx3x,my,mx3z, mx0x,my,mx0z,
                u0,v0,u1,v1, rMid,gMid,bMid, 0F,-0.5F,0.5F);

        // === Upper half faces (from middle ring to top point) ===
        // +X, top, +Z
        drawTriFace(builder, pose, normal, overlay,
                mx0x,my,mx0z, tx,ty,tz, mx2x,my,mx2z,
                u0,v0,u1,v1, rBright,gBright,bBright, 0.5F,0.5F,0.5F);
        // +Z, top, -X
        drawTriFace(builder, pose, normal, overlay,
                mx2x,my,mx2z, tx,ty,tz, mx1x,my,mx1z,
                u0,v0,u1,v1, r,g,b, -0.5F,0.5F,0.5F);
        // -X, top, -Z
        drawTriFace(builder, pose, normal, overlay,
                mx1x,my,mx1z, tx,ty,tz, mx3x,my,mx3z,
                u0,v0,u1,v1, rBright,gBright,bBright, -0.5F,0.5F,-0.5F);
        // -Z, top, +X
        drawTriFace(builder, pose, normal, overlay,
                mx3x,my,mx3z, tx,ty,tz, mx0x,my,mx0z,
                u0,v0,u1,v1, r,g,b, 0.5F,0.5F,-0.5F);
        // Pops the per-shard push, leaving the cluster transform in place for the next shard.
        ms.func_227865_b_();
    }

    /**
     * Flat-shaded triangle emitted as a quad whose fourth vertex repeats the first.
     */
    private void drawTriFace(IVertexBuilder builder, Matrix4f pose, Matrix3f normal,
                             int overlay, float x0, float y0, float z0,
                             float x1, float y1, float z1,
                             float x2, float y2, float z2,
                             float u0, float v0, float u1, float v1,
                             float r, float g, float b, float nx, float ny, float nz) {
        // The fourth vertex below repeats the first, turning the quad into a triangle while the
        // buffer still receives four vertices per face. Its UVs cycle through the corners of the
        // given rectangle.
        builder.func_227888_a_(pose, x0, y0, z0).func_227885_a_(r, g, b, 1F)
                .func_225583_a_(u0, v0).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT)
                .func_227887_a_(normal, nx, ny, nz).func_181675_d();

        builder.func_227888_a_(pose, x1, y1, z1).func_227885_a_(r, g, b, 1F)
                .func_225583_a_(u1, v0).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT)
                .func_227887_a_(normal, nx, ny, nz).func_181675_d();

        builder.func_227888_a_(pose, x2, y2, z2).func_227885_a_(r, g, b, 1F)
                .func_225583_a_(u1, v1).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT)
                .func_227887_a_(normal, nx, ny, nz).func_181675_d();

        builder.func_227888_a_(pose, x0, y0, z0).func_227885_a_(r, g, b, 1F)
                .func_225583_a_(u0, v1).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT)
                .func_227887_a_(normal, nx, ny, nz).func_181675_d();
    }
}
