/*
 * Draws an arcane workbench tile's extras: the wand from slot 9 lying on top, three fixed tool
 * items at the sides, and a cluster of three purple crystal shards. Each piece sits between its
 * own push and pop, so its translation, rotation and scale never leak into the next piece. The
 * crystals are built by hand. renderCrystalCluster places and tints each shard, drawBipyramid
 * turns one shard into eight triangles, and drawTri computes each triangle's face normal and
 * writes it at full brightness.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.tiles.TileArcaneWorkbench;

public class TileArcaneWorkbenchRenderer extends TileEntityRenderer<TileArcaneWorkbench> {
    /**
     * Shard vertices sample only the central 0.3–0.7 square of this texture.
     */
    private static final ResourceLocation CRYSTAL_TEX =
        new ResourceLocation("minecraft", "textures/block/purpur_block.png");
    /**
     * This has the same packed-light value as the lamp renderer's fullBright.
     */
    private static final int FULL_BRIGHT = 0x00F000F0;

    /**
     * These shared stacks are reused every frame and are drawn whatever the tile holds.
     */
    private static final ItemStack GOLDEN_SWORD = new ItemStack(Items.field_151010_B);
    private static final ItemStack IRON_AXE = new ItemStack(Items.field_151036_c);
    private static final ItemStack SHEARS = new ItemStack(Items.field_151097_aZ);

    public TileArcaneWorkbenchRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileArcaneWorkbench tile, float partialTicks,
                               MatrixStack ms, IRenderTypeBuffer buffer,
                               int combinedLight, int combinedOverlay) {
        if (tile.func_145831_w() == null) return;

        long gameTime = tile.func_145831_w().func_82737_E();
        // The crystal shimmer uses the client player's tick counter when a player exists, and
        // otherwise uses world time cast to int.
        int tickCount = Minecraft.func_71410_x().field_71439_g != null
            ? Minecraft.func_71410_x().field_71439_g.field_70173_aa
            : (int) gameTime;

        // Wand.
        ItemStack wandStack = tile.func_70301_a(9);
        // Only a non-empty stack whose item is an ItemWandCasting is drawn, and any other item in
        // slot 9 stays invisible here.
        if (!wandStack.func_190926_b() && wandStack.func_77973_b() instanceof ItemWandCasting) {
            ms.func_227860_a_();
            // Places the wand near the top surface at a height of 0.92, lays it flat with the 90°
            // turn, angles it diagonally with the 45° turn, and shrinks it to 0.55.
            ms.func_227861_a_(0.5D, 0.92D, 0.5D);
            ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0F));
            ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(45.0F));
            ms.func_227862_a_(0.55F, 0.55F, 0.55F);
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(
                wandStack, ItemCameraTransforms.TransformType.FIXED,
                combinedLight, combinedOverlay, ms, buffer);
            ms.func_227865_b_();
        }

        // Golden sword on one side.
        ms.func_227860_a_();
        // Positions are in 1/32 steps: x 31/32 hugs one side, and z 5/16 and 11/16 (for the axe)
        // sit symmetric about the centre 0.5.
        ms.func_227861_a_(0.96875D, 0.4375D, 0.3125D);
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90.0F));
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180.0F));
        ms.func_227862_a_(0.3F, 0.3F, 0.3F);
        Minecraft.func_71410_x().func_175599_af().func_229110_a_(
            GOLDEN_SWORD, ItemCameraTransforms.TransformType.FIXED,
            combinedLight, combinedOverlay, ms, buffer);
        ms.func_227865_b_();

        // Iron axe beside the sword.
        ms.func_227860_a_();
        ms.func_227861_a_(0.96875D, 0.4375D, 0.6875D);
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90.0F));
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180.0F));
        ms.func_227862_a_(0.3F, 0.3F, 0.3F);
        Minecraft.func_71410_x().func_175599_af().func_229110_a_(
            IRON_AXE, ItemCameraTransforms.TransformType.FIXED,
            combinedLight, combinedOverlay, ms, buffer);
        ms.func_227865_b_();

        // Shears on the opposite side.
        ms.func_227860_a_();
        // The shears go on the opposite side at x 1/32, and the -90° turn mirrors the sword's and
        // axe's 90°.
        ms.func_227861_a_(0.03125D, 0.4375D, 0.5D);
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90.0F));
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180.0F));
        ms.func_227862_a_(0.4F, 0.4F, 0.4F);
        Minecraft.func_71410_x().func_175599_af().func_229110_a_(
            SHEARS, ItemCameraTransforms.TransformType.FIXED,
            combinedLight, combinedOverlay, ms, buffer);
        ms.func_227865_b_();

        // Crystal cluster.
        renderCrystalCluster(ms, buffer, combinedOverlay, tickCount);
    }

    private void renderCrystalCluster(MatrixStack ms, IRenderTypeBuffer buffer,
                                       int overlay, int tickCount) {
        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228640_c_(CRYSTAL_TEX));
        // The shade spans 0.90..1.00 with a period of about 50 ticks (2π·8); at a shade of 1 the
        // base colour is (0.55, 0.20, 0.75), and all three shards share it so they pulse together.
        float shade = MathHelper.func_76126_a(tickCount / 8.0F) * 0.05F + 0.95F;
        float r = 0.55F * shade, g = 0.20F * shade, b = 0.75F * shade;

        // Main shard.
        ms.func_227860_a_();
        // The main shard is the largest, with a half-width of 0.04 and a height of 0.14; the other
        // two are smaller and recoloured, and each is rotated inside its own push/pop.
        ms.func_227861_a_(0.8125D, 0.90625D, 0.8125D);
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(25.0F));
        drawBipyramid(ms, vb, overlay, r, g, b, 0.04F, 0.14F);
        ms.func_227865_b_();

        ms.func_227860_a_();
        ms.func_227861_a_(0.75D, 0.8875D, 0.84375D);
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(20.0F));
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(60.0F));
        // At a shade of 1 the blue channel becomes 0.825, and drawBipyramid's bright facet later
        // clamps 0.825 × 1.3 = 1.0725 down to 1.0.
        drawBipyramid(ms, vb, overlay, r * 0.9F, g * 0.9F, b * 1.1F, 0.03F, 0.10F);
        ms.func_227865_b_();

        ms.func_227860_a_();
        ms.func_227861_a_(0.84375D, 0.8875D, 0.78125D);
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-15.0F));
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(120.0F));
        drawBipyramid(ms, vb, overlay, r * 1.1F, g * 0.8F, b, 0.025F, 0.08F);
        ms.func_227865_b_();
    }

    private void drawBipyramid(MatrixStack ms, IVertexBuilder vb, int overlay,
                                float r, float g, float b,
                                float halfW, float height) {
        ms.func_227860_a_();

        // The equator is a rhombus in the y = 0 plane, and the apexes sit 30% of the height below
        // it and 70% above it. For the main shard that gives halfD 0.032, a bottom at -0.042 and a
        // top at 0.098.
        float halfD = halfW * 0.8F;
        float bottomY = -height * 0.3F;
        float topY = height * 0.7F;

        float mx0x = halfW, mx0z = 0f;
        float mx1x = -halfW, mx1z = 0f;
        float mx2x = 0f, mx2z = halfD;
        float mx3x = 0f, mx3z = -halfD;

        Matrix4f pose = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // Brightened facets are capped at 1.0 and darkened ones scale by 0.7; for example r = 0.55
        // gives rB = 0.715 and rD = 0.385.
        float rB = Math.min(r * 1.3F, 1.0F), gB = Math.min(g * 1.3F, 1.0F), bB = Math.min(b * 1.3F, 1.0F);
        float rD = r * 0.7F, gD = g * 0.7F, bD = b * 0.7F;
        float u0 = 0.3F, v0 = 0.3F, u1 = 0.7F, v1 = 0.7F;

        // Bottom half — 4 faces, alternating brightness for facets.
        drawTri(vb, pose, norm, overlay,
            0,bottomY,0, mx0x,0,mx0z, mx2x,0,mx2z, rB,gB,bB, u0,v0,u1,v1);
        drawTri(vb, pose, norm, overlay,
            0,bottomY,0, mx2x,0,mx2z, mx1x,0,mx1z, rD,gD,bD, u0,v0,u1,v1);
        drawTri(vb, pose, norm, overlay,
            0,bottomY,0, mx1x,0,mx1z, mx3x,0,mx3z, r,g,b, u0,v0,u1,v1);
        drawTri(vb, pose, norm, overlay,
            0,bottomY,0, mx3x,0,mx3z, mx0x,0,mx0z, r*0.85F,g*0.85F,b*0.85F, u0,v0,u1,v1);

        // Top half.
        drawTri(vb, pose, norm, overlay,
            0,topY,0, mx2x,0,mx2z, mx0x,0,mx0z, rB,gB,bB, u0,v0,u1,v1);
        drawTri(vb, pose, norm, overlay,
            0,topY,0, mx1x,0,mx1z, mx2x,0,mx2z, rD,gD,bD, u0,v0,u1,v1);
        drawTri(vb, pose, norm, overlay,
            0,topY,0, mx3x,0,mx3z, mx1x,0,mx1z, r,g,b, u0,v0,u1,v1);
        drawTri(vb, pose, norm, overlay,
            0,topY,0, mx0x,0,mx0z, mx3x,0,mx3z, r*0.85F,g*0.85F,b*0.85F, u0,v0,u1,v1);

        ms.func_227865_b_();
    }

    // Computed face normal.
    private void drawTri(IVertexBuilder vb, Matrix4f pose, Matrix3f norm, int overlay,
                          float ax, float ay, float az,
                          float bx, float by, float bz,
                          float cx, float cy, float cz,
                          float r, float g, float b,
                          float u0, float v0, float u1, float v1) {
        // The normal is the cross product e1 × e2. For the main shard's first bottom face it is
        // (0.001344, -0.00128, 0.00168), which normalises to about (0.537, -0.511, 0.671),
        // pointing down and outward.
        float e1x = bx - ax, e1y = by - ay, e1z = bz - az;
        float e2x = cx - ax, e2y = cy - ay, e2z = cz - az;
        float nx = e1y * e2z - e1z * e2y;
        float ny = e1z * e2x - e1x * e2z;
        float nz = e1x * e2y - e1y * e2x;
        float nLen = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        // Collinear points give a zero-length normal, which is left as zero instead of being
        // divided by zero.
        if (nLen > 0f) { nx /= nLen; ny /= nLen; nz /= nLen; }

        // Four vertices are written, with the last repeating A, so the triangle fills a
        // four-corner primitive whose fourth corner falls on the first. The alpha is opaque and
        // the light is FULL_BRIGHT, because the shards never receive combinedLight.
        vb.func_227888_a_(pose, ax, ay, az).func_227885_a_(r, g, b, 1.0F)
            .func_225583_a_(u0, v0).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT)
            .func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(pose, bx, by, bz).func_227885_a_(r, g, b, 1.0F)
            .func_225583_a_(u1, v0).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT)
            .func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(pose, cx, cy, cz).func_227885_a_(r, g, b, 1.0F)
            .func_225583_a_(u1, v1).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT)
            .func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(pose, ax, ay, az).func_227885_a_(r, g, b, 1.0F)
            .func_225583_a_(u0, v1).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT)
            .func_227887_a_(norm, nx, ny, nz).func_181675_d();
    }
}
