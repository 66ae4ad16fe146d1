/*
 * Draws an alembic block entity each frame from hand-built quads: an iron-textured vat whose walls
 * lean inward, with a straight collar, gold and copper bands, a darker inner shell, translucent
 * glass windows, a spinning crystal cluster and, when the tile holds an aspect, a pulsing
 * translucent fill. The entry point centres the pose on the block and calls the part renderers in
 * a fixed order. Each part reads the current pose matrices and feeds vertices to its own
 * render-type buffer through the shared helpers solidQuad, alphaQuad and crystalFace. The vat
 * sizes (half-size 7/16 at the base, 3/16 at the top, walls from 1/16 to 12/16) and the window
 * size are repeated as locals in several methods. The outer walls, inner shell, window sleeves,
 * glass and fill only line up while those copies agree.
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
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.tiles.TileAlembic;

/**
 * Holds no instance fields, only static constants, so every value used while drawing comes from
 * the tile, partialTicks and the arguments of the render call.
 */
public class TileAlembicRenderer extends TileEntityRenderer<TileAlembic> {

    /**
     * Texture for every opaque part: the body, trim, copper rim and inner shell. The colours
     * passed to solidQuad tint it, so the gold and copper pieces are this same texture with warmer
     * vertex colours.
     */
    private static final ResourceLocation IRON_TEX =
            new ResourceLocation("minecraft", "textures/block/iron_block.png");

    public TileAlembicRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Each part fetches its own buffer from the same IRenderTypeBuffer, so the opaque iron parts
     * and the translucent glass, crystal and fill go to different render types. combinedLight
     * reaches every part except the crystal cluster, whose faces use FULL_BRIGHT instead.
     */
    @Override
    public void func_225616_a_(TileAlembic tile, float partialTicks, MatrixStack ms,
                               IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // Nothing is drawn when func_145831_w() returns null. renderCrystalCluster later calls a
        // method on that same result without checking it, so it depends on this early return.
        if (tile.func_145831_w() == null) return;

        // This call and the matching one at the end of the method bracket the centring translation
        // on ms, so the offset stays local to this draw.
        ms.func_227860_a_();
        // Shifts by half a block on x and z so all geometry below can be written symmetric about x
        // = 0, z = 0. A wall at half-size 7/16 then spans 0.0625 to 0.9375 of the block.
        ms.func_227861_a_(0.5, 0, 0.5);

        // The outer body is drawn before the inner shell. The shell's walls sit 0.04 closer to the
        // centre at every height, so it stays hidden except where the windows open.
        renderHopperBody(ms, buffer, combinedLight, combinedOverlay);
        renderGoldTrim(ms, buffer, combinedLight, combinedOverlay);
        renderInteriorWalls(ms, buffer, combinedLight, combinedOverlay);
        // Glass sits between the outer wall and the inner shell, so it relies on both having the
        // same window size and position.
        renderPortholes(ms, buffer, combinedLight, combinedOverlay);
        // The crystal takes partialTicks so its spin advances smoothly between ticks. It is drawn
        // whether or not the tile holds an aspect; only its colour depends on that.
        renderCrystalCluster(ms, buffer, combinedOverlay, tile, partialTicks);

        // Glowing essence fill
        if (tile.amount > 0 && tile.aspect != null) {
            // renderEssenceFill calls aspect.getColor() without its own null check and derives the
            // fill height from amount, hence the guard. With amount at zero no fill is drawn at
            // all, rather than a flat film on the floor.
            renderEssenceFill(ms, buffer, combinedLight, combinedOverlay, tile, partialTicks);
        }

        ms.func_227865_b_();
    }

    // ══════════════════════════════════════════════════════════════════
    // BODY: Squat vat with tapering walls, a porthole hole in each side,
    // a narrow collar on top and a rim where the collar meets the vat
    // ══════════════════════════════════════════════════════════════════

    private void renderHopperBody(MatrixStack ms, IRenderTypeBuffer buffer,
                                   int light, int overlay) {
        // Builds the outer shell in one pass. It draws a base slab from y 0 to 1/16, four walls
        // that lean inward from half-size 7/16 to 3/16 while rising to 12/16, a straight collar of
        // half-size 3/16 up to the block top, its lid, and a thin copper band where the collar
        // meets the walls. Every quad ends in solidQuad, so each one is visible from both sides.
        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228634_a_(IRON_TEX));

        // --- VAT GEOMETRY ---
        float bHalf = 7f / 16f;           // base half-size (at bottom)
        // 3/16 = 0.1875. The walls narrow from 0.4375 at yPlate to this at yVatTop, so the collar
        // above sits exactly on the narrowed top.
        float tHalf = 3f / 16f;           // top half-size (at vat rim)
        float yBot = 0f;                  // bottom of vat (full block)
        float yPlate = 1f / 16f;          // bottom plate
        // 0.75, the height where the walls, collar, copper rim and gold collar ring all meet.
        float yVatTop = 12f / 16f;        // top of vat walls (vat rim)
        float yTop = 1f;                  // top of crystal collar

        // Colors
        float iR = 0.7f, iG = 0.7f, iB = 0.75f;

        // Read once, after the centring translation. Every quad in this method uses these two
        // matrices, so any further pose change here would have to come before these reads.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // === 1. BASE (bottom face) ===
        solidQuad(builder, mat, norm, overlay, light, iR, iG, iB,
                -bHalf, yBot, -bHalf, -bHalf, yBot, bHalf,
                bHalf, yBot, bHalf, bHalf, yBot, -bHalf, 0, -1, 0);

        // === 2. BOTTOM PLATE (top of the base plate) ===
        solidQuad(builder, mat, norm, overlay, light, iR, iG, iB,
                bHalf, yPlate, -bHalf, bHalf, yPlate, bHalf,
                -bHalf, yPlate, bHalf, -bHalf, yPlate, -bHalf, 0, 1, 0);

        // === 3. BASE PLATE SIDES ===
        // Front (+Z)
        float fS = 0.85f;
        // Vertical faces are darkened by fixed factors, 0.85 on the z-facing sides and 0.8 on the
        // x-facing ones, so neighbouring faces differ in tone under the same light value. For the
        // iron red of 0.7 the front edge becomes 0.595.
        solidQuad(builder, mat, norm, overlay, light, iR * fS, iG * fS, iB * fS,
                -bHalf, yBot, bHalf, -bHalf, yPlate, bHalf,
                bHalf, yPlate, bHalf, bHalf, yBot, bHalf, 0, 0, 1);
        // Back (-Z)
        solidQuad(builder, mat, norm, overlay, light, iR * fS, iG * fS, iB * fS,
                bHalf, yBot, -bHalf, bHalf, yPlate, -bHalf,
                -bHalf, yPlate, -bHalf, -bHalf, yBot, -bHalf, 0, 0, -1);
        // Right (+X)
        float sS = 0.8f;
        solidQuad(builder, mat, norm, overlay, light, iR * sS, iG * sS, iB * sS,
                bHalf, yBot, bHalf, bHalf, yPlate, bHalf,
                bHalf, yPlate, -bHalf, bHalf, yBot, -bHalf, 1, 0, 0);
        // Left (-X)
        solidQuad(builder, mat, norm, overlay, light, iR * sS, iG * sS, iB * sS,
                -bHalf, yBot, -bHalf, -bHalf, yPlate, -bHalf,
                -bHalf, yPlate, bHalf, -bHalf, yBot, bHalf, -1, 0, 0);

        // === 4. TAPERING VAT SIDES WITH PORTHOLE HOLES ===
        float portCenterY = 0.38f;
        // The window is 2 × 0.1525 = 0.305 square, centred at y 0.38. It spans y 0.2275 to 0.5325,
        // inside the wall height of 0.0625 to 0.75.
        float portHalfH = 0.1525f;
        float portHalfW = 0.1525f;
        float portBot = portCenterY - portHalfH;
        float portTop = portCenterY + portHalfH;
        // tS tints the z-facing sloped walls at 0.9 of the iron colour, and tE tints the x-facing
        // ones at 0.82.
        float tS = 0.9f;
        float tE = 0.82f;
        // 0.6875, the height over which the half-size drops by 0.25. The half-widths below
        // interpolate linearly along it.
        float taperRange = yVatTop - yPlate;

        // Wall half-width at the base, the porthole edges and the vat top
        float hwAtBase = bHalf;
        // Linear taper at the window's lower edge: (0.2275 − 0.0625) / 0.6875 = 0.24 of the way
        // up, so 0.4375 + 0.24 × (−0.25) = 0.3775.
        float hwAtPortBot = bHalf + (portBot - yPlate) / taperRange * (tHalf - bHalf);
        // Same at the upper edge: 0.47 / 0.6875 ≈ 0.6836, giving 0.4375 − 0.1709 ≈ 0.2666. Both
        // values exceed portHalfW 0.1525, which keeps the panels beside the opening at a positive
        // width.
        float hwAtPortTop = bHalf + (portTop - yPlate) / taperRange * (tHalf - bHalf);
        // Each wall gets a normal that tilts upward because the wall leans inward as it rises, for
        // example (0, 0.37, 0.93) on the front. Axis codes 0 to 3 tell emitTaperedQuad which side
        // to build.
        float hwAtTop = tHalf;

        // Front (+Z)
        renderTaperedFaceWithHole(builder, mat, norm, overlay, light, iR * tS, iG * tS, iB * tS,
                yPlate, yVatTop, portBot, portTop, portHalfW,
                hwAtBase, hwAtPortBot, hwAtPortTop, hwAtTop, 0, 0, 0.37f, 0.93f);
        // Back (-Z)
        renderTaperedFaceWithHole(builder, mat, norm, overlay, light, iR * tS, iG * tS, iB * tS,
                yPlate, yVatTop, portBot, portTop, portHalfW,
                hwAtBase, hwAtPortBot, hwAtPortTop, hwAtTop, 1, 0, 0.37f, -0.93f);
        // Right (+X)
        renderTaperedFaceWithHole(builder, mat, norm, overlay, light, iR * tE, iG * tE, iB * tE,
                yPlate, yVatTop, portBot, portTop, portHalfW,
                hwAtBase, hwAtPortBot, hwAtPortTop, hwAtTop, 2, 0.93f, 0.37f, 0);
        // Left (-X)
        renderTaperedFaceWithHole(builder, mat, norm, overlay, light, iR * tE, iG * tE, iB * tE,
                yPlate, yVatTop, portBot, portTop, portHalfW,
                hwAtBase, hwAtPortBot, hwAtPortTop, hwAtTop, 3, -0.93f, 0.37f, 0);

        // === 5. TOP NARROW COLLAR ===
        solidQuad(builder, mat, norm, overlay, light, iR * fS, iG * fS, iB * fS,
                -tHalf, yVatTop, tHalf, -tHalf, yTop, tHalf,
                tHalf, yTop, tHalf, tHalf, yVatTop, tHalf, 0, 0, 1);
        // The collar sides rise straight from yVatTop to yTop at half-size tHalf. They have no
        // taper, so they go directly to solidQuad rather than through the tapered helpers.
        solidQuad(builder, mat, norm, overlay, light, iR * fS, iG * fS, iB * fS,
                tHalf, yVatTop, -tHalf, tHalf, yTop, -tHalf,
                -tHalf, yTop, -tHalf, -tHalf, yVatTop, -tHalf, 0, 0, -1);
        solidQuad(builder, mat, norm, overlay, light, iR * sS, iG * sS, iB * sS,
                tHalf, yVatTop, tHalf, tHalf, yTop, tHalf,
                tHalf, yTop, -tHalf, tHalf, yVatTop, -tHalf, 1, 0, 0);
        solidQuad(builder, mat, norm, overlay, light, iR * sS, iG * sS, iB * sS,
                -tHalf, yVatTop, -tHalf, -tHalf, yTop, -tHalf,
                -tHalf, yTop, tHalf, -tHalf, yVatTop, tHalf, -1, 0, 0);

        // === 6. TOP FACE ===
        solidQuad(builder, mat, norm, overlay, light, iR, iG, iB,
                -tHalf, yTop, -tHalf, tHalf, yTop, -tHalf,
                tHalf, yTop, tHalf, -tHalf, yTop, tHalf, 0, 1, 0);

        // === 7. COPPER RIM at vat collar ===
        float rimW = (1f / 16f) * 0.5f;
        // The copper band is half a pixel: rimW = 1/32 = 0.03125. It sits at half-size 0.21875,
        // outside the collar's 0.1875, and spans y 0.71875 to 0.78125, straddling yVatTop.
        float rT = tHalf + rimW;
        float ryBot = yVatTop - rimW;
        float ryTop = yVatTop + rimW;
        float rR = 0.6f, rG = 0.55f, rB = 0.45f; // copper

        // Front rim
        solidQuad(builder, mat, norm, overlay, light, rR, rG, rB,
                -rT, ryBot, rT, -rT, ryTop, rT, rT, ryTop, rT, rT, ryBot, rT, 0, 0, 1);
        // Back rim
        solidQuad(builder, mat, norm, overlay, light, rR, rG, rB,
                rT, ryBot, -rT, rT, ryTop, -rT, -rT, ryTop, -rT, -rT, ryBot, -rT, 0, 0, -1);
        // Right rim
        solidQuad(builder, mat, norm, overlay, light, rR * .9f, rG * .9f, rB * .9f,
                rT, ryBot, rT, rT, ryTop, rT, rT, ryTop, -rT, rT, ryBot, -rT, 1, 0, 0);
        // Left rim
        solidQuad(builder, mat, norm, overlay, light, rR * .9f, rG * .9f, rB * .9f,
                -rT, ryBot, -rT, -rT, ryTop, -rT, -rT, ryTop, rT, -rT, ryBot, rT, -1, 0, 0);
    }

    // ══════════════════════════════════════════════════════════════════
    // GOLD TRIM — gold bands around the base, the collar and its top
    // ══════════════════════════════════════════════════════════════════

    private void renderGoldTrim(MatrixStack ms, IRenderTypeBuffer buffer,
                                int light, int overlay) {
        // Adds the gold bands using the same iron texture tinted by vertex colour. Each band is
        // four vertical quads around a square, and the x-facing pair is shaded to 0.9 of the
        // z-facing pair.
        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228634_a_(IRON_TEX));

        // Shared dimensions (must match renderHopperBody)
        float bHalf = 7f / 16f;
        float tHalf = 3f / 16f;
        float yBot = 0f;
        float yPlate = 1f / 16f;
        float yVatTop = 12f / 16f;
        float yTop = 1f;

        float trimH = 1f / 16f;        // 1px thick gold strips
        // Pushing each band 0.005 beyond the surface it wraps keeps it off that surface's plane.
        // The base band sits at half-size 0.4425 against the base slab's 0.4375.
        float trimOut = 0.005f;         // protrude slightly past surfaces
        float gR = 0.85f, gG = 0.70f, gB = 0.20f; // gold
        // Shaded gold for the x-facing sides works out to 0.765, 0.63 and 0.18.
        float gRs = gR * 0.90f, gGs = gG * 0.90f, gBs = gB * 0.90f;

        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // --- 1. Gold band around base edge (at yBot, wrapping all 4 sides) ---
        float bh = bHalf + trimOut;
        // Front base band
        solidQuad(builder, mat, norm, overlay, light, gR, gG, gB,
                -bh, yBot, bh, -bh, yBot + trimH, bh,
                bh, yBot + trimH, bh, bh, yBot, bh, 0, 0, 1);
        // Back base band
        solidQuad(builder, mat, norm, overlay, light, gR, gG, gB,
                bh, yBot, -bh, bh, yBot + trimH, -bh,
                -bh, yBot + trimH, -bh, -bh, yBot, -bh, 0, 0, -1);
        // Right base band
        solidQuad(builder, mat, norm, overlay, light, gRs, gGs, gBs,
                bh, yBot, bh, bh, yBot + trimH, bh,
                bh, yBot + trimH, -bh, bh, yBot, -bh, 1, 0, 0);
        // Left base band
        solidQuad(builder, mat, norm, overlay, light, gRs, gGs, gBs,
                -bh, yBot, -bh, -bh, yBot + trimH, -bh,
                -bh, yBot + trimH, bh, -bh, yBot, bh, -1, 0, 0);

        // --- 2. Gold band around bottom plate outer edge (ends at the plate top) ---
        float pbH = bHalf + trimOut;
        // Front plate edge
        solidQuad(builder, mat, norm, overlay, light, gR, gG, gB,
                -pbH, yPlate - trimH, pbH, -pbH, yPlate, pbH,
                pbH, yPlate, pbH, pbH, yPlate - trimH, pbH, 0, 0, 1);
        // Back plate edge
        solidQuad(builder, mat, norm, overlay, light, gR, gG, gB,
                pbH, yPlate - trimH, -pbH, pbH, yPlate, -pbH,
                -pbH, yPlate, -pbH, -pbH, yPlate - trimH, -pbH, 0, 0, -1);
        // Right plate edge
        solidQuad(builder, mat, norm, overlay, light, gRs, gGs, gBs,
                pbH, yPlate - trimH, pbH, pbH, yPlate, pbH,
                pbH, yPlate, -pbH, pbH, yPlate - trimH, -pbH, 1, 0, 0);
        // Left plate edge
        solidQuad(builder, mat, norm, overlay, light, gRs, gGs, gBs,
                -pbH, yPlate - trimH, -pbH, -pbH, yPlate, -pbH,
                -pbH, yPlate, pbH, -pbH, yPlate - trimH, pbH, -1, 0, 0);

        // --- 3. Gold ring around collar opening (narrow part at top) ---
        float cH = tHalf + trimOut;
        // The collar ring is centred on yVatTop at 0.75 ± 0.03125, spanning 0.71875 to 0.78125, at
        // half-size 3/16 + 0.005 = 0.1925.
        float cytBot = yVatTop - trimH * 0.5f;
        float cyTop = yVatTop + trimH * 0.5f;
        // Front collar ring
        solidQuad(builder, mat, norm, overlay, light, gR, gG, gB,
                -cH, cytBot, cH, -cH, cyTop, cH, cH, cyTop, cH, cH, cytBot, cH, 0, 0, 1);
        // Back collar ring
        solidQuad(builder, mat, norm, overlay, light, gR, gG, gB,
                cH, cytBot, -cH, cH, cyTop, -cH, -cH, cyTop, -cH, -cH, cytBot, -cH, 0, 0, -1);
        // Right collar ring
        solidQuad(builder, mat, norm, overlay, light, gRs, gGs, gBs,
                cH, cytBot, cH, cH, cyTop, cH, cH, cyTop, -cH, cH, cytBot, -cH, 1, 0, 0);
        // Left collar ring
        solidQuad(builder, mat, norm, overlay, light, gRs, gGs, gBs,
                -cH, cytBot, -cH, -cH, cyTop, -cH, -cH, cyTop, cH, -cH, cytBot, cH, -1, 0, 0);

        // --- 4. Thin band at top of collar ---
        float ctH = tHalf + trimOut;
        // The top band covers the last sixteenth of the collar, y 0.9375 to 1, at the same
        // half-size 0.1925 as the ring below.
        float ttBot = yTop - trimH;
        float ttTop = yTop;
        solidQuad(builder, mat, norm, overlay, light, gR, gG, gB,
                -ctH, ttBot, ctH, -ctH, ttTop, ctH, ctH, ttTop, ctH, ctH, ttBot, ctH, 0, 0, 1);
        solidQuad(builder, mat, norm, overlay, light, gR, gG, gB,
                ctH, ttBot, -ctH, ctH, ttTop, -ctH, -ctH, ttTop, -ctH, -ctH, ttBot, -ctH, 0, 0, -1);
        solidQuad(builder, mat, norm, overlay, light, gRs, gGs, gBs,
                ctH, ttBot, ctH, ctH, ttTop, ctH, ctH, ttTop, -ctH, ctH, ttBot, -ctH, 1, 0, 0);
        solidQuad(builder, mat, norm, overlay, light, gRs, gGs, gBs,
                -ctH, ttBot, -ctH, -ctH, ttTop, -ctH, -ctH, ttTop, ctH, -ctH, ttBot, ctH, -1, 0, 0);
    }

    // ══════════════════════════════════════════════════════════════════
    // INTERIOR WALLS — dark interior visible through porthole holes.
    // Each wall is inset 0.04 from the body walls, facing inward.
    // Side walls split around porthole holes, floor completes the bowl.
    // ══════════════════════════════════════════════════════════════════

    private void renderInteriorWalls(MatrixStack ms, IRenderTypeBuffer buffer,
                                      int light, int overlay) {
        // Draws the inner shell seen through the windows. It consists of four inward-facing walls
        // with the same openings, the sleeves lining each opening, and a floor. Its colours (0.4
        // to 0.45 before shading) are darker than the outer iron's 0.7 to 0.75.
        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228634_a_(IRON_TEX));

        // Body taper geometry (must match renderHopperBody)
        float baseHalf = 7f / 16f;
        float topHalf = 3f / 16f;
        float tPlateTop = 1f / 16f;
        float tVatTop = 12f / 16f;
        // 0.6875, the same span as the outer body. iTopHalf − iBaseHalf is also −0.25, so at every
        // height the inner wall lies exactly 0.04 inside the outer one.
        float taperRange = tVatTop - tPlateTop;

        // Interior surface dimensions — slightly inset from the body walls
        float inset = 0.04f;
        float iBaseHalf = baseHalf - inset;
        float iTopHalf = topHalf - inset;

        // Porthole geometry (same as renderPortholes)
        float portCenterY = 0.38f;
        float portHalfH = 0.1525f;
        float portHalfW = 0.1525f;
        float portBot = portCenterY - portHalfH;
        float portTop = portCenterY + portHalfH;

        // Interior wall half-width at base, porthole edges and vat top
        float iAtBaseD = iBaseHalf;
        // At the window's lower edge: 0.3975 − 0.24 × 0.25 = 0.3375.
        float iAtPortBotD = iBaseHalf + (portBot - tPlateTop) / taperRange * (iTopHalf - iBaseHalf);
        // At the upper edge this is ≈ 0.2266, which is 0.04 inside the outer 0.2666 and still
        // wider than portHalfW 0.1525.
        float iAtPortTopD = iBaseHalf + (portTop - tPlateTop) / taperRange * (iTopHalf - iBaseHalf);
        float iAtTopD = iTopHalf;

        // Outer body X/Z at porthole edges (for rim computation)
        float oPortBotX = baseHalf + (portBot - tPlateTop) / taperRange * (topHalf - baseHalf);
        float oPortTopX = baseHalf + (portTop - tPlateTop) / taperRange * (topHalf - baseHalf);

        // Interior wall colors — very dark
        float iR = 0.4f, iG = 0.4f, iB = 0.45f;
        // The x-facing inner walls are shaded to 0.9 of the z-facing ones, and the sleeves use a
        // lighter 0.55 to 0.6 grey so the wall thickness shows at each opening.
        float siR = iR * 0.90f, siG = iG * 0.90f, siB = iB * 0.90f;
        float rimR = 0.55f, rimG = 0.55f, rimB = 0.6f;

        // Axis codes 4 to 7 make emitTaperedQuad build the same four sides as codes 0 to 3 with
        // the corner order reversed. The normals passed here point toward the centre, for example
        // (0, 0, −1) for the wall on the +z side.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // --- 1. FRONT INTERIOR WALL (+Z side, normal -Z, faces inward) ---
        renderInteriorFaceWithHole(builder, mat, norm, overlay, light, iR, iG, iB,
                tPlateTop, tVatTop, portBot, portTop, portHalfW,
                iAtBaseD, iAtPortBotD, iAtPortTopD, iAtTopD, 4, 0, 0, -1);

        // --- 2. BACK INTERIOR WALL (-Z side, normal +Z, faces inward) ---
        renderInteriorFaceWithHole(builder, mat, norm, overlay, light, iR, iG, iB,
                tPlateTop, tVatTop, portBot, portTop, portHalfW,
                iAtBaseD, iAtPortBotD, iAtPortTopD, iAtTopD, 5, 0, 0, 1);

        // --- 3. RIGHT INTERIOR WALL (+X side, normal -X, faces inward) ---
        renderInteriorFaceWithHole(builder, mat, norm, overlay, light, siR, siG, siB,
                tPlateTop, tVatTop, portBot, portTop, portHalfW,
                iAtBaseD, iAtPortBotD, iAtPortTopD, iAtTopD, 6, -1, 0, 0);

        // --- 4. LEFT INTERIOR WALL (-X side, normal +X, faces inward) ---
        renderInteriorFaceWithHole(builder, mat, norm, overlay, light, siR, siG, siB,
                tPlateTop, tVatTop, portBot, portTop, portHalfW,
                iAtBaseD, iAtPortBotD, iAtPortTopD, iAtTopD, 7, 1, 0, 0);

        // --- 5. PORTHOLE RIMS (inner edge of hole showing wall thickness) ---
        renderPortholeRim(builder, mat, norm, overlay, light, rimR, rimG, rimB,
                portBot, portTop, portHalfW,
                oPortBotX, oPortTopX, iAtPortBotD, iAtPortTopD);

        // --- 6. INTERIOR FLOOR (on top of the bottom plate, inset slightly) ---
        solidQuad(builder, mat, norm, overlay, light, iR * 0.85f, iG * 0.85f, iB * 0.85f,
                -iBaseHalf, tPlateTop, -iBaseHalf,
                iBaseHalf, tPlateTop, -iBaseHalf,
                iBaseHalf, tPlateTop, iBaseHalf,
                -iBaseHalf, tPlateTop, iBaseHalf,
                0, 1, 0);
    }

    // Interior face with porthole hole — same split as renderTaperedFaceWithHole,
    // used with the inward-facing axes 4-7.
    private void renderInteriorFaceWithHole(IVertexBuilder builder, Matrix4f mat, Matrix3f norm,
                                             int overlay, int light, float r, float g, float b,
                                             float yBot, float yTop,
                                             float portBot, float portTop,
                                             float portHalfW,
                                             float hwBase, float hwPortBot,
                                             float hwPortTop, float hwTop,
                                             int faceAxis, float nx, float ny, float nz) {
        // Bottom strip: a trapezoid 2 × hwBase wide at yBot that narrows to 2 × hwPortBot at
        // portBot. For the inner shell that is 0.795 down to 0.675.
        emitTaperedQuad(builder, mat, norm, overlay, light, r, g, b,
                yBot, portBot,
                hwBase, hwPortBot,
                -hwBase, hwBase,
                -hwPortBot, hwPortBot, faceAxis, nx, ny, nz);
        // The left panel runs from the wall edge (−hwPortBot, then −hwPortTop) to the opening edge
        // at −portHalfW. Its outer edge slants with the taper while its inner edge stays vertical.
        emitTaperedQuad(builder, mat, norm, overlay, light, r, g, b,
                portBot, portTop,
                hwPortBot, hwPortTop,
                -hwPortBot, -portHalfW,
                -hwPortTop, -portHalfW, faceAxis, nx, ny, nz);
        // Mirror of the left panel. Nothing is emitted between ±portHalfW, and that gap is the
        // opening.
        emitTaperedQuad(builder, mat, norm, overlay, light, r, g, b,
                portBot, portTop,
                hwPortBot, hwPortTop,
                portHalfW, hwPortBot,
                portHalfW, hwPortTop, faceAxis, nx, ny, nz);
        // The top strip, from portTop to yTop, narrows from 2 × hwPortTop to 2 × hwTop, which is
        // 0.453 to 0.295 for the inner shell.
        emitTaperedQuad(builder, mat, norm, overlay, light, r, g, b,
                portTop, yTop,
                hwPortTop, hwTop,
                -hwPortTop, hwPortTop,
                -hwTop, hwTop, faceAxis, nx, ny, nz);
    }

    // Porthole rim — bottom, top and side faces of each of the four holes,
    // spanning from the outer wall depth to the inner wall depth.
    private void renderPortholeRim(IVertexBuilder builder, Matrix4f mat, Matrix3f norm,
                                    int overlay, int light, float r, float g, float b,
                                    float portBot, float portTop, float portHalfW,
                                    float oDepthBot, float oDepthTop,
                                    float iDepthBot, float iDepthTop) {
        // --- Front hole (+Z) ---
        solidQuad(builder, mat, norm, overlay, light, r, g, b,
                -portHalfW, portBot, oDepthBot,
                -portHalfW, portBot, iDepthBot,
                portHalfW, portBot, iDepthBot,
                portHalfW, portBot, oDepthBot, 0, -1, 0);
        // The lintel at portTop spans depth from iDepthTop (≈ 0.2266) to oDepthTop (≈ 0.2666). The
        // sill above it does the same at portBot between 0.3375 and 0.3775.
        solidQuad(builder, mat, norm, overlay, light, r, g, b,
                -portHalfW, portTop, iDepthTop,
                -portHalfW, portTop, oDepthTop,
                portHalfW, portTop, oDepthTop,
                portHalfW, portTop, iDepthTop, 0, 1, 0);
        // The side quads are trapezoids: the bottom edge spans depths 0.3775 to 0.3375 and the top
        // edge 0.2666 to 0.2266, following the lean of both walls. They use 0.9 of the sleeve
        // colour.
        solidQuad(builder, mat, norm, overlay, light, r * .9f, g * .9f, b * .9f,
                -portHalfW, portBot, iDepthBot,
                -portHalfW, portBot, oDepthBot,
                -portHalfW, portTop, oDepthTop,
                -portHalfW, portTop, iDepthTop, -1, 0, 0);
        solidQuad(builder, mat, norm, overlay, light, r * .9f, g * .9f, b * .9f,
                portHalfW, portBot, oDepthBot,
                portHalfW, portBot, iDepthBot,
                portHalfW, portTop, iDepthTop,
                portHalfW, portTop, oDepthTop, 1, 0, 0);

        // --- Back hole (-Z) ---
        solidQuad(builder, mat, norm, overlay, light, r, g, b,
                portHalfW, portBot, -oDepthBot,
                portHalfW, portBot, -iDepthBot,
                -portHalfW, portBot, -iDepthBot,
                -portHalfW, portBot, -oDepthBot, 0, -1, 0);
        // Back opening: every depth is negated onto the −z side, and the x order is reversed
        // relative to the front.
        solidQuad(builder, mat, norm, overlay, light, r, g, b,
                portHalfW, portTop, -iDepthTop,
                portHalfW, portTop, -oDepthTop,
                -portHalfW, portTop, -oDepthTop,
                -portHalfW, portTop, -iDepthTop, 0, 1, 0);
        solidQuad(builder, mat, norm, overlay, light, r * .9f, g * .9f, b * .9f,
                portHalfW, portBot, -oDepthBot,
                portHalfW, portBot, -iDepthBot,
                portHalfW, portTop, -iDepthTop,
                portHalfW, portTop, -oDepthTop, 1, 0, 0);
        solidQuad(builder, mat, norm, overlay, light, r * .9f, g * .9f, b * .9f,
                -portHalfW, portBot, -iDepthBot,
                -portHalfW, portBot, -oDepthBot,
                -portHalfW, portTop, -oDepthTop,
                -portHalfW, portTop, -iDepthTop, -1, 0, 0);

        // --- Right hole (+X) ---
        solidQuad(builder, mat, norm, overlay, light, r, g, b,
                oDepthBot, portBot, portHalfW,
                iDepthBot, portBot, portHalfW,
                iDepthBot, portBot, -portHalfW,
                oDepthBot, portBot, -portHalfW, 0, -1, 0);
        // For the x-facing openings the depths move onto the x coordinate and the opening's width
        // onto z.
        solidQuad(builder, mat, norm, overlay, light, r, g, b,
                iDepthTop, portTop, portHalfW,
                oDepthTop, portTop, portHalfW,
                oDepthTop, portTop, -portHalfW,
                iDepthTop, portTop, -portHalfW, 0, 1, 0);
        // The side quads of the x-facing openings lie in planes of constant z, so they carry (0,
        // 0, ±1) normals.
        solidQuad(builder, mat, norm, overlay, light, r * .9f, g * .9f, b * .9f,
                oDepthBot, portBot, portHalfW,
                iDepthBot, portBot, portHalfW,
                iDepthTop, portTop, portHalfW,
                oDepthTop, portTop, portHalfW, 0, 0, 1);
        solidQuad(builder, mat, norm, overlay, light, r * .9f, g * .9f, b * .9f,
                iDepthBot, portBot, -portHalfW,
                oDepthBot, portBot, -portHalfW,
                oDepthTop, portTop, -portHalfW,
                iDepthTop, portTop, -portHalfW, 0, 0, -1);

        // --- Left hole (-X) ---
        solidQuad(builder, mat, norm, overlay, light, r, g, b,
                -oDepthBot, portBot, -portHalfW,
                -iDepthBot, portBot, -portHalfW,
                -iDepthBot, portBot, portHalfW,
                -oDepthBot, portBot, portHalfW, 0, -1, 0);
        // Left opening: the depths are negated onto −x.
        solidQuad(builder, mat, norm, overlay, light, r, g, b,
                -iDepthTop, portTop, -portHalfW,
                -oDepthTop, portTop, -portHalfW,
                -oDepthTop, portTop, portHalfW,
                -iDepthTop, portTop, portHalfW, 0, 1, 0);
        solidQuad(builder, mat, norm, overlay, light, r * .9f, g * .9f, b * .9f,
                -iDepthBot, portBot, -portHalfW,
                -oDepthBot, portBot, -portHalfW,
                -oDepthTop, portTop, -portHalfW,
                -iDepthTop, portTop, -portHalfW, 0, 0, -1);
        solidQuad(builder, mat, norm, overlay, light, r * .9f, g * .9f, b * .9f,
                -oDepthBot, portBot, portHalfW,
                -iDepthBot, portBot, portHalfW,
                -iDepthTop, portTop, portHalfW,
                -oDepthTop, portTop, portHalfW, 0, 0, 1);
    }

    // Tapered face with a porthole hole — shared helper.
    // Splits the wall face into 4 sections around the hole:
    //   Strip 1 (bottom): yBot → portBot, full width
    //   Strip 2 (left):   portBot → portTop, wall edge to hole edge
    //   Strip 3 (right):  portBot → portTop, hole edge to wall edge
    //   Strip 4 (top):    portTop → yTop, full width
    private void renderTaperedFaceWithHole(IVertexBuilder builder, Matrix4f mat, Matrix3f norm,
                                            int overlay, int light, float r, float g, float b,
                                            float yBot, float yTop,
                                            float portBot, float portTop,
                                            float portHalfW,
                                            float hwBase, float hwPortBot,
                                            float hwPortTop, float hwTop,
                                            int faceAxis, float nx, float ny, float nz) {
        // 1. Bottom strip
        emitTaperedQuad(builder, mat, norm, overlay, light, r, g, b,
                yBot, portBot,
                hwBase, hwPortBot,
                -hwBase, hwBase,
                -hwPortBot, hwPortBot, faceAxis, nx, ny, nz);
        // 2. Left side panel
        emitTaperedQuad(builder, mat, norm, overlay, light, r, g, b,
                portBot, portTop,
                hwPortBot, hwPortTop,
                -hwPortBot, -portHalfW,
                -hwPortTop, -portHalfW, faceAxis, nx, ny, nz);
        // 3. Right side panel
        emitTaperedQuad(builder, mat, norm, overlay, light, r, g, b,
                portBot, portTop,
                hwPortBot, hwPortTop,
                portHalfW, hwPortBot,
                portHalfW, hwPortTop, faceAxis, nx, ny, nz);
        // 4. Top strip
        emitTaperedQuad(builder, mat, norm, overlay, light, r, g, b,
                portTop, yTop,
                hwPortTop, hwTop,
                -hwPortTop, hwPortTop,
                -hwTop, hwTop, faceAxis, nx, ny, nz);
    }

    /**
     * Turns one wall section, described in wall-local terms, into four corners on the chosen side
     * and hands them to solidQuad. The section is given as two heights, a depth for each height,
     * and left and right lateral positions for each height. Lateral values become x on the
     * z-facing sides and z on the x-facing sides. Depth becomes z or x, negated for the back and
     * left sides.
     */
    private void emitTaperedQuad(IVertexBuilder builder, Matrix4f mat, Matrix3f norm,
                                  int overlay, int light, float r, float g, float b,
                                  float yBot, float yTop,
                                  float depthBot, float depthTop,
                                  float latBotL, float latBotR,
                                  float latTopL, float latTopR,
                                  int faceAxis, float nx, float ny, float nz) {
        // Skip degenerate quads (zero area)
        if (Math.abs(latBotR - latBotL) < 0.001f
                && Math.abs(latTopR - latTopL) < 0.001f) return;
        // A section is skipped when it has no width at both heights, or when it has no height. A
        // section that is narrow at only one end is still drawn, as a triangle. With the current
        // sizes nothing is skipped, but if portHalfW reached hwPortBot and hwPortTop the side
        // panels would be dropped here.
        if (Math.abs(yTop - yBot) < 0.001f) return;

        float x1, y1, z1, x2, y2, z2, x3, y3, z3, x4, y4, z4;
        switch (faceAxis) {
            case 0: // Front (+Z)
                x1 = latBotL; y1 = yBot; z1 = depthBot;
                x2 = latTopL; y2 = yTop; z2 = depthTop;
                x3 = latTopR; y3 = yTop; z3 = depthTop;
                x4 = latBotR; y4 = yBot; z4 = depthBot;
                break;
            // The back side mirrors the front through z = −depth and swaps left with right, so a
            // section symmetric about zero comes out as the same shape on the opposite side.
            case 1: // Back (-Z)
                x1 = latBotR; y1 = yBot; z1 = -depthBot;
                x2 = latTopR; y2 = yTop; z2 = -depthTop;
                x3 = latTopL; y3 = yTop; z3 = -depthTop;
                x4 = latBotL; y4 = yBot; z4 = -depthBot;
                break;
            // The x-facing sides put depth on x and the lateral values on z.
            case 2: // Right (+X)
                z1 = latBotR; y1 = yBot; x1 = depthBot;
                z2 = latTopR; y2 = yTop; x2 = depthTop;
                z3 = latTopL; y3 = yTop; x3 = depthTop;
                z4 = latBotL; y4 = yBot; x4 = depthBot;
                break;
            case 3: // Left (-X)
                z1 = latBotL; y1 = yBot; x1 = -depthBot;
                z2 = latTopL; y2 = yTop; x2 = -depthTop;
                z3 = latTopR; y3 = yTop; x3 = -depthTop;
                z4 = latBotR; y4 = yBot; x4 = -depthBot;
                break;
            // The positions match case 0; only the corner order is reversed. That swaps which of
            // solidQuad's two windings carries the inward normal passed by renderInteriorWalls.
            case 4: // Front (+Z) interior — vertices wound opposite to 0
                x1 = latBotR; y1 = yBot; z1 = depthBot;
                x2 = latTopR; y2 = yTop; z2 = depthTop;
                x3 = latTopL; y3 = yTop; z3 = depthTop;
                x4 = latBotL; y4 = yBot; z4 = depthBot;
                break;
            case 5: // Back (-Z) interior — vertices wound opposite to 1
                x1 = latBotL; y1 = yBot; z1 = -depthBot;
                x2 = latTopL; y2 = yTop; z2 = -depthTop;
                x3 = latTopR; y3 = yTop; z3 = -depthTop;
                x4 = latBotR; y4 = yBot; z4 = -depthBot;
                break;
            case 6: // Right (+X) interior — vertices wound opposite to 2
                z1 = latBotL; y1 = yBot; x1 = depthBot;
                z2 = latTopL; y2 = yTop; x2 = depthTop;
                z3 = latTopR; y3 = yTop; x3 = depthTop;
                z4 = latBotR; y4 = yBot; x4 = depthBot;
                break;
            case 7: // Left (-X) interior — vertices wound opposite to 3
                z1 = latBotR; y1 = yBot; x1 = -depthBot;
                z2 = latTopR; y2 = yTop; x2 = -depthTop;
                z3 = latTopL; y3 = yTop; x3 = -depthTop;
                z4 = latBotL; y4 = yBot; x4 = -depthBot;
                break;
            // Any other axis code would leave the corners unassigned, so the method returns here
            // without drawing.
            default: return;
        }
        solidQuad(builder, mat, norm, overlay, light, r, g, b,
                x1, y1, z1, x2, y2, z2, x3, y3, z3, x4, y4, z4, nx, ny, nz);
    }

    // ══════════════════════════════════════════════════════════════════
    // PORTHOLES: Glass windows in all four sloped walls, both sides drawn
    // ══════════════════════════════════════════════════════════════════

    private void renderPortholes(MatrixStack ms, IRenderTypeBuffer buffer,
                                  int light, int overlay) {
        // Glass goes to a translucent buffer with GLASS_TEX. Each window is one quad spanning the
        // opening, tilted like its wall, and drawn twice with the corners reversed and the normal
        // flipped, because alphaQuad emits a single side.
        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228644_e_(GLASS_TEX));

        // Porthole dimensions
        float portHalfW = 0.1525f;
        float portHalfH = 0.1525f;
        float portCenterY = 0.38f;
        float portBot = portCenterY - portHalfH;
        float portTop = portCenterY + portHalfH;

        // Body taper: baseHalf at yPlate(1/16), topHalf at yVatTop(12/16)
        float baseHalf = 7f / 16f;
        float topHalf = 3f / 16f;
        float yPlate = 1f / 16f;
        float yVatTop = 12f / 16f;
        float taperRange = yVatTop - yPlate;

        // Body wall Z/X position at each porthole boundary
        float depthBot = baseHalf + (portBot - yPlate) / taperRange * (topHalf - baseHalf);
        float depthTop = baseHalf + (portTop - yPlate) / taperRange * (topHalf - baseHalf);

        // Inset slightly so glass sits inside the wall surface
        float glassOffset = 0.005f;
        // With the 0.005 offset the glass lies at 0.3725 at the bottom and 0.2616 at the top. That
        // is between the outer wall and the inner shell (0.3375 and 0.2266).
        float gc = depthBot - glassOffset; // bottom corners
        float gd = depthTop - glassOffset; // top corners

        // Glass color
        float gR = 0.8f, gG = 0.9f, gB = 1.0f, gA = 0.4f;

        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // === FRONT PORTHOLE (+Z) — tapered to match body taper ===
        alphaQuad(builder, mat, norm, overlay, light, gR, gG, gB, gA,
                -portHalfW, portBot, gc, -portHalfW, portTop, gd,
                portHalfW, portTop, gd, portHalfW, portBot, gc, 0, 0.37f, 0.93f);
        // === FRONT PORTHOLE (+Z) — inner side ===
        alphaQuad(builder, mat, norm, overlay, light, gR, gG, gB, gA,
                portHalfW, portBot, gc, portHalfW, portTop, gd,
                -portHalfW, portTop, gd, -portHalfW, portBot, gc, 0, -0.37f, -0.93f);
        // === BACK PORTHOLE (-Z) ===
        alphaQuad(builder, mat, norm, overlay, light, gR, gG, gB, gA,
                portHalfW, portBot, -gc, portHalfW, portTop, -gd,
                -portHalfW, portTop, -gd, -portHalfW, portBot, -gc, 0, .37f, -.93f);
        // === BACK PORTHOLE (-Z) — inner side ===
        alphaQuad(builder, mat, norm, overlay, light, gR, gG, gB, gA,
                -portHalfW, portBot, -gc, -portHalfW, portTop, -gd,
                portHalfW, portTop, -gd, portHalfW, portBot, -gc, 0, -.37f, .93f);

        // === RIGHT PORTHOLE (+X) ===
        alphaQuad(builder, mat, norm, overlay, light, gR, gG, gB, gA,
                gc, portBot, portHalfW, gd, portTop, portHalfW,
                gd, portTop, -portHalfW, gc, portBot, -portHalfW, .93f, 0.37f, 0f);
        // === RIGHT PORTHOLE (+X) — inner side ===
        alphaQuad(builder, mat, norm, overlay, light, gR, gG, gB, gA,
                gc, portBot, -portHalfW, gd, portTop, -portHalfW,
                gd, portTop, portHalfW, gc, portBot, portHalfW, -.93f, -.37f, 0f);

        // === LEFT PORTHOLE (-X) ===
        alphaQuad(builder, mat, norm, overlay, light, gR, gG, gB, gA,
                -gc, portBot, -portHalfW, -gd, portTop, -portHalfW,
                -gd, portTop, portHalfW, -gc, portBot, portHalfW, -.93f, 0.37f, 0f);
        // === LEFT PORTHOLE (-X) — inner side ===
        alphaQuad(builder, mat, norm, overlay, light, gR, gG, gB, gA,
                -gc, portBot, portHalfW, -gd, portTop, portHalfW,
                -gd, portTop, -portHalfW, -gc, portBot, -portHalfW, .93f, -.37f, 0f);
    }

    // ══════════════════════════════════════════════════════════════════
    // CRYSTAL CLUSTER: Multi-shard rotating crystal, visible through portholes
    // ══════════════════════════════════════════════════════════════════

    private void renderCrystalCluster(MatrixStack ms, IRenderTypeBuffer buffer,
                                       int overlay, TileAlembic tile, float partialTicks) {
        // Try to get essence color, fallback to purple crystal
        float cR = 0.6f, cG = 0.3f, cB = 0.9f, cA = 0.7f;
        // Tints the crystal with the aspect colour when the tile holds some; otherwise it keeps
        // the purple default at alpha 0.7. This tint does not depend on the guard in the entry
        // point.
        if (tile.aspect != null && tile.amount > 0) {
            int color = tile.aspect.getColor();
            // The colour int is read as 0xRRGGBB and any higher bits are ignored. For 0x9933CC
            // this gives 0x99/255 = 0.6, 0x33/255 = 0.2 and 0xCC/255 = 0.8.
            cR = ((color >> 16) & 0xFF) / 255f;
            cG = ((color >> 8) & 0xFF) / 255f;
            cB = (color & 0xFF) / 255f;
            cA = 0.8f;
        }

        // Gentle rotation: two degrees per tick
        long gameTime = tile.func_145831_w().func_82737_E();
        // Worked example: at tick 1000 with partialTicks 0.5, 1000 % 360 = 280, so the value is
        // 280.5 × 2 = 561. The modulus keeps the float small. The value climbs from 0 to 720 and
        // starts over at 0, and 720 taken as degrees is two whole turns, so the wrap shows no
        // jump.
        float rotation = ((gameTime % 360L) + partialTicks) * 2f;

        // Opens a bracket on ms for the whole cluster. Everything until the call marked "end
        // rotation" is drawn raised to y 0.32 and turned by rotation, so all shards turn together.
        ms.func_227860_a_();
        ms.func_227861_a_(0, 0.32, 0);
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(rotation));

        // The crystal faces use CRYSTAL_TEX in a translucent render type, tinted by the colour
        // chosen above.
        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228644_e_(CRYSTAL_TEX));

        // Main tall shard — center
        ms.func_227860_a_();
        // Central shard, with no offset or tilt of its own, so only the shared raise and turn
        // apply. It is 0.055 by 0.035 in half-size and 0.26 tall.
        renderSingleShard(ms, builder, overlay, cR, cG, cB, cA, 0.055f, 0.035f, 0.26f);
        ms.func_227865_b_();

        // Lean 1
        ms.func_227860_a_();
        // Each outer shard gets its own bracket, so its small offset and two tilts apply to it
        // alone. Without the matching close, the tilts would stack onto the next shard.
        ms.func_227861_a_(0.04, 0, 0.03);
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-25));
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(15));
        // Colours are scaled per shard so neighbouring shards differ in shade; alpha stays cA for
        // all of them.
        renderSingleShard(ms, builder, overlay, cR * 0.9f, cG * 0.9f, cB * 0.95f, cA, 0.04f, 0.025f, 0.18f);
        ms.func_227865_b_();

        // Lean 2
        ms.func_227860_a_();
        ms.func_227861_a_(-0.05, 0, -0.02);
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(30));
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-20));
        renderSingleShard(ms, builder, overlay, cR * 0.85f, cG * 0.85f, cB * 0.9f, cA, 0.038f, 0.025f, 0.2f);
        ms.func_227865_b_();

        // Sub-shard 1
        ms.func_227860_a_();
        ms.func_227861_a_(0.02, 0, -0.04);
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-35));
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(10));
        renderSingleShard(ms, builder, overlay, cR * 0.95f, cG * 0.88f, cB * 0.92f, cA, 0.035f, 0.02f, 0.15f);
        ms.func_227865_b_();

        // Sub-shard 2
        ms.func_227860_a_();
        ms.func_227861_a_(-0.03, 0, 0.04);
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(20));
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(30));
        renderSingleShard(ms, builder, overlay, cR * 0.88f, cG * 0.92f, cB * 0.88f, cA, 0.032f, 0.02f, 0.16f);
        ms.func_227865_b_();

        // Closes the bracket opened before the raise and turn. Each inner bracket is already
        // closed, so ms is back to the centred pose for renderEssenceFill.
        ms.func_227865_b_(); // end rotation
    }

    /**
     * Builds one shard as a double pyramid. Four triangles run from a bottom point at the local
     * origin up to a ring of four corners at bulge height, and four more from that ring to a tip
     * at height. The corners sit at ±halfW on x and ±halfD on z. For the central shard, height
     * 0.26 gives bulge 0.104.
     */
    private void renderSingleShard(MatrixStack ms, IVertexBuilder builder, int overlay,
                                    float r, float g, float b, float a,
                                    float halfW, float halfD, float height) {
        // The matrices are read here, inside the method, so each shard uses the pose set by its
        // caller's offset and tilts.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();
        float bY = 0f;
        float bulge = height * 0.4f;

        // Bottom base
        crystalFace(builder, mat, norm, overlay, r, g, b, a,
                0, bY, 0, -halfW, bulge, -halfD, -halfW, bulge, halfD);
        crystalFace(builder, mat, norm, overlay, r, g, b, a,
                0, bY, 0, -halfW, bulge, halfD, halfW, bulge, halfD);
        // The +x faces are shaded to 0.9 and the upper faces to 0.85 and 0.8, so the eight
        // triangles do not all share one tone.
        crystalFace(builder, mat, norm, overlay, r * 0.9f, g * 0.9f, b * 0.9f, a,
                0, bY, 0, halfW, bulge, halfD, halfW, bulge, -halfD);
        crystalFace(builder, mat, norm, overlay, r * 0.9f, g * 0.9f, b * 0.9f, a,
                0, bY, 0, halfW, bulge, -halfD, -halfW, bulge, -halfD);

        // Sides to tip
        crystalFace(builder, mat, norm, overlay, r * 0.85f, g * 0.85f, b * 0.85f, a,
                0, height, 0, -halfW, bulge, halfD, -halfW, bulge, -halfD);
        crystalFace(builder, mat, norm, overlay, r * 0.85f, g * 0.85f, b * 0.85f, a,
                0, height, 0, halfW, bulge, halfD, -halfW, bulge, halfD);
        crystalFace(builder, mat, norm, overlay, r * 0.8f, g * 0.8f, b * 0.8f, a,
                0, height, 0, halfW, bulge, -halfD, halfW, bulge, halfD);
        crystalFace(builder, mat, norm, overlay, r * 0.8f, g * 0.8f, b * 0.8f, a,
                0, height, 0, -halfW, bulge, -halfD, halfW, bulge, -halfD);
    }

    // ══════════════════════════════════════════════════════════════════
    // ESSENCE FILL: clipped to tapering vat geometry with animated pulse
    // and sloshing surface
    // ══════════════════════════════════════════════════════════════════

    // White texture so the vertex color carries the essence tint.
    private static final ResourceLocation SOLID_TEX =
            new ResourceLocation("minecraft", "textures/block/white_concrete.png");

    /**
     * Draws the essence as a translucent block. Its floor sits at 1/16, and its four top corners
     * ride a time-based wave, each held 0.05 inside the tapering wall at that corner's own height.
     * The colour pulses with time, and a hash of the tile position offsets both the pulse and the
     * wave so neighbouring tiles differ.
     */
    private void renderEssenceFill(MatrixStack ms, IRenderTypeBuffer buffer,
                                    int light, int overlay, TileAlembic tile,
                                    float partialTicks) {
        // A translucent render type lets topAlpha and sideAlpha take effect.
        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228644_e_(SOLID_TEX));

        int color = tile.aspect.getColor();

        // Per-tile hash: offsets time and phases so neighboring alembics vary.
        long posHash = (long) tile.func_174877_v().func_177958_n() * 73856093L
                     ^ (long) tile.func_174877_v().func_177952_p() * 19349663L;

        // Animated pulsing glow — steady slow breathing
        float gameTimePulse = tile.func_145831_w() != null
                ? tile.func_145831_w().func_82737_E() + partialTicks : partialTicks;
        // Only the low 16 bits of posHash are used, giving an offset of 0 to 65.535. For x = 1, z
        // = 0 the hash is 73856093, whose low 16 bits are 62557, an offset of 62.557. Masking the
        // long also keeps negative coordinates within that range.
        float timePhase = gameTimePulse * 0.06f + (posHash & 0xFFFF) * 0.001f;
        // The factor is 0.85 + 0.15 times the value from func_76126_a. With that value between −1
        // and 1, the brightness factor stays within 0.7 to 1.0.
        float pulse = 0.85f + 0.15f * MathHelper.func_76126_a(timePhase);
        // Channels are unpacked as for the crystal and then scaled by pulse, so at pulse 0.7 a
        // channel of 0xFF becomes 0.7.
        float r = (((color >> 16) & 0xFF) / 255f) * pulse;
        float g = (((color >> 8) & 0xFF) / 255f) * pulse;
        float b = ((color & 0xFF) / 255f) * pulse;

        // The top surface is drawn more opaque than the floor and sides.
        float topAlpha = 0.75f;
        float sideAlpha = 0.65f;

        // Block-units relative to tile origin
        float fillRatio = (float) tile.amount / tile.maxAmount;

        float baseHalf = 7f / 16f;   // 0.4375
        float topHalf = 3f / 16f;    // 0.1875
        float bottomY = 1f / 16f;    // 0.0625
        float topY    = 12f / 16f;   // 0.7500
        float range   = topY - bottomY;
        // The 0.05 inset is larger than the inner shell's 0.04, so the fill stays 0.01 inside the
        // inner walls at every height.
        float inset   = 0.05f;       // shrunk to prevent Z-fighting with IRON vat
        // fillTop maps amount from 0..maxAmount linearly onto 0.0625..0.65. Half full gives 0.0625
        // + 0.5 × 0.5875 = 0.35625.
        float maxFillY = 0.65f;      // highest the liquid surface may reach

        // Fill top Y — constrained to the tapering body (never sticking out)
        float fillTop = bottomY + fillRatio * (maxFillY - bottomY);

        // --- Sloshing surface: sine wave moves the top corners up/down ---
        // Four corners oscillate at different phases so patterns interfere.
        float waveAmp = 0.04f; // ±0.04 blocks of vertical slosh
        // chaos advances at 0.025 per tick, slower than the pulse's 0.06, and shares its position
        // offset. The four corners use the same wave shifted by 1.8 each, so they peak at
        // different times.
        float chaos = gameTimePulse * 0.025f + (posHash & 0xFFFF) * 0.001f;
        float wave00 = MathHelper.func_76126_a(chaos + 0.0f) * waveAmp;
        float wave01 = MathHelper.func_76126_a(chaos + 1.8f) * waveAmp;
        float wave10 = MathHelper.func_76126_a(chaos + 3.6f) * waveAmp;
        float wave11 = MathHelper.func_76126_a(chaos + 5.4f) * waveAmp;

        // Clamp each surface corner so it never sticks out of the body walls
        float y00 = clampF(fillTop + wave00, bottomY, maxFillY);
        // Each corner is capped at maxFillY and floored at bottomY. When full (fillTop 0.65), the
        // upward half of each wave is cut off: 0.65 + 0.03 returns 0.65. Near empty, the downward
        // half is cut at 0.0625 instead.
        float y01 = clampF(fillTop + wave01, bottomY, maxFillY);
        float y10 = clampF(fillTop + wave10, bottomY, maxFillY);
        float y11 = clampF(fillTop + wave11, bottomY, maxFillY);

        // Vat wall depth at the bottom and at each corner height (taper match)
        float bbD = baseHalf + (bottomY - bottomY) / range * (topHalf - baseHalf) - inset;
        // Each corner's half-size follows its own height. At y 0.35625 the corner is 0.29375 /
        // 0.6875 ≈ 0.427 of the way up, giving 0.4375 − 0.107 − 0.05 ≈ 0.281. A higher corner is
        // pulled further in, so the surface stays inside the sloping wall as it moves.
        float tt00 = baseHalf + (y00 - bottomY) / range * (topHalf - baseHalf) - inset;
        float tt01 = baseHalf + (y01 - bottomY) / range * (topHalf - baseHalf) - inset;
        float tt10 = baseHalf + (y10 - bottomY) / range * (topHalf - baseHalf) - inset;
        float tt11 = baseHalf + (y11 - bottomY) / range * (topHalf - baseHalf) - inset;

        // Corner names give the x sign and then the z sign, with 0 for negative and 1 for
        // positive: 00 is (−,−), 01 is (−,+), 11 is (+,+), 10 is (+,−). Each vertex takes both x
        // and z from the same tt, so the corners lie on the square's diagonals.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // === Animated surface — clipped to tapering walls ===
        builder.func_227888_a_(mat, -tt00, y00, -tt00)
               .func_227885_a_(r, g, b, topAlpha).func_225583_a_(0f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        builder.func_227888_a_(mat, -tt01, y01, tt01)
               .func_227885_a_(r, g, b, topAlpha).func_225583_a_(0f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        builder.func_227888_a_(mat, tt11, y11, tt11)
               .func_227885_a_(r, g, b, topAlpha).func_225583_a_(1f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        builder.func_227888_a_(mat, tt10, y10, -tt10)
               .func_227885_a_(r, g, b, topAlpha).func_225583_a_(1f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();

        // Floor of the fill: a flat square of half-size bbD at bottomY, drawn once through
        // alphaQuad at sideAlpha.
        alphaQuad(builder, mat, norm, overlay, light, r, g, b, sideAlpha,
                -bbD, bottomY, bbD, -bbD, bottomY, -bbD,
                bbD, bottomY, -bbD, bbD, bottomY, bbD, 0, -1, 0);

        // === FRONT FACE (+Z) — animated top edge ===
        builder.func_227888_a_(mat, -bbD, bottomY, bbD).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0f, 0f, 1f).func_181675_d();
        // Each side face reuses the two surface corners on its side, so its top edge follows the
        // moving surface exactly and no gap opens between the surface and the sides. The bottom
        // corners stay fixed at ±bbD.
        builder.func_227888_a_(mat, -tt01, y01, tt01).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0f, 0f, 1f).func_181675_d();
        // Unlike solidQuad, each side is emitted once, with an axis-aligned normal rather than one
        // following the slope.
        builder.func_227888_a_(mat, tt11, y11, tt11).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0f, 0f, 1f).func_181675_d();
        builder.func_227888_a_(mat, bbD, bottomY, bbD).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0f, 0f, 1f).func_181675_d();

        // === BACK FACE (-Z) — animated top edge ===
        builder.func_227888_a_(mat, bbD, bottomY, -bbD).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0f, 0f, -1f).func_181675_d();
        // The back side uses corners 10 and 00.
        builder.func_227888_a_(mat, tt10, y10, -tt10).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0f, 0f, -1f).func_181675_d();
        builder.func_227888_a_(mat, -tt00, y00, -tt00).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0f, 0f, -1f).func_181675_d();
        builder.func_227888_a_(mat, -bbD, bottomY, -bbD).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0f, 0f, -1f).func_181675_d();

        // === RIGHT FACE (+X) — animated top edge ===
        builder.func_227888_a_(mat, bbD, bottomY, bbD).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1f, 0f, 0f).func_181675_d();
        // The right side uses corners 11 and 10.
        builder.func_227888_a_(mat, tt11, y11, tt11).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1f, 0f, 0f).func_181675_d();
        builder.func_227888_a_(mat, tt10, y10, -tt10).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1f, 0f, 0f).func_181675_d();
        builder.func_227888_a_(mat, bbD, bottomY, -bbD).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1f, 0f, 0f).func_181675_d();

        // === LEFT FACE (-X) — animated top edge ===
        builder.func_227888_a_(mat, -bbD, bottomY, -bbD).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1f, 0f, 0f).func_181675_d();
        // The left side uses corners 00 and 01.
        builder.func_227888_a_(mat, -tt00, y00, -tt00).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(0f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1f, 0f, 0f).func_181675_d();
        builder.func_227888_a_(mat, -tt01, y01, tt01).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1f, 0f, 0f).func_181675_d();
        builder.func_227888_a_(mat, -bbD, bottomY, bbD).func_227885_a_(r, g, b, sideAlpha).func_225583_a_(1f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1f, 0f, 0f).func_181675_d();
    }

    /**
     * Returns min when val is below it, otherwise max when val is above that, otherwise val. For
     * example, clampF(0.69, 0.0625, 0.65) gives 0.65. The min test runs first, so if min exceeded
     * max, values below min would still return min.
     */
    private static float clampF(float val, float min, float max) {
        return val < min ? min : (val > max ? max : val);
    }

    // ══════════════════════════════════════════════════════════════════
    // QUAD HELPERS
    // ══════════════════════════════════════════════════════════════════

    // Emits the quad twice, once per winding, so it is visible from both sides.
    private void solidQuad(IVertexBuilder b, Matrix4f mat, Matrix3f norm,
                           int overlay, int light, float r, float g, float bl,
                           float x1, float y1, float z1, float x2, float y2, float z2,
                           float x3, float y3, float z3, float x4, float y4, float z4,
                           float nx, float ny, float nz) {
        // The first four vertices carry the given normal. Alpha is fixed at 1, and the UVs 0,0 /
        // 0,1 / 1,1 / 1,0 stretch the whole texture over the quad whatever its size.
        b.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r, g, bl, 1f).func_225583_a_(0f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        b.func_227888_a_(mat, x2, y2, z2).func_227885_a_(r, g, bl, 1f).func_225583_a_(0f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        b.func_227888_a_(mat, x3, y3, z3).func_227885_a_(r, g, bl, 1f).func_225583_a_(1f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        b.func_227888_a_(mat, x4, y4, z4).func_227885_a_(r, g, bl, 1f).func_225583_a_(1f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        // The second pass starts at corner 4 and walks back to corner 1, so it is the mirror
        // winding of the first, with its normal negated to point out of the other side.
        b.func_227888_a_(mat, x4, y4, z4).func_227885_a_(r, g, bl, 1f).func_225583_a_(1f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -nx, -ny, -nz).func_181675_d();
        b.func_227888_a_(mat, x3, y3, z3).func_227885_a_(r, g, bl, 1f).func_225583_a_(1f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -nx, -ny, -nz).func_181675_d();
        b.func_227888_a_(mat, x2, y2, z2).func_227885_a_(r, g, bl, 1f).func_225583_a_(0f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -nx, -ny, -nz).func_181675_d();
        b.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r, g, bl, 1f).func_225583_a_(0f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -nx, -ny, -nz).func_181675_d();
    }

    /**
     * Single-sided: four vertices with the caller's alpha and the same UV layout as solidQuad.
     * Callers that want both sides, such as the glass windows, call it twice with the corners
     * reversed and the normal flipped.
     */
    private void alphaQuad(IVertexBuilder b, Matrix4f mat, Matrix3f norm,
                           int overlay, int light, float r, float g, float bl, float a,
                           float x1, float y1, float z1, float x2, float y2, float z2,
                           float x3, float y3, float z3, float x4, float y4, float z4,
                           float nx, float ny, float nz) {
        b.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r, g, bl, a).func_225583_a_(0f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        b.func_227888_a_(mat, x2, y2, z2).func_227885_a_(r, g, bl, a).func_225583_a_(0f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        b.func_227888_a_(mat, x3, y3, z3).func_227885_a_(r, g, bl, a).func_225583_a_(1f, 1f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        b.func_227888_a_(mat, x4, y4, z4).func_227885_a_(r, g, bl, a).func_225583_a_(1f, 0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
    }

    // Triangle emitted as a quad with the first vertex repeated; always full bright.
    private void crystalFace(IVertexBuilder b, Matrix4f mat, Matrix3f norm, int overlay,
                             float r, float g, float bl, float a,
                             float px, float py, float pz,
                             float ax, float ay, float az,
                             float bx, float by, float bz) {
        // The apex is written first and last, so the quad collapses to the triangle p-a-b, with UV
        // 0.5,0 at the apex. The normal is (0, 1, 0) for every face, and the light ignores the
        // block's own value.
        b.func_227888_a_(mat, px, py, pz).func_227885_a_(r, g, bl, a).func_225583_a_(0.5f, 0f).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        b.func_227888_a_(mat, ax, ay, az).func_227885_a_(r, g, bl, a).func_225583_a_(0f, 1f).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        b.func_227888_a_(mat, bx, by, bz).func_227885_a_(r, g, bl, a).func_225583_a_(1f, 1f).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        b.func_227888_a_(mat, px, py, pz).func_227885_a_(r, g, bl, a).func_225583_a_(0.5f, 0f).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
    }

    /**
     * Used in renderPortholes above its declaration. As a static final field it is set during
     * class initialisation, before any render call.
     */
    private static final ResourceLocation GLASS_TEX =
            new ResourceLocation("minecraft", "textures/block/glass.png");

    /**
     * Texture for the crystal faces; the vertex colours tint it.
     */
    private static final ResourceLocation CRYSTAL_TEX =
            new ResourceLocation("minecraft", "textures/block/purpur_block.png");

    /**
     * Packs 15 into bits 4 to 7 and into bits 20 to 23, giving 0xF000F0. That is the highest level
     * for both light channels in Minecraft's packed light value.
     */
    private static final int FULL_BRIGHT = 15 << 20 | 15 << 4;
}
