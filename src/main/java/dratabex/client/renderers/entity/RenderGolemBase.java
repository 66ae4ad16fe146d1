/*
 * Draws golems with ModelGolem, choosing a texture from the golem's type and shifting and
 * shrinking the model before it is drawn. Three layers are added in order: color tint,
 * decorations, then glow.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.util.ResourceLocation;

import dratabex.client.renderers.models.entities.ModelGolem;
import dratabex.common.entities.golems.EntityGolemBase;
import dratabex.common.entities.golems.EnumGolemType;

/**
 * Renderer for golems.
 * Applies model scaling and golem type texture switching.
 */
public class RenderGolemBase extends MobRenderer<EntityGolemBase, ModelGolem> {

    /**
     * Each golem type maps to one of these textures in the texture lookup; IRON and six other
     * types share TEXTURE_IRON.
     */
    private static final ResourceLocation TEXTURE_WOOD = new ResourceLocation("dratabex", "textures/models/golem_wood.png");
    private static final ResourceLocation TEXTURE_STONE = new ResourceLocation("dratabex", "textures/models/golem_stone.png");
    static final ResourceLocation TEXTURE_IRON = new ResourceLocation("dratabex", "textures/models/golem_iron.png");
    private static final ResourceLocation TEXTURE_ARCANIUM = new ResourceLocation("dratabex", "textures/models/golem_arcanium.png");
    private static final ResourceLocation TEXTURE_CLAY = new ResourceLocation("dratabex", "textures/models/golem_clay.png");
    private static final ResourceLocation TEXTURE_FLESH = new ResourceLocation("dratabex", "textures/models/golem_flesh.png");
    private static final ResourceLocation TEXTURE_STRAW = new ResourceLocation("dratabex", "textures/models/golem_straw.png");
    private static final ResourceLocation TEXTURE_TALLOW = new ResourceLocation("dratabex", "textures/models/golem_tallow.png");

    public RenderGolemBase(EntityRendererManager manager) {
        // 0.25F is the shadow radius passed to the mob renderer.
        super(manager, new ModelGolem(false), 0.25F);
        this.func_177094_a(new LayerGolemColorTint(this));
        this.func_177094_a(new LayerGolemDecorations(this));
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityGolemBase entity) {
        EnumGolemType type = entity.getGolemType();
        // Switching on a null type throws NullPointerException, so getGolemType must return a
        // value. WOOD, and any type not named below, falls to the default and gets the wood
        // texture.
        return switch (type) {
            case STRAW -> TEXTURE_STRAW;
            case CLAY -> TEXTURE_CLAY;
            case STONE -> TEXTURE_STONE;
            case IRON -> TEXTURE_IRON;
            case ARCANIUM -> TEXTURE_ARCANIUM;
            case FLESH -> TEXTURE_FLESH;
            case TALLOW -> TEXTURE_TALLOW;
            // These tiers share the iron base texture
            case DIAMOND, EMERALD, LAPIS, AMETHYST, GOLD, NETHERITE -> TEXTURE_IRON;
            default -> TEXTURE_WOOD;
        };
    }

    @Override
    protected void func_225620_a_(EntityGolemBase entity, MatrixStack matrixStack, float partialTicks) {
        // Scale 16-unit model dimensions to Minecraft world units
        float scale = 0.4f;
        // Shift the model down before scaling
        matrixStack.func_227861_a_(0.0D, -0.975D, 0.0D);
        // Order matters here. Translating before scaling moves the model a full 0.975 blocks down;
        // with the scale applied first, the same call would move it only 0.39 (0.975 × 0.4).
        matrixStack.func_227862_a_(scale, scale, scale);
    }
}
