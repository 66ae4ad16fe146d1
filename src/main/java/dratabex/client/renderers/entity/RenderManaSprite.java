/*
 * Draws a mana sprite as camera-facing, aspect-tinted quads: three overlapping core quads spinning
 * at different speeds, and a larger, faint halo. The color comes from the sprite's aspect and
 * turns red while it is hurt, and lighting is fixed at full brightness. The core steps through 16
 * cells of a 4 by 4 texture grid by age, while the halo always uses the first cell. All quads
 * share one buffer, and every transform is popped before the superclass render.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.api.aspects.Aspect;
import dratabex.common.entities.monster.EntityManaSprite;

/**
 * Renderer for mana sprite mobs.
 * Uses billboard particle rendering with a glowing aspect-colored tint.
 */
public class RenderManaSprite extends EntityRenderer<EntityManaSprite> {

    private static final ResourceLocation WISP_TEXTURE = new ResourceLocation("dratabex",
            "textures/misc/mana_sprite.png");
    /**
     * Built once from WISP_TEXTURE and shared by the core and halo quads.
     */
    private static final RenderType RENDER_TYPE = RenderType.func_228644_e_(WISP_TEXTURE);

    public RenderManaSprite(EntityRendererManager manager) {
        super(manager);
        this.field_76989_e = 0.0f; // No shadow
    }

    @Override
    public void func_225623_a_(EntityManaSprite entity, float entityYaw, float partialTicks,
                                MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // A sprite with zero or negative health draws nothing and also skips the superclass
        // render.
        if (entity.func_110143_aJ() <= 0) {
            return;
        }

        // Get aspect color for tinting
        float red = 1.0f;
        float green = 1.0f;
        // White is kept when the sprite has no aspect, so the texture then shows untinted.
        float blue = 1.0f;

        Aspect aspect = entity.getAspect();
        if (aspect != null) {
            int color = aspect.getColor();
            red = ((color >> 16) & 0xFF) / 255.0f;
            green = ((color >> 8) & 0xFF) / 255.0f;
            // The color is unpacked as 0xRRGGBB: 0x3366FF gives red 0.2, green 0.4 and blue 1.0.
            blue = (color & 0xFF) / 255.0f;
        }

        // Flash red when damaged
        if (entity.field_70737_aN > 0) {
            red = 1.0f;
            green *= 0.15f;
            // Multiplying instead of zeroing keeps a faint trace of the aspect color: a green of
            // 0.4 becomes 0.06.
            blue *= 0.15f;
        }

        // Tick age plus partialTicks gives a time that moves smoothly between ticks; it drives the
        // spin, the pulse and the cell choice.
        float time = (float) entity.field_70173_aa + partialTicks;

        // Animation frame from a 4x4 grid of the texture, advancing each tick
        int particleSlot = (int) time & 15;
        float minU = (particleSlot % 4) / 4.0f;
        float maxU = minU + 0.25f;
        float minV = (particleSlot / 4) / 4.0f;
        // The low four bits of the whole-tick time give slot 0 to 15, with column slot % 4 and row
        // slot / 4. At time 22.6, slot 6 gives column 2 and row 1, so U runs 0.5 to 0.75 and V
        // runs 0.25 to 0.5. The cycle repeats every 16 ticks.
        float maxV = minV + 0.25f;

        // Full brightness replaces packedLight, so the sprite glows in the dark.
        int light = 0xF000F0;
        float coreSize = 0.35f;
        float coreAlpha = 0.85f;

        IVertexBuilder vb = buffer.getBuffer(RENDER_TYPE);

        // Core: three overlapping quads, each spinning at its own speed
        for (int orbit = 0; orbit < 3; orbit++) {
            // Each orbit pushes and pops its own transform, so its rotation never stacks onto the
            // next orbit's.
            matrixStack.func_227860_a_(); // push

            // Position at entity body center (chest/belly level)
            matrixStack.func_227861_a_(0.0, 0.45, 0.0);

            // Billboard – face camera so sprite is always visible
            matrixStack.func_227863_a_(this.field_76990_c.func_229098_b_());
            // The turn about Y flips the camera-aligned quad so that its front faces the viewer.
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0f));

            // Spin around the view axis
            float orbitSpeed = 3.0f + orbit * 1.5f;
            // The orbits spin at 3, 4.5 and 6 degrees per tick and start 60 degrees apart; at time
            // 10 their angles are 30, 105 and 180.
            float orbitAngle = orbit * 60.0f + time * orbitSpeed;
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(orbitAngle)); // Z-axis rotation

            Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
            Matrix3f normalMatrix = matrixStack.func_227866_c_().func_227872_b_();

            // Render core quad
            vb.func_227888_a_(matrix, -coreSize, -coreSize, 0f).func_227885_a_(red, green, blue, coreAlpha)
                    .func_225583_a_(minU, maxV).func_227891_b_(OverlayTexture.field_229196_a_)
                    .func_227886_a_(light).func_227887_a_(normalMatrix, 0, 1, 0).func_181675_d();
            // coreSize is a half-width, so each core quad is 0.7 units across; corners go
            // counter-clockwise from bottom-left, with maxV on the bottom edge.
            vb.func_227888_a_(matrix,  coreSize, -coreSize, 0f).func_227885_a_(red, green, blue, coreAlpha)
                    .func_225583_a_(maxU, maxV).func_227891_b_(OverlayTexture.field_229196_a_)
                    .func_227886_a_(light).func_227887_a_(normalMatrix, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(matrix,  coreSize,  coreSize, 0f).func_227885_a_(red, green, blue, coreAlpha)
                    .func_225583_a_(maxU, minV).func_227891_b_(OverlayTexture.field_229196_a_)
                    .func_227886_a_(light).func_227887_a_(normalMatrix, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(matrix, -coreSize,  coreSize, 0f).func_227885_a_(red, green, blue, coreAlpha)
                    .func_225583_a_(minU, minV).func_227891_b_(OverlayTexture.field_229196_a_)
                    .func_227886_a_(light).func_227887_a_(normalMatrix, 0, 1, 0).func_181675_d();

            matrixStack.func_227865_b_(); // pop
        }

        // Main glow sprite (always faces camera) – much dimmer, just a soft ambient halo
        float glowPulse = MathHelper.func_76126_a(time * 0.15f) * 0.08f;
        // glowPulse swings between -0.08 and 0.08, so the halo's half-width runs from 0.57 to
        // 0.73.
        float glowSize = 0.65f + glowPulse;
        // Alpha swings from 0.15 to 0.25 on a slower sine than the size, so size and fade drift
        // out of step.
        float glowAlpha = 0.20f + MathHelper.func_76126_a(time * 0.1f) * 0.05f;

        matrixStack.func_227860_a_(); // push

        // Position at entity body center
        matrixStack.func_227861_a_(0.0, 0.45, 0.0);

        matrixStack.func_227863_a_(this.field_76990_c.func_229098_b_());
        // Same offset and camera-facing setup as the core, but without the Z spin.
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0f));

        Matrix4f matrix2 = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normalMatrix2 = matrixStack.func_227866_c_().func_227872_b_();

        // Glow sprite uses the first cell of the texture grid
        float glowMinU = 0.0f;
        float glowMaxU = 0.25f;
        float glowMinV = 0.0f;
        float glowMaxV = 0.25f;

        vb.func_227888_a_(matrix2, -glowSize, -glowSize, 0f).func_227885_a_(red, green, blue, glowAlpha)
                .func_225583_a_(glowMinU, glowMaxV).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(light).func_227887_a_(normalMatrix2, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(matrix2,  glowSize, -glowSize, 0f).func_227885_a_(red, green, blue, glowAlpha)
                .func_225583_a_(glowMaxU, glowMaxV).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(light).func_227887_a_(normalMatrix2, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(matrix2,  glowSize,  glowSize, 0f).func_227885_a_(red, green, blue, glowAlpha)
                .func_225583_a_(glowMaxU, glowMinV).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(light).func_227887_a_(normalMatrix2, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(matrix2, -glowSize,  glowSize, 0f).func_227885_a_(red, green, blue, glowAlpha)
                .func_225583_a_(glowMinU, glowMinV).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(light).func_227887_a_(normalMatrix2, 0, 1, 0).func_181675_d();

        // Popping before the superclass call keeps the offset and billboard rotation out of what
        // the superclass draws.
        matrixStack.func_227865_b_(); // pop

        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation func_110775_a(EntityManaSprite entity) {
        return WISP_TEXTURE;
    }
}
