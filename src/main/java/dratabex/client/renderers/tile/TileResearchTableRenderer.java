/*
 * Draws the research table's two items on its top surface: slot 0 on the left at x 0.3 and slot 1
 * on the right at x 0.7, both at z 0.5. Each item is drawn only when its stack is not empty. Each
 * item has its own save and restore of the matrix stack, so the first item's transforms never
 * carry over to the second.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.tiles.TileResearchTable;

public class TileResearchTableRenderer extends TileEntityRenderer<TileResearchTable> {

    public TileResearchTableRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileResearchTable tile, float partialTicks,
                                MatrixStack matrixStack, IRenderTypeBuffer buffer,
                                int combinedLight, int combinedOverlay) {
        if (tile.func_145831_w() == null) return;

        ItemStack scribingTools = tile.contents[0];
        ItemStack researchNotes = tile.contents[1];

        // Scribing tools — lying flat on the left half of the table surface
        if (!scribingTools.func_190926_b()) {
            // Transforms apply in call order, so the scale and the later twist act on the already
            // tilted item. The scale is uniform, so its place relative to the twist changes
            // nothing.
            matrixStack.func_227860_a_();
            // Position on table surface
            matrixStack.func_227861_a_(0.3, 1.0, 0.5);
            // Tilt flat
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0f));
            // Scale down slightly
            matrixStack.func_227862_a_(0.35f, 0.35f, 0.35f);
            // Slight rotation for natural look
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-15.0f));

            // The FIXED display transform and the passed combinedLight are used, so the item takes
            // the table's light.
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(
                scribingTools,
                ItemCameraTransforms.TransformType.FIXED,
                combinedLight,
                combinedOverlay,
                matrixStack,
                buffer
            );
            matrixStack.func_227865_b_();
        }

        // Research notes — lying flat on the right half
        if (!researchNotes.func_190926_b()) {
            // These are the same steps as the tools with a larger 0.4 scale and a 5-degree twist,
            // so the two items differ in size and angle.
            matrixStack.func_227860_a_();
            // Position on right side of table
            matrixStack.func_227861_a_(0.7, 1.0, 0.5);
            // Tilt flat
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0f));
            // Scale
            matrixStack.func_227862_a_(0.4f, 0.4f, 0.4f);
            // Slight different rotation
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(5.0f));

            Minecraft.func_71410_x().func_175599_af().func_229110_a_(
                researchNotes,
                ItemCameraTransforms.TransformType.FIXED,
                combinedLight,
                combinedOverlay,
                matrixStack,
                buffer
            );
            matrixStack.func_227865_b_();
        }
    }
}
