/*
 * Draws items on a deconstruction table with the game's item renderer in fixed display mode, using
 * the tile's light and overlay. Every frame the lens item lies near the top of the block. When
 * slot 0 of the tile holds a non-empty stack, that stack also bobs and spins above it. Each item
 * is drawn inside its own matrix-stack entry, so its transforms don't carry over to the other or
 * to later renderers.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.config.ConfigItems;
import dratabex.common.tiles.TileDeconstructionTable;

public class TileDeconstructionTableRenderer extends TileEntityRenderer<TileDeconstructionTable> {

    // Render the Arcane Lens flush on top and an analyzed item floating above
    private final ItemStack arcane_lens = new ItemStack((IItemProvider) ConfigItems.itemArcaneLens.get());

    public TileDeconstructionTableRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileDeconstructionTable tile, float partialTicks,
            MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        if (tile.func_145831_w() == null) {
            return;
        }

        // Draw Arcane Lens flush against the top face
        matrixStack.func_227860_a_();
        // The order matters because each call works in the already transformed space: move to the
        // centre at height 0.92, shrink to 0.6, then tilt -90 degrees so the item lies flat.
        matrixStack.func_227861_a_(0.5d, 0.92d, 0.5d);
        matrixStack.func_227862_a_(0.6f, 0.6f, 0.6f);
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0f));
        Minecraft.func_71410_x().func_175599_af().func_229110_a_(arcane_lens, ItemCameraTransforms.TransformType.FIXED, combinedLight, combinedOverlay, matrixStack, buffer);
        matrixStack.func_227865_b_();

        // If something is staged for analysis, float and rotate it above the table
        ItemStack analyzeItem = tile.func_70301_a(0);
        if (!analyzeItem.func_190926_b()) {
            long gameTime = tile.func_145831_w().func_82737_E();
            float ticks = gameTime + partialTicks;

            matrixStack.func_227860_a_();
            // Gentle bobbing
            float bob = MathHelper.func_76126_a(ticks / 14.0f) * 0.05f + 0.05f;
            // bob is added to a base height of 1.15, so the item floats well above the lens.
            matrixStack.func_227861_a_(0.5d, 1.15d + bob, 0.5d);
            // Spin around Y
            float angle = (ticks * 2.0f) % 360.0f;
            // At two degrees per tick, wrapped by % to stay below 360, one full turn takes 180
            // ticks.
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(angle));
            // Keep item size reasonable
            matrixStack.func_227862_a_(0.5f, 0.5f, 0.5f);

            // The scale comes after translation and rotation, so it halves the item about its
            // floating centre without moving it.
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(analyzeItem, ItemCameraTransforms.TransformType.FIXED, combinedLight, combinedOverlay, matrixStack, buffer);
            matrixStack.func_227865_b_();
        }
    }
}
