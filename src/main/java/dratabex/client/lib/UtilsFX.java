package dratabex.client.lib;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;

/**
 * Drawing helpers for screens. An aspect tag is the aspect's 16x16 icon in its colour, with the
 * amount small in its lower right corner and a bonus in its upper left. It binds the aspect
 * texture, so the caller binds its own sheet again afterwards.
 */
@OnlyIn(Dist.CLIENT)
public final class UtilsFX {

    private UtilsFX() {
    }

    /** The icon alone: no amount, opaque, normal blending. */
    public static void drawTag(int x, int y, Aspect aspect) {
        drawTag(x, y, aspect, 0.0F, 0, 0.0D, 771, 1.0F, false);
    }

    /**
     * @param amount drawn when above 0; a fraction shows one decimal (2.5), a whole number none
     * @param bonus drawn as "+n" when above 0
     * @param z depth of the icon
     * @param blend destination blend factor (771 = one minus source alpha, 1 = additive)
     * @param alpha opacity of the icon and numbers
     * @param bw grey instead of the aspect colour
     */
    public static void drawTag(int x, int y, Aspect aspect, float amount, int bonus, double z, int blend, float alpha, boolean bw) {
        // A null aspect draws nothing and changes no render state.
        if (aspect == null) return;
        Minecraft mc = Minecraft.func_71410_x();

        // The colour is 0xRRGGBB, for example 0x33CC66 gives r 0.2, g 0.8, b 0.4.
        int color = aspect.getColor();
        float r = ((color >> 16) & 0xFF) / 255.0F;
        float g = ((color >> 8) & 0xFF) / 255.0F;
        float b = (color & 0xFF) / 255.0F;
        if (bw) {
            // Luminance of the colour, so lighter aspects stay lighter greys.
            float grey = r * 0.3F + g * 0.59F + b * 0.11F;
            r = g = b = grey;
        }

        RenderSystem.enableBlend();
        // Source alpha against the caller's destination factor.
        RenderSystem.blendFunc(770, blend);
        RenderSystem.color4f(r, g, b, alpha);
        mc.func_110434_K().func_110577_a(aspect.getImage());
        // A fresh identity matrix places the icon in plain screen coordinates, whatever transform
        // the caller has.
        drawQuad(new MatrixStack().func_227866_c_().func_227870_a_(), x, y, 16.0F, 16.0F, (float) z);
        // The tint is reset before the text, so the font colours are not multiplied by the aspect
        // colour.
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);

        // Alpha 0.5 gives 127. The floor of 4 is there because the font draws an alpha below 4 as
        // opaque.
        int textAlpha = Math.max(4, (int) (alpha * 255.0F)) << 24;
        if (amount > 0.0F) {
            // 2.0 prints "2", and 2.5 prints "2.5".
            String s = amount == (int) amount ? String.valueOf((int) amount) : String.format("%.1f", amount);
            MatrixStack ms = new MatrixStack();
            // Half-size text, in front of the icon; coordinates are doubled to undo the scale.
            ms.func_227861_a_(0.0D, 0.0D, z + 1.0D);
            ms.func_227862_a_(0.5F, 0.5F, 1.0F);
            int w = mc.field_71466_p.func_78256_a(s);
            // With x 10 and y 20, the text ends at scaled x 52, which is screen x 26, the icon's
            // right edge. Its top is at screen y 32, 4 above the icon's bottom.
            mc.field_71466_p.func_238405_a_(ms, s, (x + 16) * 2 - w, (y + 12) * 2, textAlpha | 0xFFFFFF);
        }
        if (bonus > 0) {
            MatrixStack ms = new MatrixStack();
            ms.func_227861_a_(0.0D, 0.0D, z + 1.0D);
            ms.func_227862_a_(0.5F, 0.5F, 1.0F);
            // The bonus goes at the icon's top-left corner, in orange.
            mc.field_71466_p.func_238405_a_(ms, "+" + bonus, x * 2, y * 2, textAlpha | 0xFFAA00);
        }

        // Default blending comes back even when a caller passed 1 (additive), so it is not left
        // on.
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
    }

    /** A textured quad over the whole bound texture. */
    private static void drawQuad(Matrix4f matrix, float x, float y, float w, float h, float z) {
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder builder = tessellator.func_178180_c();
        // Mode 7 is quads; corners run bottom-left, bottom-right, top-right, top-left.
        builder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        builder.func_227888_a_(matrix, x, y + h, z).func_225583_a_(0.0F, 1.0F).func_181675_d();
        builder.func_227888_a_(matrix, x + w, y + h, z).func_225583_a_(1.0F, 1.0F).func_181675_d();
        builder.func_227888_a_(matrix, x + w, y, z).func_225583_a_(1.0F, 0.0F).func_181675_d();
        builder.func_227888_a_(matrix, x, y, z).func_225583_a_(0.0F, 0.0F).func_181675_d();
        tessellator.func_78381_a();
    }
}
