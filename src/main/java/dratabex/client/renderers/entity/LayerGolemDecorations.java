/*
 * Draws a golem's optional accessories and its core gem on top of the base model. The entity
 * supplies a decoration string and a core byte, and either one can be absent. Each letter found in
 * the string switches on one or more accessory parts; a core of 0 or more selects a gem texture
 * that is drawn at full brightness. Both kinds of part share the rotations that
 * ModelGolemAccessories sets once per frame, and this happens before anything is drawn.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.client.renderers.models.entities.ModelGolem;
import dratabex.client.renderers.models.entities.ModelGolemAccessories;
import dratabex.common.entities.golems.EntityGolemBase;

/**
 * Golem decorations and core gems overlay layer.
 * Covers decoration accessories (hat, fez, bow tie, etc.) and core gem rendering
 * (full bright, one texture per core type) for all golem types.
 */
@OnlyIn(Dist.CLIENT)
public class LayerGolemDecorations extends LayerRenderer<EntityGolemBase, ModelGolem> {

    // === Full-bright UV ===
    /** Packed light value that forces full brightness when used with OverlayTexture.NO_OVERLAY. */
    private static final int FULL_BRIGHT = 0xF000F0;

    // === Decoration accessories ===

    private final ModelGolemAccessories accessories;

    /**
     * The accessory texture gets two render types: cutout for most parts and translucent for the
     * bow tie.
     */
    private static final ResourceLocation DECO_TEX = new ResourceLocation("dratabex", "textures/models/golem_decoration.png");
    private static final RenderType DECO_CUTOUT = RenderType.func_228640_c_(DECO_TEX);
    private static final RenderType DECO_TRANSLUCENT = RenderType.func_228644_e_(DECO_TEX);

    // === Core gem ===

    private static final String[] CORE_GEM_NAMES = {
        "empty", "gather", "fill", "guard", "harvest",
        "lumber", "butcher", "fish", "use", "alchemy",
        "sort", "liquid", "essence"
    };

    /**
     * Filled in the static block, index for index with CORE_GEM_NAMES, so a core byte is a direct
     * array index.
     */
    private static final ResourceLocation[] CORE_GEM_TEXTURES;
    private static final ResourceLocation CORE_GEM_BLANK =
        new ResourceLocation("dratabex", "textures/models/golem_core_gem_blank.png");

    private static final RenderType[] CORE_GEM_RENDER_TYPES;
    private static final RenderType CORE_GEM_BLANK_TYPE =
        RenderType.func_228644_e_(CORE_GEM_BLANK);

    static {
        // Both arrays take their length from CORE_GEM_NAMES, so adding a name adds a texture and a
        // render type; for example, index 3 resolves to golem_core_gem_guard.png.
        CORE_GEM_TEXTURES = new ResourceLocation[CORE_GEM_NAMES.length];
        CORE_GEM_RENDER_TYPES = new RenderType[CORE_GEM_NAMES.length];
        for (int i = 0; i < CORE_GEM_NAMES.length; i++) {
            CORE_GEM_TEXTURES[i] = new ResourceLocation("dratabex",
                "textures/models/golem_core_gem_" + CORE_GEM_NAMES[i] + ".png");
            CORE_GEM_RENDER_TYPES[i] = RenderType.func_228644_e_(CORE_GEM_TEXTURES[i]);
        }
    }

    // === Instance fields ===

    private final ModelRenderer coreModel;

    // === Constructor ===

    public LayerGolemDecorations(IEntityRenderer<EntityGolemBase, ModelGolem> renderer) {
        super(renderer);
        this.accessories = new ModelGolemAccessories();
        // A 32 by 32 texture sampled from UV 0,0. The box is 3 by 3 by 2 units with its corner at
        // (-1.5, -1.5, 0), so it is centred on its x and y axes.
        coreModel = new ModelRenderer(32, 32, 0, 0);
        coreModel.func_228301_a_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 2.0F, 0.0F);
        coreModel.func_78793_a(0.0F, 34.0F, 5.0F);
    }

    // === Rendering ===

    @Override
    public void func_225628_a_(MatrixStack ms, IRenderTypeBuffer buffer, int packedLight,
                               EntityGolemBase entity, float limbSwing, float limbSwingAmount,
                               float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        String deco = entity.getDecoration();
        byte core = entity.getCore();
        // A null or empty string both mean no decorations.
        boolean hasDeco = deco != null && deco.length() > 0;

        // Set up animation rotations (shared by both decorations and core gem)
        if (hasDeco || core >= 0) {
            // Runs only when something will be drawn, and runs before either part so that
            // accessories and the gem share the same pose.
            accessories.setupRotations(entity, netHeadYaw, headPitch);
        }

        // === Render decorations ===
        if (hasDeco) {
            // Cutout-alpha vertex supplier for opaque parts
            IVertexBuilder vb = buffer.getBuffer(DECO_CUTOUT);

            ms.func_227860_a_(); // push

            // Letters are matched with contains, so their order does not matter, repeated letters
            // draw a part only once, and the match is case-sensitive.
            if (deco.contains("R"))
                accessories.golemDartgun.func_228308_a_(ms, vb, packedLight, OverlayTexture.field_229196_a_);
            if (deco.contains("F"))
                accessories.golemHeadFez.func_228308_a_(ms, vb, packedLight, OverlayTexture.field_229196_a_);
            if (deco.contains("H")) {
                accessories.golemHeadHat.func_228308_a_(ms, vb, packedLight, OverlayTexture.field_229196_a_);
                accessories.golemHeadHatRim.func_228308_a_(ms, vb, packedLight, OverlayTexture.field_229196_a_);
            }
            // This asks the buffer for a second vertex builder, while the other parts keep using
            // the cutout builder vb.
            if (deco.contains("B")) {
                // Bow tie uses the translucent layer
                IVertexBuilder btVb = buffer.getBuffer(DECO_TRANSLUCENT);
                accessories.golemBowtie.func_228308_a_(ms, btVb, packedLight, OverlayTexture.field_229196_a_);
            }
            if (deco.contains("P")) {
                accessories.golemPlate.func_228308_a_(ms, vb, packedLight, OverlayTexture.field_229196_a_);
                accessories.golemPlateLeft.func_228308_a_(ms, vb, packedLight, OverlayTexture.field_229196_a_);
                accessories.golemPlateRight.func_228308_a_(ms, vb, packedLight, OverlayTexture.field_229196_a_);
            }
            if (deco.contains("G"))
                accessories.golemHeadGlasses.func_228308_a_(ms, vb, packedLight, OverlayTexture.field_229196_a_);
            if (deco.contains("V"))
                accessories.golemVisor.func_228308_a_(ms, vb, packedLight, OverlayTexture.field_229196_a_);
            if (deco.contains("M"))
                accessories.golemMace.func_228308_a_(ms, vb, packedLight, OverlayTexture.field_229196_a_);

            ms.func_227865_b_(); // pop
        }

        // === Render core gem ===
        if (core >= 0) {
            // A negative core means no gem. Core 0 maps to the "empty" texture but is still drawn.
            renderCoreGem(ms, buffer, core);
        }
    }

    // === Core gem rendering ===

    private void renderCoreGem(MatrixStack ms, IRenderTypeBuffer buffer, byte core) {
        // The core gem's texture is chosen per call, so golems with different cores can appear in
        // the same frame.
        IVertexBuilder vb = buffer.getBuffer(getCoreGemRenderType(core));

        ms.func_227860_a_(); // push

        // Full bright + NO_OVERLAY — core gems glow regardless of world light
        coreModel.func_228308_a_(ms, vb, FULL_BRIGHT, OverlayTexture.field_229196_a_);

        ms.func_227865_b_(); // pop
    }

    /**
     * Gets the RenderType for a core gem by its index.
     * Unknown types return the blank fallback.
     *
     * @param core The core type byte
     * @return The RenderType to use
     */
    private static RenderType getCoreGemRenderType(byte core) {
        // Rejects negative values and anything from 13 upwards, which is the length of
        // CORE_GEM_NAMES, so a core such as 13 falls back to the blank gem.
        if (core < 0 || core >= CORE_GEM_RENDER_TYPES.length) return CORE_GEM_BLANK_TYPE;
        return CORE_GEM_RENDER_TYPES[core];
    }

}
