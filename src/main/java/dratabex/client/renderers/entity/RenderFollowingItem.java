/*
 * Draws an EntityFollowingItem as the ItemStack it carries, floating above the entity's position
 * with the ground item transform. The bob and spin are driven by the entity's age plus
 * partialTicks, so the motion stays smooth between ticks.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.entities.EntityFollowingItem;

/**
 * Render for EntityFollowingItem – a bobbing, spinning item.
 */
public class RenderFollowingItem extends EntityRenderer<EntityFollowingItem> {

    public RenderFollowingItem(EntityRendererManager manager) {
        super(manager);
        this.field_76989_e = 0.15f; // shadowSize
        this.field_76987_f = 0.75f; // shadow opacity
    }

    @Override
    public void func_225623_a_(EntityFollowingItem entity, float entityYaw, float partialTicks,
                                MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        ItemStack stack = entity.func_92059_d();
        // A missing or empty stack returns before the push, so the matrix stack stays balanced;
        // the superclass render is skipped as well.
        if (stack == null || stack.func_190926_b()) return;

        matrixStack.func_227860_a_(); // push

        // Bobbing up and down
        float bob = MathHelper.func_76126_a(((float) entity.field_70173_aa + partialTicks) / 10.0f) * 0.1f + 0.1f;
        // The sine term spans -0.1 to 0.1, so bob runs 0.0 to 0.2, and the item sits 0.15 to 0.35
        // above the entity origin.
        matrixStack.func_227861_a_(0.0, bob + 0.15, 0.0);

        // Spinning
        float rotation = (((float) entity.field_70173_aa + partialTicks) / 20.0f) * (180.0f / (float) Math.PI);
        // Age divided by 20 is an angle in radians, converted to degrees here. At age 20 the item
        // has turned about 57.3 degrees, and a full turn takes about 126 ticks.
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(rotation));

        // Render item
        Minecraft.func_71410_x().func_175599_af().func_229110_a_(
                stack,
                ItemCameraTransforms.TransformType.GROUND,
                packedLight,
                OverlayTexture.field_229196_a_,
                matrixStack,
                buffer);

        // Popping before the superclass call keeps the bob and spin out of whatever the superclass
        // draws.
        matrixStack.func_227865_b_(); // pop
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation func_110775_a(EntityFollowingItem entity) {
        // Items use the block/item atlas
        return AtlasTexture.field_110575_b;
    }
}
