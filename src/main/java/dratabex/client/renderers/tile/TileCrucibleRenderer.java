/*
 * Draws the liquid inside a crucible as a tinted, translucent box with a wavy top surface. The
 * render method returns early when the tile has no world or an empty tank. Otherwise it blends a
 * fixed blue water tint toward the amount-weighted average of the tile's aspect colours and dims
 * the result with a position-offset pulse. It sets the surface height from the tank fill ratio
 * plus a small aspect bonus, then emits six quads whose sides share the top's corner heights.
 * clampY keeps every corner inside the interior's vertical range.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;

import dratabex.api.aspects.Aspect;
import dratabex.common.tiles.TileCrucible;

public class TileCrucibleRenderer extends TileEntityRenderer<TileCrucible> {
    // Plain white texture for the crucible liquid, tinted per vertex
    private static final ResourceLocation SOLID_TEX = new ResourceLocation("minecraft", "textures/block/white_concrete.png");
    
    // Base water color (blue tint)
    private static final float WATER_R = 0.2f;
    /**
     * With WATER_R these form the colour kept when the tank holds water but no usable aspect
     * weight, and the start point of the blend toward aspect colours.
     */
    private static final float WATER_G = 0.35f;
    private static final float WATER_B = 0.85f;

    public TileCrucibleRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileCrucible tile, float partialTicks,
            MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // Without a world there is no game time, and the animation below reads it from the world.
        if (tile.func_145831_w() == null) {
            return;
        }
        
        // Only render if we have water
        boolean hasWater = tile.tank.getFluidAmount() > 0;
        // An empty tank draws nothing at all, even if the tile still reports aspects.
        if (!hasWater) {
            return;
        }
        
        // Calculate color based on aspect content
        float r = WATER_R, g = WATER_G, b = WATER_B;
        // r, g, b start at the water tint. tagAmount() is read separately from the per-aspect
        // amounts summed below: it drives concentration and the height bonus, while the loop alone
        // sets the hue.
        int totalAspects = tile.tagAmount();
        
        if (totalAspects > 0) {
            // Calculate weighted average of aspect colors
            Aspect[] aspects = tile.aspects.getAspects();
            // The sums are long because each adds a channel value of up to 255 times an amount for
            // every aspect.
            long rSum = 0, gSum = 0, bSum = 0;
            int totalWeight = 0;
            
            // A null array, null entries and non-positive amounts are all skipped, so they add
            // neither colour nor weight.
            if (aspects != null) {
                for (Aspect asp : aspects) {
                    if (asp == null) {
                        continue;
                    }
                    int amt = tile.aspects.getAmount(asp);
                    if (amt <= 0) {
                        continue;
                    }
                    int c = asp.getColor();
                    
                    // Unpacks a 0xRRGGBB colour and masks off any higher bits; for example
                    // 0xFF8000 gives 255, 128, 0.
                    int rr = (c >> 16) & 0xFF;
                    int gg = (c >> 8) & 0xFF;
                    int bb = (c) & 0xFF;
                    
                    rSum += (long)rr * amt;
                    gSum += (long)gg * amt;
                    bSum += (long)bb * amt;
                    totalWeight += amt;
                }
            }
            
            // Guards the divisions below; if every aspect was skipped, the water tint stays even
            // though totalAspects is positive.
            if (totalWeight > 0) {
                // Blend aspect color with water color
                float aspectR = (float)rSum / totalWeight / 255.0f;
                // With a single aspect of colour 0xFF8000, the averages are 1.0, about 0.502 and
                // 0.0 whatever its amount.
                float aspectG = (float)gSum / totalWeight / 255.0f;
                float aspectB = (float)bSum / totalWeight / 255.0f;
                
                // Scale by total amount (more aspects = more saturated/vivid)
                // and clamp to prevent too much brightness
                float concentration = Math.min(1.0f, totalAspects / 50.0f);
                
                // Lerp between water color and aspect color based on concentration
                r = WATER_R + (aspectR - WATER_R) * concentration;
                // Example: tagAmount 25 gives concentration 0.5, so averages 1.0, 0.502, 0.0 blend
                // to r 0.6, g about 0.426, b 0.425; from 50 upward the aspect colour replaces the
                // water tint entirely.
                g = WATER_G + (aspectG - WATER_G) * concentration;
                b = WATER_B + (aspectB - WATER_B) * concentration;
            }
        }
        
        // Add subtle divergence so each crucible looks a little different
        long posHash2 = ((long)tile.func_174877_v().func_177958_n() * 37L) ^ ((long)tile.func_174877_v().func_177952_p() * 97L);
        float gameTime = tile.func_145831_w().func_82737_E() + partialTicks;
        // Only the low 16 bits of the hash are used, so the phase offset lies between 0 and 65.535
        // even for negative coordinates. Y is not hashed, so crucibles stacked in one column pulse
        // in step.
        float pulsePhase = gameTime * 0.06f + ((posHash2 & 0xFFFF) * 0.001f);
        float pulse = 0.85f + 0.15f * MathHelper.func_76126_a(pulsePhase);
        // The pulse scales the already blended colour, dimming aspect colours and water alike, and
        // leaves alpha untouched.
        r *= pulse; g *= pulse; b *= pulse;

        // The top is more opaque than the bottom and sides, which all share sideAlpha.
        float topAlpha = 0.75f;  // Slightly transparent for water feel
        float sideAlpha = 0.65f;

        // Geometry for crucible interior - liquid surface
        float minX = 0.125f, maxX = 0.875f;
        // The box is inset 0.125 on each horizontal side, spanning 0.75 of the block.
        float minZ = 0.125f, maxZ = 0.875f;
        // baseY is both the bottom face height and the lowest a wavy corner may go; maxY is the
        // highest.
        float baseY = 0.25f;  // Minimum height
        float maxY = 0.875f;  // Maximum height
        
        // Calculate height based on fluid amount
        float fillRatio = (float)tile.tank.getFluidAmount() / tile.tank.getCapacity();
        // A half-full tank gives fillRatio 0.5 and liquidBaseY 0.25 + 0.5 * 0.625 = 0.5625; a full
        // tank reaches maxY before the waves are added.
        float liquidBaseY = baseY + fillRatio * (maxY - baseY);
        
        // Add aspect-based height bonus (more aspects = slightly higher)
        if (totalAspects > 0) {
            // The bonus grows by 0.005 per aspect and caps at 0.05 from 10 aspects on; the outer
            // min keeps a full tank at maxY.
            float aspectBoost = Math.min(0.05f, totalAspects / 200.0f);
            liquidBaseY = Math.min(maxY, liquidBaseY + aspectBoost);
        }

        // Flow animation parameters
        long posHash = ((long)tile.func_174877_v().func_177958_n() * 73856093L) ^ ((long)tile.func_174877_v().func_177952_p() * 19349663L);
        // This second hash uses larger multipliers, so the wave offset is unrelated to the colour
        // pulse's offset. Again only the low 16 bits count and Y is ignored. The waves advance at
        // 0.02 per tick against the pulse's 0.06.
        float wavePhase = gameTime * 0.02f + ((posHash & 0xFFFF) * 0.001f);
        
        // Wave amplitude - subtle movement
        float waveAmp = 0.03f;
        
        // Add extra turbulence when heated
        if (tile.heat > 150) {
            // Heat above 150 raises the amplitude from 0.03 to 0.05; at exactly 150 the calmer
            // value stays.
            waveAmp = 0.05f;
        }
        
        // Calculate wave heights for each corner
        float wave00 = MathHelper.func_76126_a(wavePhase + 0.0f) * waveAmp;
        // Each corner's phase is a further 1.8 along, so the four corners rise and fall out of
        // step instead of the surface moving flat.
        float wave01 = MathHelper.func_76126_a(wavePhase + 1.8f) * waveAmp;
        float wave10 = MathHelper.func_76126_a(wavePhase + 3.6f) * waveAmp;
        float wave11 = MathHelper.func_76126_a(wavePhase + 5.4f) * waveAmp;

        // Calculate final Y positions with wave motion
        float y00 = clampY(liquidBaseY + wave00, baseY, maxY);
        // Clamping each corner to [baseY, maxY] flattens the waves against those limits near an
        // empty or full tank, so they can't cross the bottom or exceed maxY.
        float y01 = clampY(liquidBaseY + wave01, baseY, maxY);
        float y10 = clampY(liquidBaseY + wave10, baseY, maxY);
        float y11 = clampY(liquidBaseY + wave11, baseY, maxY);

        // Paired with the matrixStack call at the end of the method; no transform is applied in
        // between, so the coordinates below are used as given in the tile's space.
        matrixStack.func_227860_a_();
        // One buffer serves all six faces, all using the white image, so the per-vertex colour
        // alone sets the hue.
        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228644_e_(SOLID_TEX));

        // Draw top face (liquid surface) with wave motion
        // Quad vertices in CCW order from top: (minX,minZ), (minX,maxZ), (maxX,maxZ), (maxX,minZ)
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        // Both matrices are read once, after the entry is opened, and reused for every vertex.
        Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();
        // Each vertex sets position, colour, texture coordinate, overlay, light and normal before
        // ending. Each face is four consecutive vertices, so dropping or reordering one would join
        // corners of different faces.
        builder.func_227888_a_(matrix, minX, y00, minZ).func_227885_a_(r, g, b, topAlpha).func_225583_a_(0, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, 1f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, minX, y01, maxZ).func_227885_a_(r, g, b, topAlpha).func_225583_a_(0, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, 1f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, maxX, y11, maxZ).func_227885_a_(r, g, b, topAlpha).func_225583_a_(1, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, 1f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, maxX, y10, minZ).func_227885_a_(r, g, b, topAlpha).func_225583_a_(1, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, 1f, 0f).func_181675_d();

        // Draw bottom and sides
        // -Y face (bottom)
        builder.func_227888_a_(matrix, minX, baseY, maxZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, -1f, 0f).func_181675_d();
        // The bottom lies flat at baseY and its corners run in the reverse cycle of the top's,
        // matching its downward normal.
        builder.func_227888_a_(matrix, minX, baseY, minZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, -1f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, maxX, baseY, minZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, -1f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, maxX, baseY, maxZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, -1f, 0f).func_181675_d();

        // South (+Z): connects y01 and y11
        builder.func_227888_a_(matrix, minX, baseY, maxZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, 0f, 1f).func_181675_d();
        // The side faces take their upper edge from the same clamped corner heights as the top, so
        // they always meet the surface without gaps.
        builder.func_227888_a_(matrix, minX, y01, maxZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, 0f, 1f).func_181675_d();
        builder.func_227888_a_(matrix, maxX, y11, maxZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, 0f, 1f).func_181675_d();
        builder.func_227888_a_(matrix, maxX, baseY, maxZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, 0f, 1f).func_181675_d();

        // North (-Z): connects y00 and y10
        builder.func_227888_a_(matrix, maxX, baseY, minZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, 0f, -1f).func_181675_d();
        // These vertices run from maxX to minX, mirroring the south face so this face winds toward
        // -Z.
        builder.func_227888_a_(matrix, maxX, y10, minZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, 0f, -1f).func_181675_d();
        builder.func_227888_a_(matrix, minX, y00, minZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, 0f, -1f).func_181675_d();
        builder.func_227888_a_(matrix, minX, baseY, minZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0f, 0f, -1f).func_181675_d();

        // West (-X): connects y00 and y01
        builder.func_227888_a_(matrix, minX, baseY, minZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, -1f, 0f, 0f).func_181675_d();
        // Every side repeats the same 0..1 texture pattern, stretching the full image over faces
        // whose heights change with the waves.
        builder.func_227888_a_(matrix, minX, y00, minZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, -1f, 0f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, minX, y01, maxZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, -1f, 0f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, minX, baseY, maxZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, -1f, 0f, 0f).func_181675_d();

        // East (+X): connects y10 and y11
        builder.func_227888_a_(matrix, maxX, baseY, maxZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 1f, 0f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, maxX, y11, maxZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 1f, 0f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, maxX, y10, minZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 1f, 0f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, maxX, baseY, minZ).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 1f, 0f, 0f).func_181675_d();

        // Balances the entry opened before the buffer was fetched, leaving the stack as the caller
        // passed it.
        matrixStack.func_227865_b_();
    }
    
    /**
     * Restricts y to [min, max]. A NaN y passes through unchanged, because both comparisons are
     * false for NaN.
     */
    private static float clampY(float y, float min, float max) {
        if (y < min) {
            return min;
        }
        if (y > max) {
            return max;
        }
        return y;
    }
}
