package dratabex.client.renderers.item;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderHandEvent;

import org.lwjgl.opengl.GL11;

/**
 * Shared rendering utilities for two-handed held items. Provides two-handed
 * arm transforms, GL state helpers, textured/colored quad rendering, and a
 * common cancellation check for {@code RenderHandEvent}.
 */
@OnlyIn(Dist.CLIENT)
public class TwoHandedItemRenderer {

    /** Packed light value that makes a quad appear at full brightness. */
    public static final int FULL_LIGHT = 0xF000F0;

    /** Lightmap U coordinate for full sky + block brightness. */
    public static final int LIGHT_U = 240;

    /** Lightmap V coordinate for full sky + block brightness. */
    public static final int LIGHT_V = 240;

    // -------------------------------------------------------------------------
    // Two-handed transform
    // -------------------------------------------------------------------------

    /**
     * Applies the two-handed "held close" transform to the matrix stack.
     * <p>
     * The caller must provide per-item tuning values for the Y and Z translation
     * plus pitch tilt so the item appears centered and comfortable.
     * </p>
     *
     * @param ms           the matrix stack
     * @param player       the local player
     * @param partialTicks the partial tick time
     * @param translateY   vertical offset
     * @param translateZ   depth offset
     * @param pitchDeg     forward tilt in degrees around the X axis
     * @param scale        uniform scale factor
     */
    public static void applyMapTransform(MatrixStack ms, PlayerEntity player,
                                         float partialTicks,
                                         float translateY, float translateZ,
                                         float pitchDeg, float scale) {
        // Swing progress runs from 0 to 1; taking its square root makes the bob rise fast early in
        // the swing.
        float swing = player.func_70678_g(partialTicks);
        float sqrtSwing = MathHelper.func_76129_c(swing);

        // Vanilla-style arm swing bob
        float bobX = -0.12f * MathHelper.func_76126_a(sqrtSwing * (float) Math.PI);
        // The Y bob uses twice the frequency, so it finishes a full cycle while the X bob makes
        // one half-cycle.
        float bobY =  0.06f * MathHelper.func_76126_a(sqrtSwing * (float) Math.PI * 2.0f);
        // The translation is applied before the rotation and scale, so the offsets are in unscaled
        // and unrotated units.
        ms.func_227861_a_(bobX, translateY + bobY, translateZ);

        // Forward tilt
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(pitchDeg));

        // Subtle continuous roll to suggest being held
        float time = (player.field_70173_aa + partialTicks) * 0.025f;
        // Sine of (ticks + partial) × 0.025 gives a roll of ±0.3°, with one cycle every 2π/0.025 ≈
        // 251 ticks.
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(MathHelper.func_76126_a(time) * 0.3f));

        // The scale is applied last, so it does not shrink the translation or the bob.
        ms.func_227862_a_(scale, scale, scale);
    }

    /**
     * Applies the standard two-handed map transform with default offsets.
     */
    public static void applyMapTransform(MatrixStack ms, PlayerEntity player, float partialTicks) {
        // The defaults put the item 0.55 down and 0.72 back, tilted 25°, at half size.
        applyMapTransform(ms, player, partialTicks, -0.55f, -0.72f, 25.0f, 0.5f);
    }

    // -------------------------------------------------------------------------
    // GL state
    // -------------------------------------------------------------------------

    /**
     * Prepares GL for textured item rendering.
     * Enables blending (default blend func), textures, and depth test.
     */
    public static void setupGLState() {
        // The blend func is reset here, so callers get standard alpha blending no matter what
        // state came before.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableTexture();
        RenderSystem.enableDepthTest();
    }

    /**
     * Restores GL state after item rendering.
     * Re-enables depth test and disables blending.
     */
    public static void restoreGLState() {
        // The texture is not changed here; setupGLState only turned it on.
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    // -------------------------------------------------------------------------
    // Quad rendering
    // -------------------------------------------------------------------------

    /**
     * Draws a textured quad at Z=z with full lightmap brightness.
     *
     * @param mat     the matrix stack's current transformation
     * @param texture the texture to bind
     * @param mc      the Minecraft instance (for texture manager)
     * @param x0      first X edge (textured with u0)
     * @param y0      first Y edge (textured with v1)
     * @param x1      second X edge (textured with u1)
     * @param y1      second Y edge (textured with v0)
     * @param z       depth
     * @param u0      left U coordinate
     * @param v0      top V coordinate
     * @param u1      right U coordinate
     * @param v1      bottom V coordinate
     * @param r       red tint (0-255)
     * @param g       green tint (0-255)
     * @param b       blue tint (0-255)
     * @param a       alpha (0-255)
     */
    public static void drawTexturedQuad(Matrix4f mat, ResourceLocation texture, Minecraft mc,
                                        float x0, float y0, float x1, float y1, float z,
                                        float u0, float v0, float u1, float v1,
                                        int r, int g, int b, int a) {
        // This binds on every call; both overloads bind before drawing, so the caller never has
        // to.
        mc.func_110434_K().func_110577_a(texture);
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_227852_q_);
        // y0 takes v1 and y1 takes v0, so if y1 > y0 the top of the texture ends up at the higher
        // edge.
        buf.func_227888_a_(mat, x0, y0, z).func_225586_a_(r, g, b, a).func_225583_a_(u0, v1).func_225587_b_(LIGHT_U, LIGHT_V).func_181675_d();
        buf.func_227888_a_(mat, x1, y0, z).func_225586_a_(r, g, b, a).func_225583_a_(u1, v1).func_225587_b_(LIGHT_U, LIGHT_V).func_181675_d();
        buf.func_227888_a_(mat, x1, y1, z).func_225586_a_(r, g, b, a).func_225583_a_(u1, v0).func_225587_b_(LIGHT_U, LIGHT_V).func_181675_d();
        buf.func_227888_a_(mat, x0, y1, z).func_225586_a_(r, g, b, a).func_225583_a_(u0, v0).func_225587_b_(LIGHT_U, LIGHT_V).func_181675_d();
        tess.func_78381_a();
    }

    /**
     * Draws a textured quad with full-white tint (255,255,255,255).
     */
    public static void drawTexturedQuad(Matrix4f mat, ResourceLocation texture, Minecraft mc,
                                        float x0, float y0, float x1, float y1, float z,
                                        float u0, float v0, float u1, float v1) {
        drawTexturedQuad(mat, texture, mc, x0, y0, x1, y1, z, u0, v0, u1, v1, 255, 255, 255, 255);
    }

    /**
     * Draws a solid-color quad with texturing disabled; texturing is
     * re-enabled afterwards.
     *
     * @param mat the matrix stack's current transformation
     * @param x0  first X edge
     * @param y0  first Y edge
     * @param x1  second X edge
     * @param y1  second Y edge
     * @param z   depth
     * @param r   red (0-255)
     * @param g   green (0-255)
     * @param b   blue (0-255)
     * @param a   alpha (0-255)
     */
    public static void drawColoredQuad(Matrix4f mat, float x0, float y0, float x1, float y1, float z,
                                       int r, int g, int b, int a) {
        // The position+color format has no UV, so texturing is off for this draw and is always
        // turned back on afterwards, leaving later quads textured.
        RenderSystem.disableTexture();
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        buf.func_227888_a_(mat, x0, y0, z).func_225586_a_(r, g, b, a).func_181675_d();
        buf.func_227888_a_(mat, x1, y0, z).func_225586_a_(r, g, b, a).func_181675_d();
        buf.func_227888_a_(mat, x1, y1, z).func_225586_a_(r, g, b, a).func_181675_d();
        buf.func_227888_a_(mat, x0, y1, z).func_225586_a_(r, g, b, a).func_181675_d();
        tess.func_78381_a();
        RenderSystem.enableTexture();
    }

    // -------------------------------------------------------------------------
    // RenderHandEvent helpers
    // -------------------------------------------------------------------------

    /**
     * Checks whether the event should be canceled and whether this specific hand should render.
     * Cancels the event when the hand's item matches {@code itemClass}; when the off-hand
     * holds the item and the main hand holds one as well, only the main hand renders,
     * to prevent double-rendering.
     *
     * @param event     the {@link RenderHandEvent}
     * @param itemClass the item class to match
     * @return {@code true} if the item should be rendered from this hand, {@code false} otherwise
     */
    public static boolean shouldRenderTwoHanded(RenderHandEvent event, Class<?> itemClass) {
        ItemStack stack = event.getItemStack();
        // An item that does not match returns false without cancelling, so other hands and items
        // render normally.
        if (!itemClass.isInstance(stack.func_77973_b())) {
            return false;
        }
        // The event is cancelled even when false is returned below, so the vanilla off-hand render
        // never runs.
        event.setCanceled(true);
        // When both hands hold the item, the main hand alone returns true, so the item is drawn
        // once.
        if (event.getHand() == Hand.OFF_HAND) {
            Minecraft mc = Minecraft.func_71410_x();
            // If there is no player yet, the off-hand check is skipped and the off-hand renders.
            if (mc.field_71439_g != null
                    && itemClass.isInstance(mc.field_71439_g.func_184614_ca().func_77973_b())) {
                return false;
            }
        }
        return true;
    }
}
