/*
 * Draws the arcane bore head as nested transforms around the block centre. A turn by rotX carries
 * every part; the base group is drawn inside its own push and pop. A rotZ turn is then applied to
 * the outer transform itself, so the nozzle, the emitter spun by topRotation, the optional
 * three-layer vortex and the scaled jar all inherit it until the final pop. The emitter's light
 * and the vortex depend on hasFocus and hasPickaxe, and the vortex spin follows the client
 * player's tick count.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.client.renderers.models.ModelJar;
import dratabex.common.tiles.TileArcaneBore;

@OnlyIn(Dist.CLIENT)
public class TileArcaneBoreRenderer extends TileEntityRenderer<TileArcaneBore> {

    private static final ResourceLocation BORE_TEX = new ResourceLocation("dratabex", "textures/models/bore.png");
    private static final ResourceLocation JAR_TEX = new ResourceLocation("dratabex", "textures/models/jar.png");
    private static final ResourceLocation VORTEX_TEX = new ResourceLocation("dratabex", "textures/misc/vortex.png");

    private final ModelRenderer boreBase;
    private final ModelRenderer side1;
    private final ModelRenderer side2;
    private final ModelRenderer nozCrossbar;
    private final ModelRenderer nozFront;
    private final ModelRenderer nozMid;
    private final ModelRenderer emitterCore;
    private final ModelRenderer emitterRing;

    /**
     * Built with the renderer and kept for its lifetime; renderJar draws only its core part.
     */
    private final ModelJar modelJar = new ModelJar();

    public TileArcaneBoreRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
        // The base is 12 wide and spans y 0 to 2. The two side plates sit at z -5.5 and 4.5, are
        // one unit thick, and rise from y 2 to 10.
        boreBase = new ModelRenderer(128, 64, 0, 32);
        boreBase.func_228301_a_(-6F, 0F, -6F, 12, 2, 12, 0F);
        boreBase.func_78793_a(0F, 0F, 0F);

        side1 = new ModelRenderer(128, 64, 0, 0);
        side1.func_228301_a_(-2F, 2F, -5.5F, 4, 8, 1, 0F);
        side1.func_78793_a(0F, 0F, 0F);

        side2 = new ModelRenderer(128, 64, 0, 0);
        side2.func_228301_a_(-2F, 2F, 4.5F, 4, 8, 1, 0F);
        side2.func_78793_a(0F, 0F, 0F);

        // The nozzle parts hang from height 8. nozMid runs x -2 to 4 and nozFront x 4 to 8, so
        // they meet end to end at x 4.
        nozCrossbar = new ModelRenderer(128, 64, 0, 48);
        nozCrossbar.func_228301_a_(-1F, -1F, -6F, 2, 2, 12, 0F);
        nozCrossbar.func_78793_a(0F, 8F, 0F);

        nozFront = new ModelRenderer(128, 64, 30, 14);
        nozFront.func_228301_a_(4F, -2.5F, -2.5F, 4, 5, 5, 0F);
        nozFront.func_78793_a(0F, 8F, 0F);

        nozMid = new ModelRenderer(128, 64, 0, 14);
        nozMid.func_228301_a_(-2F, -4F, -4F, 6, 8, 8, 0F);
        nozMid.func_78793_a(0F, 8F, 0F);

        // Both emitter parts are centred on their own origin: a 4-unit cube and a 6-wide ring one
        // unit thick. They are placed only by the transforms in the render call.
        emitterCore = new ModelRenderer(128, 64, 48, 0);
        emitterCore.func_228301_a_(-2F, -2F, -2F, 4, 4, 4, 0F);
        emitterCore.func_78793_a(0F, 0F, 0F);

        emitterRing = new ModelRenderer(128, 64, 48, 8);
        emitterRing.func_228301_a_(-3F, -0.5F, -3F, 6, 1, 6, 0F);
        emitterRing.func_78793_a(0F, 0F, 0F);
    }

    @Override
    public void func_225616_a_(TileArcaneBore bore, float partialTicks, MatrixStack ms,
            IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {

        // This one buffer feeds every BORE_TEX part, including the emitter, whatever light value
        // each part is given.
        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228634_a_(BORE_TEX));

        // Opens the outer transform, which stays open until the last line of the method.
        ms.func_227860_a_();
        ms.func_227861_a_(0.5, 0.5, 0.5);

        // rotX is applied as this turn and carries every part drawn below.
        float rotY = bore.rotX;
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(rotY));

        // This inner push keeps the optional flip and the downward shift on the base group only.
        ms.func_227860_a_();
        // Only when the orientation index is 0 is the base group half-turned about the block
        // centre; every other orientation draws it unflipped.
        if (bore.orientation.func_176745_a() == 0) {
            ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180.0F));
        }
        ms.func_227861_a_(0, -0.5, 0);

        boreBase.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        side1.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        side2.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        nozCrossbar.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        ms.func_227865_b_();

        // Applied without a push, so this turn stays in force for the nozzle, emitter, vortex and
        // jar.
        float rotZ = bore.rotZ;
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(rotZ));

        ms.func_227860_a_();
        // A fixed quarter turn on top of rotZ, removed by the following pop, sets the direction of
        // the +X nozzle boxes.
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F));
        ms.func_227861_a_(0, -0.5, 0);
        nozFront.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        nozMid.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        ms.func_227865_b_();

        ms.func_227860_a_();
        // topRotation spins the emitter in place. The 0.5 shift afterwards moves it from the
        // centre to the edge of the block along the turned axis.
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(bore.topRotation));
        ms.func_227861_a_(0, 0.5, 0);

        // With a focus, the emitter gets the fixed light value instead of the block's
        // combinedLight.
        int emitLight = bore.hasFocus ? 0xF000F0 : combinedLight;

        emitterCore.func_228308_a_(ms, vb, emitLight, combinedOverlay);
        emitterRing.func_228308_a_(ms, vb, emitLight, combinedOverlay);

        ms.func_227865_b_();
        // The vortex needs both flags. It is drawn in the rotX plus rotZ frame, because the
        // emitter's turn has already been popped.
        if (bore.hasFocus && bore.hasPickaxe) {
            renderVortexEffect(ms, buffer, partialTicks, combinedOverlay);
        }

        // The jar is drawn whatever the tile's flags.
        renderJar(ms, buffer, combinedLight, combinedOverlay);

        // Balances the outer push, returning the stack to the caller's state.
        ms.func_227865_b_();
    }

    /**
     * Draws three textured squares stacked below the current origin, spinning in alternate
     * directions at a rate set by the player's tick count.
     */
    private void renderVortexEffect(MatrixStack ms, IRenderTypeBuffer buffer, float partialTicks, int combinedOverlay) {
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        // With no client player the tick is 0, so the vortex stays still at rotation 0.
        float playerTick = player != null ? player.field_70173_aa + partialTicks : 0F;

        // The rotation wraps every 45 ticks, and 45 times 8 is 360, so the wrap has no visible
        // jump; tick 50.5 gives 5.5 times 8, which is 44 degrees.
        float vortexRotation = (playerTick % 45) * 8F;
        int fullBright = 0x00F000F0;

        // The same builder is reused for each pass
        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228644_e_(VORTEX_TEX));

        // Layer 1
        ms.func_227860_a_();
        // Each layer sits lower than the last (-0.17, -0.21, -0.25) and shrinks (halfSize 0.4,
        // 0.3, 0.2). The middle layer spins opposite to the other two, and the last one's
        // 10-degree tilt is reversed.
        ms.func_227861_a_(0, -0.17, 0);
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90F));
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-vortexRotation));
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(10F));
        // The first layer is drawn at alpha 0.7 and the other two at 0.56, all with the fixed
        // fullBright light.
        renderCenteredQuad(ms, builder, 0.4F, 1F, 1F, 1F, 0.7F, fullBright, combinedOverlay);
        ms.func_227865_b_();

        // Layer 2
        ms.func_227860_a_();
        ms.func_227861_a_(0, -0.21, 0);
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90F));
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(vortexRotation));
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(10F));
        renderCenteredQuad(ms, builder, 0.3F, 1F, 1F, 1F, 0.56F, fullBright, combinedOverlay);
        ms.func_227865_b_();

        // Layer 3
        ms.func_227860_a_();
        ms.func_227861_a_(0, -0.25, 0);
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90F));
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-vortexRotation));
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-10F));
        renderCenteredQuad(ms, builder, 0.2F, 1F, 1F, 1F, 0.56F, fullBright, combinedOverlay);
        ms.func_227865_b_();
    }

    /**
     * Emits one square of side 2 times halfSize, for example 0.8 for halfSize 0.4. It lies in the
     * local XY plane at z 0 with normal +Z, and its texture corners follow the same order as its
     * position corners.
     */
    private void renderCenteredQuad(MatrixStack ms, IVertexBuilder builder, float halfSize, float r, float g, float b,
            float a, int light, int overlay) {
        // Reading both matrices from the current transform is what makes the caller's translations
        // and rotations apply to this square.
        Matrix4f matrix = ms.func_227866_c_().func_227870_a_();
        Matrix3f normal = ms.func_227866_c_().func_227872_b_();

        builder.func_227888_a_(matrix, -halfSize, -halfSize, 0.0F).func_227885_a_(r, g, b, a).func_225583_a_(0, 0)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(normal, 0, 0, 1).func_181675_d();
        builder.func_227888_a_(matrix, -halfSize, halfSize, 0.0F).func_227885_a_(r, g, b, a).func_225583_a_(0, 1)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(normal, 0, 0, 1).func_181675_d();
        builder.func_227888_a_(matrix, halfSize, halfSize, 0.0F).func_227885_a_(r, g, b, a).func_225583_a_(1, 1)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(normal, 0, 0, 1).func_181675_d();
        builder.func_227888_a_(matrix, halfSize, -halfSize, 0.0F).func_227885_a_(r, g, b, a).func_225583_a_(1, 0)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(normal, 0, 0, 1).func_181675_d();
    }

    /**
     * Draws the jar's core half-turned, lifted and shrunk, inside its own push and pop so nothing
     * leaks to the caller.
     */
    private void renderJar(MatrixStack ms, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        ms.func_227860_a_();
        IVertexBuilder jarBuilder = buffer.getBuffer(RenderType.func_228644_e_(JAR_TEX));

        // The lift of 0.3 happens in the half-turned frame, and the 0.6 scale comes after it, so
        // the lift itself is not scaled.
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180.0F));
        ms.func_227861_a_(0, 0.3, 0);
        ms.func_227862_a_(0.6F, 0.6F, 0.6F);

        // Only the core part is drawn, lit by the block's combinedLight rather than a fixed value.
        modelJar.core.func_228308_a_(ms, jarBuilder, combinedLight, combinedOverlay);
        ms.func_227865_b_();
    }

    @Override
    public boolean func_188185_a(TileArcaneBore tile) {
        return false;
    }
}
