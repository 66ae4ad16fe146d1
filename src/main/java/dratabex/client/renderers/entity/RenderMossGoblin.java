/*
 * Draws the moss goblin mob with one shared model, picks one of three skins from the entity's
 * goblin type, and adds a glow layer on top. The texture lookup runs on each render through the
 * base mob renderer, so a changed type shows on the next frame.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.util.ResourceLocation;

import dratabex.client.renderers.models.entities.ModelMossGoblin;
import dratabex.common.entities.monster.EntityMossGoblin;

/**
 * Goblin mob renderer  - uses the standard goblin model with
 * different textures for different types (forage, thaum, stalker).
 */
public class RenderMossGoblin extends MobRenderer<EntityMossGoblin, ModelMossGoblin> {
    
    // Texture array for different goblin types
    private static final ResourceLocation[] TEXTURES = {
        new ResourceLocation("dratabex", "textures/models/moss_goblin_forage.png"),
        new ResourceLocation("dratabex", "textures/models/moss_goblin_thaum.png"),
        new ResourceLocation("dratabex", "textures/models/moss_goblin_stalker.png")
    };
    
    public RenderMossGoblin(EntityRendererManager manager) {
        // The 0.5 is the shadow radius handed to the base mob renderer.
        super(manager, new ModelMossGoblin(), 0.5f);
        // Add the Dratabex glow layer.
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityMossGoblin entity) {
        // Any type outside 0 to 2, such as -1 or 3, falls back to the first entry instead of
        // throwing an index error.
        int type = entity.getGoblinType();
        if (type >= 0 && type < TEXTURES.length) {
            return TEXTURES[type];
        }
        return TEXTURES[0]; // Default to forage texture
    }

    @Override
    public void func_225623_a_(EntityMossGoblin entity, float entityYaw, float partialTicks,
                              MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // Only delegates; the base mob renderer draws the model and then the glow layer.
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }
}
