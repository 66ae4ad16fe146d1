/*
 * Renders a jar block entity holding a magical node: a wooden lid with an iron knob, then
 * camera-facing translucent quads forming the glowing node. The render method always draws the lid
 * first, through renderLid and renderBox. It then returns early if the aspect list is missing or
 * empty. Otherwise it builds a weighted colour blend from the aspects, an alpha from the node
 * modifier, and a core colour from the node type. All glow quads are emitted through quad, which
 * pushes its own transform and pops it afterwards.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.nodes.NodeModifier;
import dratabex.api.nodes.NodeType;
import dratabex.common.tiles.TileJarNode;

/**
 * Only exists on the client, so server code must not reference it.
 */
@OnlyIn(Dist.CLIENT)
public class TileJarNodeRenderer extends TileEntityRenderer<TileJarNode> {
    /**
     * The glow texture is shared by every node quad: shards, core and halo.
     */
    private static final ResourceLocation GLOW_TEX = new ResourceLocation("dratabex", "textures/misc/beam1.png");

    private static final ResourceLocation IRON_TEX = new ResourceLocation("minecraft", "textures/block/iron_block.png");

    /**
     * Passed as the light value of every glow vertex in place of the world's combined light, so
     * the node's brightness does not change with the jar's surroundings.
     */
    private static final int LIGHT = 0xF000F0;


    public TileJarNodeRenderer(TileEntityRendererDispatcher dispatcher) { super(dispatcher); }

    private static final ResourceLocation LID_TEX =
            new ResourceLocation("minecraft", "textures/block/dark_oak_planks.png");

    /**
     * Draw order within the glow buffer is shards, then core, then halo, all at the same centre.
     * Each pass lowers alpha further (0.5, 0.7 and 0.15 times the modifier alpha).
     */
    @Override
    public void func_225616_a_(TileJarNode tile, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // Wooden lid FIRST (doesn't depend on node content)
        renderLid(ms, buffer, combinedLight, combinedOverlay);

        // --- Null safety ---
        AspectList aspects = tile.getAspects();
        // The lid is already drawn above this return, so an empty jar still shows its lid.
        if (aspects == null || aspects.size() == 0) return;

        NodeType type = tile.getNodeType();
        NodeModifier mod = tile.getNodeModifier();

        // The animation clock is the local player's tick count plus partialTicks. With no player
        // it stays 0, which freezes the pulse, fading and orbits.
        float tickCount = 0f;
        if (Minecraft.func_71410_x().field_71439_g != null)
            tickCount = Minecraft.func_71410_x().field_71439_g.field_70173_aa + partialTicks;

        // One buffer is fetched once here and reused by every quad call below.
        RenderType rt = RenderType.func_228642_d_(GLOW_TEX);
        IVertexBuilder vb = buffer.getBuffer(rt);
        // The camera rotation is applied inside quad so each quad faces the viewer.
        Quaternion camRot = field_228858_b_.field_217666_g.func_227995_f_();

        // The node centre sits at mid-block horizontally and a little below a third of the block's
        // height.
        final float cx = 0.5f;
        final float cy = 0.34f;
        final float cz = 0.5f;

        // ---- Compute base color (weighted blend of aspects) ----
        float blendR = 0f, blendG = 0f, blendB = 0f;
        // Each channel is a weighted mean. For example, 0xFF0000 with amount 3 and 0x0000FF with
        // amount 1 give R = 3/4 = 0.75, G = 0 and B = 1/4 = 0.25.
        int totalWeight = 0;
        for (Aspect a : aspects.getAspects()) {
            if (a == null) continue;
            // Amounts of zero or below still count as weight 1, so any non-null aspect contributes
            // and totalWeight cannot stay 0 unless every entry is null.
            int amt = Math.max(1, aspects.getAmount(a));
            int c = a.getColor();
            blendR += ((c >> 16) & 0xFF) / 255f * amt;
            blendG += ((c >> 8) & 0xFF) / 255f * amt;
            blendB += (c & 0xFF) / 255f * amt;
            totalWeight += amt;
        }
        if (totalWeight > 0) {
            blendR /= totalWeight;
            blendG /= totalWeight;
            blendB /= totalWeight;
        } else {
            // This pale blue fallback only applies when every aspect entry was null.
            blendR = 0.8f; blendG = 0.8f; blendB = 1f;
        }

        // ---- Modifier alpha ----
        float alpha = 0.70f;
        // A null modifier, or any value other than the three listed, keeps the default 0.70.
        if (mod != null) {
            switch (mod) {
                case BRIGHT: alpha = 0.90f; break;
                case PALE: alpha = 0.40f; break;
                case FADING:
                    // The sine swings between -1 and 1, so a fading node's alpha oscillates
                    // between 0.10 and 0.50.
                    alpha = 0.30f + (0.20f * MathHelper.func_76126_a(tickCount / 3f));
                    break;
                default: break;
            }
        }

        // ---- Soft pulse (size breathe) ----
        float pulse = 0.02f * MathHelper.func_76126_a(tickCount / 15f);
        // The pulse amplitude of 0.02 keeps baseSize between 0.08 and 0.12.
        float baseSize = 0.10f + pulse;

        // ---- Aspect-based inner shards ----
        int idx = 0;
        // idx counts only non-null aspects, so skipped nulls do not leave gaps in the orbit
        // spacing.
        for (Aspect aspect : aspects.getAspects()) {
            if (aspect == null) continue;
            int c = aspect.getColor();
            float r = ((c >> 16) & 0xFF) / 255f;
            float g = ((c >> 8) & 0xFF) / 255f;
            float b = (c & 0xFF) / 255f;

            // Each shard gets its own phase offset (idx * 97) and speed factor (0.5 + 0.2 * idx).
            // For idx 1 the angle is (t + 97) * 0.7 mod 360.
            float angle = (tickCount + idx * 97) * (0.5f + idx * 0.2f) % 360f;
            float orbitR = 0.03f + idx * 0.02f; // small orbit
            // Clamp orbit radius
            orbitR = Math.min(orbitR, 0.12f);
            // The orbit radius grows by 0.02 per aspect: idx 0 gives 0.03 and idx 4 gives 0.11.
            // From idx 5 on, the radius would be 0.13 or more, so it is held at 0.12. The vertical
            // offset uses cosine at 0.6 times the angle and 0.4 times the radius, so the path is a
            // flattened loop rather than a circle.
            float ox = MathHelper.func_76126_a((float) Math.toRadians(angle)) * orbitR;
            float oy = MathHelper.func_76134_b((float) Math.toRadians(angle * 0.6f)) * orbitR * 0.4f; // slight vertical

            // Shards are 70% of the core size, so they stay at or under 0.084 half-width.
            float scale = baseSize * 0.7f;
            // Two quads rolled 90° apart form a four-pointed cross for each shard.
            for (int q = 0; q < 2; q++) {
                quad(ms, vb, camRot, cx + ox, cy + oy, cz, scale, angle + q * 90f, r, g, b, alpha * 0.5f);
            }
            idx++;
        }

        // ---- Central NodeType color override ----
        float cR, cG, cB;
        // A null type or an unlisted type falls back to the aspect blend, so only the five listed
        // types override the core colour.
        if (type == null) {
            cR = blendR; cG = blendG; cB = blendB;
        } else {
            switch (type) {
                case UNSTABLE: cR = 1.0f; cG = 0.5f; cB = 0.0f; break;
                case DARK:     cR = 0.3f; cG = 0.0f; cB = 0.4f; break;
                case CORRUPTED:cR = 0.6f; cG = 0.0f; cB = 0.6f; break;
                case PURE:     cR = 0.7f; cG = 1.0f; cB = 0.7f; break;
                case HUNGRY:   cR = 0.15f; cG = 0.05f; cB = 0.15f; break;
                default:       cR = blendR; cG = blendG; cB = blendB; break;
            }
        }

        // ---- Core crossed quads (3 rotations) ----
        for (int q = 0; q < 3; q++) {
            // Three quads rolled 0°, 60° and 120° overlap into a six-pointed star at the centre.
            quad(ms, vb, camRot, cx, cy, cz, baseSize, q * 60f, cR, cG, cB, alpha * 0.7f);
        }

        // ---- Aura halo (clamped size) ----
        float haloSize = Math.min(baseSize * 2.5f, 0.28f);
        // The halo uses the aspect blend even when the node type overrode the core colour.
        // baseSize * 2.5 ranges from 0.20 to 0.30, so the cap of 0.28 trims only the peak of the
        // pulse.
        quad(ms, vb, camRot, cx, cy, cz, haloSize, 0f, blendR, blendG, blendB, alpha * 0.15f);
        quad(ms, vb, camRot, cx, cy, cz, haloSize, 45f, blendR, blendG, blendB, alpha * 0.15f);
    }

    /**
     * Draws one textured square of half-width size, centred at (cx, cy, cz) in block space and
     * turned toward the camera, then rolled about its facing axis by roll degrees.
     */
    private void quad(MatrixStack ms, IVertexBuilder vb, Quaternion camRot,
                      float cx, float cy, float cz, float size, float roll,
                      float r, float g, float b, float alpha) {
        // The push here is matched by the pop at the end, so the caller's matrix stack is
        // unchanged after each quad.
        ms.func_227860_a_();
        ms.func_227861_a_(cx, cy, cz);
        ms.func_227863_a_(camRot);
        // The 180° turn about Y is applied after the camera rotation, so the quad's front faces
        // the viewer rather than away.
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180f));
        // A roll of exactly 0 skips the extra rotation.
        if (roll != 0f) ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(roll));

        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // The four corners span the full texture (UV 0 to 1) and go counter-clockwise in local
        // space. All four carry the same colour, the constant light, the default overlay and an
        // up-facing normal.
        vb.func_227888_a_(mat, -size, -size, 0).func_227885_a_(r, g, b, alpha)
                .func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(mat,  size, -size, 0).func_227885_a_(r, g, b, alpha)
                .func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(mat,  size,  size, 0).func_227885_a_(r, g, b, alpha)
                .func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(mat, -size,  size, 0).func_227885_a_(r, g, b, alpha)
                .func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();

        ms.func_227865_b_();
    }


    /**
     * Returns false, so the renderer gets no special treatment as a global renderer.
     */
    @Override
    public boolean func_188185_a(TileJarNode tile) { return false; }

    /* ====================== LID RENDER ====================== */

    private void renderLid(MatrixStack ms, IRenderTypeBuffer buffer, int light, int overlay) {
        // Solid wood lid box
        RenderType solidRT = RenderType.func_228634_a_(LID_TEX);
        IVertexBuilder vb = buffer.getBuffer(solidRT);

        // Pushes once for the whole lid. The translation places the box's local origin at the
        // block's mid-x, at 11/16 height and a quarter in on z.
        ms.func_227860_a_();
        // Position lid on top ring of the jar
        ms.func_227861_a_(0.5, 0.6875, 0.25);

        // Lid size
        float bx0 = -0.25f, bx1 = 0.25f;
        // After translation the lid spans x 0.25 to 0.75, y 0.6875 to 0.8125 and z 0.25 to 0.75 in
        // block space.
        float by0 = 0.0f, by1 = 0.125f; // 2/16 tall
        float bz0 = 0.0f, bz1 = 0.5f;   // 8/16 deep

        // A white tint leaves the texture colours as they are, and the world light is used, so the
        // lid is shaded like a normal block.
        renderBox(ms, vb, bx0, by0, bz0, bx1, by1, bz1, 1f, 1f, 1f, 1f, light, overlay);

        // The knob uses a second buffer with its own texture, so its faces are not batched with
        // the wood.
        IVertexBuilder handleVb = buffer.getBuffer(RenderType.func_228634_a_(IRON_TEX));
        // The knob is 2/16 square and centred on the lid (block x and z 0.4375 to 0.5625). It
        // starts at the lid's top (local y 0.125) and rises another 2/16.
        float kx0 = -0.0625f, kx1 = 0.0625f;
        float ky0 = 0.125f, ky1 = 0.25f;
        float kz0 = 0.1875f, kz1 = 0.3125f;

        renderBox(ms, handleVb, kx0, ky0, kz0, kx1, ky1, kz1, 1f, 1f, 1f, 1f, light, overlay);

        // The pop restores the stack pushed at the start of renderLid before the glow pass begins.
        ms.func_227865_b_();
    }

    /**
     * Draws the six faces of an axis-aligned box, one quad per face.
     */
    private void renderBox(MatrixStack ms, IVertexBuilder vb,
                           float x0, float y0, float z0,
                           float x1, float y1, float z1,
                           float r, float g, float b, float a,
                           int light, int overlay) {
        // Vertices are transformed by whatever matrix is current, so callers must translate first.
        // Each face maps the whole texture once, so textures stretch rather than tile on the thin
        // sides. The winding per face follows its listed normal.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // Top face (Y=y1)
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,1,0).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,1,0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,1,0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,1,0).func_181675_d();

        // Bottom face (Y=y0)
        vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,-1,0).func_181675_d();
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,-1,0).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,-1,0).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,-1,0).func_181675_d();

        // Front (+Z)
        vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,0,1).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,0,1).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,0,1).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,0,1).func_181675_d();

        // Back (-Z)
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,0,-1).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,0,-1).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,0,-1).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,0,-1).func_181675_d();

        // Left (-X)
        vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1,0,0).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1,0,0).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1,0,0).func_181675_d();
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1,0,0).func_181675_d();

        // Right (+X)
        vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1,0,0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1,0,0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1,0,0).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1,0,0).func_181675_d();
    }
    
}
