/*
 * Draws a first-person view of the Arcane Lens when the two-handed check passes: two box arms
 * textured from the player's skin, then a translucent hexagonal glass face and a solid hexagonal
 * gold rim in front of them. It also hides the crosshair while the lens is in the main hand. Both
 * public methods are event handlers. The hexagon corner tables are filled once in the static block
 * and then read by every glass, frame and gem draw. The arms are drawn first. The lens drawing
 * then runs between a matrix push and pop, and between the helper's GL setup and restore calls.
 */
package dratabex.client.renderers.item;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.opengl.GL11;

import dratabex.common.items.tools.ItemArcaneLens;

/**
 * Renders the Arcane Lens in first person: both arms, a pulsing translucent hex glass and a gold frame.
 * Uses the Gold Block texture for glass, frame and gems. Hides the crosshair while the lens is held.
 */
@OnlyIn(Dist.CLIENT)
public class ArcaneLensFirstPersonRenderer {

    /**
     * Every lens face samples this texture and tints it by vertex color. The glass and gems sample
     * only its centre point (0.5, 0.5), while each frame quad stretches the whole texture across
     * itself.
     */
    private static final ResourceLocation GOLD_TEX = new ResourceLocation("minecraft", "textures/block/gold_block.png");

    /**
     * Full thickness of the rim: its front and back faces sit at z = ±0.025.
     */
    private static final float DEPTH       = 0.05f;
    /**
     * The rim is the band between the two radii, 1.27 − 0.95 = 0.32 wide, and the glass fills the
     * inner hexagon.
     */
    private static final float OUTER_R     = 1.27f;
    private static final float INNER_R     = 0.95f;

    // Precomputed hex corner positions (6 corners)
    private static final float[][] OUTER = new float[6][2];
    /**
     * Index i holds corner i at angle i·60°, as {x, y}.
     */
    private static final float[][] INNER = new float[6][2];

    /**
     * Packed lightmap coordinates at the highest light level, so every vertex here is drawn fully
     * lit regardless of world light.
     */
    private static final int LU = 240, LV = 240;

    // Gem colors: blue, green, gold, purple, red, teal
    private static final int[][] GEM_COLORS = {
        {50, 80, 220}, {40, 180, 50}, {200, 170, 40},
        {160, 40, 180}, {200, 40, 40}, {40, 180, 180}
    };

    static {
        // Example for i = 1: the angle is π/3, so OUTER[1] is about (0.635, 1.100) and INNER[1] is
        // about (0.475, 0.823). Corner 0 lies on the +x axis, so the hexagon has points at left
        // and right and flat edges at top and bottom.
        for (int i = 0; i < 6; i++) {
            float angle = (float) (Math.PI / 3.0 * i);
            OUTER[i][0] = MathHelper.func_76134_b(angle) * OUTER_R;
            OUTER[i][1] = MathHelper.func_76126_a(angle) * OUTER_R;
            INNER[i][0] = MathHelper.func_76134_b(angle) * INNER_R;
            INNER[i][1] = MathHelper.func_76126_a(angle) * INNER_R;
        }
    }

    @SubscribeEvent
    public void onRenderHand(RenderHandEvent event) {
        // When the helper rejects this event, nothing here is drawn, neither arms nor lens.
        if (!TwoHandedItemRenderer.shouldRenderTwoHanded(event, ItemArcaneLens.class)) return;

        Minecraft mc = Minecraft.func_71410_x();
        PlayerEntity player = mc.field_71439_g;
        // The client player is null while no world is loaded.
        if (player == null) return;

        MatrixStack ms = event.getMatrixStack();
        float pt = event.getPartialTicks();

        // Arms first (drawn behind the lens)
        renderArms(ms, mc, player, pt);

        // Pushing keeps the lens transform below away from anything drawn after this handler. It
        // is popped at the end.
        ms.func_227860_a_();
        TwoHandedItemRenderer.applyMapTransform(ms, player, 0f, 0f, -0.72f, 0f, 0.22f);
        TwoHandedItemRenderer.setupGLState();
        // Culling is off so that both sides of the glass triangles and every rim face show,
        // whatever their vertex winding.
        RenderSystem.disableCull();

        // --- Glass: pulsing translucency 0.3-0.6 ---
        mc.func_110434_K().func_110577_a(GOLD_TEX);
        // The glass goes down before the rim, and both use the same top matrix. The arms were
        // already drawn, so the translucent glass blends over them.
        drawGlassHex(ms.func_227866_c_().func_227870_a_(), player, pt);

        // --- Gold frame: 6 hexagonal segments ---
        drawGoldFrame(ms.func_227866_c_().func_227870_a_());

        // State is undone in reverse order of setup: cull first, then the helper's restore.
        RenderSystem.enableCull();
        TwoHandedItemRenderer.restoreGLState();
        ms.func_227865_b_();
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Pre event) {
        // Acts only on the pre-render event of the crosshair element and lets every other overlay
        // element through.
        if (event.getType() != RenderGameOverlayEvent.ElementType.CROSSHAIRS) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        // Only the main hand is checked, so a lens held in the off hand leaves the crosshair
        // visible.
        if (mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemArcaneLens) {
            event.setCanceled(true);
        }
    }

    /**
     * Draws the glass hex face with shifting edge colors and breathing translucency (0.3-0.6).
     */
    private void drawGlassHex(Matrix4f mat, PlayerEntity player, float pt) {
        // Time advances 0.03 per tick; for example, tick 100 with pt 0 gives 3.0. The sine term
        // swings basePulse between 0.30 and 0.60, and hueShift stays within ±0.08.
        float time = (player.field_70173_aa + pt) * 0.03f;

        // Base opacity breathing
        float basePulse = 0.45f + MathHelper.func_76126_a(time * 0.7f) * 0.15f;

        // Slow color shift applied to all vertices
        float hueShift = MathHelper.func_76126_a(time * 0.5f) * 0.08f;

        Tessellator tess = Tessellator.func_178181_a();

        // Draw as 6 triangles from the hex center to each inner edge
        for (int i = 0; i < 6; i++) {
            // Wraps the last corner to the first: i = 5 gives j = 0, which closes the ring.
            int j = (i + 1) % 6;

            BufferBuilder buf = tess.func_178180_c();
            // Each triangle is begun and drawn on its own, so the buffer is finished before the
            // next begin.
            buf.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_227852_q_);

            // Breathe translucency per-face with slight variation
            float faceAlpha = basePulse + MathHelper.func_76126_a(time * 1.3f) * 0.05f;
            // Before clamping this ranges from 0.25 to 0.65, and the clamp keeps it in 0.3 to 0.6,
            // so fa falls between 76 and 153. It depends only on time, so all six triangles share
            // it within a frame.
            faceAlpha = Math.max(0.3f, Math.min(0.6f, faceAlpha));
            int fa = (int)(faceAlpha * 255);

            // Center color with hue shift
            int cr = (int)(45 + hueShift * 80);
            // Over hueShift's ±0.08 the centre colour stays near green: red 38 to 51, green 194 to
            // 226, blue 71 to 78, truncated to int.
            int cg = (int)(210 + hueShift * 200);
            int cb = (int)(75 - hueShift * 40);

            // Center point
            buf.func_227888_a_(mat, 0f, 0f, 0.001f).func_225586_a_(cr, cg, cb, fa)
               .func_225583_a_(0.5f, 0.5f).func_225587_b_(LU, LV).func_181675_d();

            // Edge colors: each corner has its own phase
            float phase1 = MathHelper.func_76126_a(time * 0.8f + i * 1.05f);
            // A step of 1.05 per corner is about a sixth of a full sine cycle, so the colour wave
            // travels around the rim. Corner j here gets the same phase as corner i of the next
            // triangle, so neighbouring triangles meet with matching colours.
            float phase2 = MathHelper.func_76126_a(time * 0.8f + j * 1.05f);

            // Edge colors also shift with hue
            int g1 = (int)(130 + phase1 * 40 + hueShift * 100);
            // With phase and hue at their extremes, red spans about 6 to 33 and green about 82 to
            // 178.
            int r1 = (int)(20 + phase1 * 10 + hueShift * 40);
            float edgeAlpha1 = (basePulse + phase1 * 0.1f) * 0.75f;
            // The raw edge alpha ranges from 0.15 to 0.525 and is clamped to 0.2 to 0.5, giving 51
            // to 127. For example, basePulse 0.45 and phase 0 give 0.3375, which becomes 86.
            edgeAlpha1 = Math.max(0.2f, Math.min(0.5f, edgeAlpha1));
            int a1 = (int)(edgeAlpha1 * 255);

            int g2 = (int)(130 + phase2 * 40 + hueShift * 100);
            int r2 = (int)(20 + phase2 * 10 + hueShift * 40);
            float edgeAlpha2 = (basePulse + phase2 * 0.1f) * 0.75f;
            edgeAlpha2 = Math.max(0.2f, Math.min(0.5f, edgeAlpha2));
            int a2 = (int)(edgeAlpha2 * 255);

            // Interior pair
            buf.func_227888_a_(mat, INNER[i][0], INNER[i][1], 0.001f).func_225586_a_(r1, g1, 40, a1)
               .func_225583_a_(0.5f, 0.5f).func_225587_b_(LU, LV).func_181675_d();
            // The order is centre, then corner i, then corner j; with culling off, the winding
            // does not matter.
            buf.func_227888_a_(mat, INNER[j][0], INNER[j][1], 0.001f).func_225586_a_(r2, g2, 40, a2)
               .func_225583_a_(0.5f, 0.5f).func_225587_b_(LU, LV).func_181675_d();

            tess.func_78381_a();
        }
    }

    /**
     * Draws the gold frame as 6 hexagonal rim segments.
     */
    private void drawGoldFrame(Matrix4f mat) {
        // Half the rim depth, so the front and back faces are DEPTH apart.
        float hd = DEPTH * 0.5f;
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        // All rim quads go into one batch: 6 segments × 4 quads is 24 quads, or 96 vertices, drawn
        // once at the end.
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_227852_q_);

        // Each face gets its own flat gold shade to fake lighting, brightest at the front and
        // darkest on the inner wall.
        for (int i = 0; i < 6; i++) {
            int j = (i + 1) % 6;

            // Front frame face
            gq(buf, mat,
                OUTER[i][0], OUTER[i][1], hd,
                OUTER[j][0], OUTER[j][1], hd,
                INNER[j][0], INNER[j][1], hd,
                INNER[i][0], INNER[i][1], hd, 225, 190, 60);

            // Back frame face
            gq(buf, mat,
                OUTER[j][0], OUTER[j][1], -hd,
                OUTER[i][0], OUTER[i][1], -hd,
                INNER[i][0], INNER[i][1], -hd,
                INNER[j][0], INNER[j][1], -hd, 185, 155, 42);

            // Outer face
            gq(buf, mat,
                OUTER[i][0], OUTER[i][1], -hd,
                OUTER[j][0], OUTER[j][1], -hd,
                OUTER[j][0], OUTER[j][1], hd,
                OUTER[i][0], OUTER[i][1], hd, 205, 172, 52);

            // Inner face
            gq(buf, mat,
                INNER[j][0], INNER[j][1], -hd,
                INNER[i][0], INNER[i][1], -hd,
                INNER[i][0], INNER[i][1], hd,
                INNER[j][0], INNER[j][1], hd, 175, 145, 40);
        }

        tess.func_78381_a();
    }

    /**
     * Appends one opaque quad to a batch that the caller has already begun in quad mode. The UV
     * corners run from (0,0) to (1,1), so the whole texture maps onto each quad.
     */
    private void gq(BufferBuilder buf, Matrix4f mat,
                     float x1,float y1,float z1, float x2,float y2,float z2,
                     float x3,float y3,float z3, float x4,float y4,float z4,
                     int r, int g, int b) {
        buf.func_227888_a_(mat, x1,y1,z1).func_225586_a_(r,g,b,255).func_225583_a_(0,0).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat, x2,y2,z2).func_225586_a_(r,g,b,255).func_225583_a_(1,0).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat, x3,y3,z3).func_225586_a_(r,g,b,255).func_225583_a_(1,1).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat, x4,y4,z4).func_225586_a_(r,g,b,255).func_225583_a_(0,1).func_225587_b_(LU,LV).func_181675_d();
    }

    // Draws a small colored disc at each outer hex corner
    private void drawGems(Matrix4f mat, Minecraft mc) {
        // Draws one gem per outer corner, each as a separate fan drawn right away. The texture is
        // rebound, so this method does not depend on earlier binding.
        mc.func_110434_K().func_110577_a(GOLD_TEX);
        float gemR = 0.06f;
        // z = 0.035 puts the gems 0.01 in front of the rim's front face at 0.025.
        float z = DEPTH * 0.7f;
        int segments = 8;
        Tessellator tess = Tessellator.func_178181_a();

        for (int i = 0; i < 6; i++) {
            float gx = OUTER[i][0];
            float gy = OUTER[i][1];
            int[] c = GEM_COLORS[i];

            BufferBuilder buf = tess.func_178180_c();
            buf.func_181668_a(GL11.GL_TRIANGLE_FAN, DefaultVertexFormats.field_227852_q_);
            buf.func_227888_a_(mat, gx, gy, z).func_225586_a_(c[0], c[1], c[2], 255).func_225583_a_(0.5f, 0.5f).func_225587_b_(LU, LV).func_181675_d();
            // s runs from 0 through 8, giving 9 rim vertices; the last repeats angle 2π to close
            // the fan. With the centre vertex that makes 10 vertices and 8 triangles.
            for (int s = 0; s <= segments; s++) {
                float a = (float)(Math.PI * 2.0 * s / segments);
                // Rim vertices use half the gem colour by integer division, so the blue gem {50,
                // 80, 220} fades to {25, 40, 110} at its edge.
                buf.func_227888_a_(mat, gx + MathHelper.func_76134_b(a) * gemR, gy + MathHelper.func_76126_a(a) * gemR, z)
                   .func_225586_a_(c[0]/2, c[1]/2, c[2]/2, 255).func_225583_a_(0.5f, 0.5f).func_225587_b_(LU, LV).func_181675_d();
            }
            tess.func_78381_a();
        }
    }

    private void renderArms(MatrixStack ms, Minecraft mc, PlayerEntity player, float pt) {
        // The skin texture is only reachable on the client player type, so any other player gets
        // no arms.
        if (!(player instanceof AbstractClientPlayerEntity)) return;
        mc.func_110434_K().func_110577_a(((AbstractClientPlayerEntity) player).func_110306_p());

        // sw is the square root of swing progress and lies between 0 and 1; for example, progress
        // 0.25 gives 0.5. It nudges both arms inward and down slightly during a swing.
        float sw = MathHelper.func_76129_c(player.func_70678_g(pt));
        Tessellator tess = Tessellator.func_178181_a();
        float armW = 0.1f, armH = 0.45f, armD = 0.1f;

        // Blend is turned on here and off again at the end, and culling is restored. Depth testing
        // is left on.
        RenderSystem.enableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();

        // Right arm
        ms.func_227860_a_();
        // At rest the right arm sits at (0.32, −0.48, −0.56); at sw = 1 it moves to (0.30, −0.51,
        // −0.56).
        ms.func_227861_a_(0.32f + sw * -0.02f, -0.48f + sw * -0.03f, -0.56f);
        // The arm tilts −58° about +X, then leans 12° about +Z; the left arm uses −12° to mirror
        // it. Both turn about the translated origin.
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-58f));
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(12f));
        // This UV rectangle covers pixels 40–48 across and 20–32 down on a 64×64 skin.
        drawArm(ms, tess, armW, armH, armD, 0.625f, 0.3125f, 0.75f, 0.5f);
        ms.func_227865_b_();

        // Left arm
        ms.func_227860_a_();
        ms.func_227861_a_(-0.32f + sw * 0.02f, -0.48f + sw * -0.03f, -0.56f);
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-58f));
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-12f));
        // This UV rectangle covers pixels 32–40 across and 52–64 down on a 64×64 skin.
        drawArm(ms, tess, armW, armH, armD, 0.5f, 0.8125f, 0.625f, 1.0f);
        ms.func_227865_b_();

        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * Builds a box spanning x from −w to w, y from 0 to h and z from −d to d, which is 0.2 × 0.45
     * × 0.2 with the values passed in. The origin sits at the centre of the bottom face, so the
     * rotations in renderArms pivot there.
     */
    private void drawArm(MatrixStack ms, Tessellator tess, float w, float h, float d,
                         float u0, float v0, float u1, float v1) {
        // The matrix is read after the caller's translate and rotations, so it already places the
        // box.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_227852_q_);

        // Front
        buf.func_227888_a_(mat, -w, 0f, d).func_225586_a_(255,255,255,255).func_225583_a_(u0,v0).func_225587_b_(LU,LV).func_181675_d();
        // All six faces reuse the same UV rectangle. Shading is by vertex grey: front 255, top
        // 240, sides 220, back 200, bottom 180.
        buf.func_227888_a_(mat,  w, 0f, d).func_225586_a_(255,255,255,255).func_225583_a_(u1,v0).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat,  w,   h, d).func_225586_a_(255,255,255,255).func_225583_a_(u1,v1).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat, -w,   h, d).func_225586_a_(255,255,255,255).func_225583_a_(u0,v1).func_225587_b_(LU,LV).func_181675_d();
        // Back
        buf.func_227888_a_(mat,  w, 0f,-d).func_225586_a_(200,200,200,255).func_225583_a_(u0,v0).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat, -w, 0f,-d).func_225586_a_(200,200,200,255).func_225583_a_(u1,v0).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat, -w,   h,-d).func_225586_a_(200,200,200,255).func_225583_a_(u1,v1).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat,  w,   h,-d).func_225586_a_(200,200,200,255).func_225583_a_(u0,v1).func_225587_b_(LU,LV).func_181675_d();
        // Right side
        buf.func_227888_a_(mat,  w, 0f,-d).func_225586_a_(220,220,220,255).func_225583_a_(u0,v0).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat,  w, 0f, d).func_225586_a_(220,220,220,255).func_225583_a_(u1,v0).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat,  w,   h, d).func_225586_a_(220,220,220,255).func_225583_a_(u1,v1).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat,  w,   h,-d).func_225586_a_(220,220,220,255).func_225583_a_(u0,v1).func_225587_b_(LU,LV).func_181675_d();
        // Left side
        buf.func_227888_a_(mat, -w, 0f, d).func_225586_a_(220,220,220,255).func_225583_a_(u0,v0).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat, -w, 0f,-d).func_225586_a_(220,220,220,255).func_225583_a_(u1,v0).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat, -w,   h,-d).func_225586_a_(220,220,220,255).func_225583_a_(u1,v1).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat, -w,   h, d).func_225586_a_(220,220,220,255).func_225583_a_(u0,v1).func_225587_b_(LU,LV).func_181675_d();
        // Top
        buf.func_227888_a_(mat, -w,   h,-d).func_225586_a_(240,240,240,255).func_225583_a_(u0,v0).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat,  w,   h,-d).func_225586_a_(240,240,240,255).func_225583_a_(u1,v0).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat,  w,   h, d).func_225586_a_(240,240,240,255).func_225583_a_(u1,v1).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat, -w,   h, d).func_225586_a_(240,240,240,255).func_225583_a_(u0,v1).func_225587_b_(LU,LV).func_181675_d();
        // Bottom
        buf.func_227888_a_(mat, -w, 0f, d).func_225586_a_(180,180,180,255).func_225583_a_(u0,v0).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat,  w, 0f, d).func_225586_a_(180,180,180,255).func_225583_a_(u1,v0).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat,  w, 0f,-d).func_225586_a_(180,180,180,255).func_225583_a_(u1,v1).func_225587_b_(LU,LV).func_181675_d();
        buf.func_227888_a_(mat, -w, 0f,-d).func_225586_a_(180,180,180,255).func_225583_a_(u0,v1).func_225587_b_(LU,LV).func_181675_d();

        // Draws all 24 box vertices in one call.
        tess.func_78381_a();
    }
}
