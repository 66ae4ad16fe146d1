/*
 * Draws the forge each frame in two parts: a spinning core of three box arms around a hub, in
 * fixed purple tones with per-face shading, and a floating preview of one stored recipe output
 * above the block. The core is turned to the tile's facing, then spun about the vertical axis at a
 * speed set by whether the tile's essence holds any mana. The preview reads the tile's recipeHash
 * entries, picks one non-zero entry by world time, looks it up through DratabexApi as a
 * CrucibleRecipe and renders that recipe's output stack. Every matrix level opened is closed again
 * before the method returns, on every path.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.api.DratabexApi;
import dratabex.api.crafting.CrucibleRecipe;
import dratabex.common.tiles.TileAlchemicalForge;

/**
 * Holds no state of its own; everything drawn comes from the tile passed in and the world time.
 */
public class TileAlchemicalForgeRenderer extends TileEntityRenderer<TileAlchemicalForge> {
    public TileAlchemicalForgeRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Runs once per frame for each visible forge; partialTicks is the fraction of a tick since the
     * last one and is added to the game time so motion stays smooth between ticks.
     */
    @Override
    public void func_225616_a_(TileAlchemicalForge tile, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // Without a world there is no game time to drive the animations, so nothing is drawn; both
        // later game-time reads depend on this check.
        if (tile.func_145831_w() == null) {
            return;
        }

        // Only the spin speed depends on this flag; colours and geometry are the same either way.
        boolean isActive = tile.essence.manaSize() > 0;

        // Rotate based on facing
        matrixStack.func_227860_a_();
        // Moving to the block centre before the facing turn and back after it makes the turn pivot
        // about the middle of the block rather than its corner.
        matrixStack.func_227861_a_(0.5, 0.5, 0.5);
        
        // Any facing not listed, NORTH included, leaves the core unturned.
        switch (tile.facing) {
            case EAST:  matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90)); break;
            case SOUTH: matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180)); break;
            case WEST:  matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90)); break;
            default: break;
        }

        matrixStack.func_227861_a_(-0.5, -0.5, -0.5);

        // Spinning animation for the arcane forge core
        matrixStack.func_227860_a_();
        // This second level starts at the block centre and is never moved back, so the arm and hub
        // coordinates below are relative to the centre.
        matrixStack.func_227861_a_(0.5, 0.5, 0.5);

        long gameTime = tile.func_145831_w().func_82737_E();
        float speed = isActive ? 4.0F : 0.3F;
        // Angle is in degrees and grows without bound; e.g. active at game time 90 with no partial
        // tick gives 90 × 4 = 360, one full turn every 90 ticks, while idle at 0.3 a turn takes
        // 1200 ticks.
        float angle = (gameTime + partialTicks) * speed;
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(angle));

        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228639_c_());
        // Captured after the spin but before any arm turn, so the hub drawn later uses the spun
        // matrix without a per-arm rotation.
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();

        // Alchemical Forge -- mystical purple/blue glow
        float r = 0.35F, g = 0.25F, b = 0.55F;

        // Draw three box-shaped arms, 120 degrees apart
        for (int arm = 0; arm < 3; arm++) {
            // Each arm gets its own level so its turn does not add up across arms or carry into
            // the hub; arm 0 sits at 0, arm 1 at 120 and arm 2 at 240 degrees.
            matrixStack.func_227860_a_();
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(arm * 120.0F));

            Matrix4f armMatrix = matrixStack.func_227866_c_().func_227870_a_();
            Matrix3f armNormal = matrixStack.func_227866_c_().func_227872_b_();

            // Each arm is a box running outward along local x from the centre to 0.28, spanning
            // ±0.15 in y and ±0.04 in z.
            float armLength = 0.28F;
            float armWidth = 0.04F;
            float armHeight = 0.15F;

            // Top face
            builder.func_227888_a_(armMatrix, 0, armHeight, -armWidth).func_227885_a_(r, g, b, 1f).func_225583_a_(0, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, 1, 0).func_181675_d();
            // Each face is four consecutive vertices sharing one normal, so the vertex order
            // within a face sets which side of it faces out.
            builder.func_227888_a_(armMatrix, 0, armHeight, armWidth).func_227885_a_(r, g, b, 1f).func_225583_a_(0, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, 1, 0).func_181675_d();
            builder.func_227888_a_(armMatrix, armLength, armHeight, armWidth).func_227885_a_(r, g, b, 1f).func_225583_a_(1, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, 1, 0).func_181675_d();
            builder.func_227888_a_(armMatrix, armLength, armHeight, -armWidth).func_227885_a_(r, g, b, 1f).func_225583_a_(1, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, 1, 0).func_181675_d();

            // Bottom face
            builder.func_227888_a_(armMatrix, armLength, -armHeight, -armWidth).func_227885_a_(r * 0.7f, g * 0.7f, b * 0.7f, 1f).func_225583_a_(0, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, -1, 0).func_181675_d();
            // Faces are darkened by a fixed factor of the base colour as simple fake lighting: top
            // 1.0, front and back 0.85, end cap 0.9, bottom 0.7; e.g. the bottom blue is 0.55 ×
            // 0.7 ≈ 0.385.
            builder.func_227888_a_(armMatrix, armLength, -armHeight, armWidth).func_227885_a_(r * 0.7f, g * 0.7f, b * 0.7f, 1f).func_225583_a_(0, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, -1, 0).func_181675_d();
            builder.func_227888_a_(armMatrix, 0, -armHeight, armWidth).func_227885_a_(r * 0.7f, g * 0.7f, b * 0.7f, 1f).func_225583_a_(1, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, -1, 0).func_181675_d();
            builder.func_227888_a_(armMatrix, 0, -armHeight, -armWidth).func_227885_a_(r * 0.7f, g * 0.7f, b * 0.7f, 1f).func_225583_a_(1, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, -1, 0).func_181675_d();

            // Front face
            builder.func_227888_a_(armMatrix, 0, -armHeight, armWidth).func_227885_a_(r * 0.85f, g * 0.85f, b * 0.85f, 1f).func_225583_a_(0, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, 0, 1).func_181675_d();
            builder.func_227888_a_(armMatrix, armLength, -armHeight, armWidth).func_227885_a_(r * 0.85f, g * 0.85f, b * 0.85f, 1f).func_225583_a_(1, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, 0, 1).func_181675_d();
            builder.func_227888_a_(armMatrix, armLength, armHeight, armWidth).func_227885_a_(r * 0.85f, g * 0.85f, b * 0.85f, 1f).func_225583_a_(1, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, 0, 1).func_181675_d();
            builder.func_227888_a_(armMatrix, 0, armHeight, armWidth).func_227885_a_(r * 0.85f, g * 0.85f, b * 0.85f, 1f).func_225583_a_(0, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, 0, 1).func_181675_d();

            // Back face
            builder.func_227888_a_(armMatrix, armLength, -armHeight, -armWidth).func_227885_a_(r * 0.85f, g * 0.85f, b * 0.85f, 1f).func_225583_a_(0, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, 0, -1).func_181675_d();
            builder.func_227888_a_(armMatrix, 0, -armHeight, -armWidth).func_227885_a_(r * 0.85f, g * 0.85f, b * 0.85f, 1f).func_225583_a_(1, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, 0, -1).func_181675_d();
            builder.func_227888_a_(armMatrix, 0, armHeight, -armWidth).func_227885_a_(r * 0.85f, g * 0.85f, b * 0.85f, 1f).func_225583_a_(1, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, 0, -1).func_181675_d();
            builder.func_227888_a_(armMatrix, armLength, armHeight, -armWidth).func_227885_a_(r * 0.85f, g * 0.85f, b * 0.85f, 1f).func_225583_a_(0, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 0, 0, -1).func_181675_d();

            // End cap
            builder.func_227888_a_(armMatrix, armLength, -armHeight, armWidth).func_227885_a_(r * 0.9f, g * 0.9f, b * 0.9f, 1f).func_225583_a_(0, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 1, 0, 0).func_181675_d();
            builder.func_227888_a_(armMatrix, armLength, -armHeight, -armWidth).func_227885_a_(r * 0.9f, g * 0.9f, b * 0.9f, 1f).func_225583_a_(1, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 1, 0, 0).func_181675_d();
            builder.func_227888_a_(armMatrix, armLength, armHeight, -armWidth).func_227885_a_(r * 0.9f, g * 0.9f, b * 0.9f, 1f).func_225583_a_(1, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 1, 0, 0).func_181675_d();
            builder.func_227888_a_(armMatrix, armLength, armHeight, armWidth).func_227885_a_(r * 0.9f, g * 0.9f, b * 0.9f, 1f).func_225583_a_(0, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(armNormal, 1, 0, 0).func_181675_d();

            // Closes this arm's level so the next arm starts again from the spun matrix.
            matrixStack.func_227865_b_();
        }

        // Center hub
        float hubSize = 0.06F;
        // The hub spans ±0.06 in x and z and ±0.18 in y, taller than the arms' ±0.15, and only its
        // top and bottom are drawn, shaded 0.6 and 0.5, using the matrix captured before the arm
        // loop.
        float hubHeight = 0.18F;

        // Top
        builder.func_227888_a_(matrix, -hubSize, hubHeight, -hubSize).func_227885_a_(r * 0.6f, g * 0.6f, b * 0.6f, 1f).func_225583_a_(0, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0, 1, 0).func_181675_d();
        builder.func_227888_a_(matrix, -hubSize, hubHeight, hubSize).func_227885_a_(r * 0.6f, g * 0.6f, b * 0.6f, 1f).func_225583_a_(0, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0, 1, 0).func_181675_d();
        builder.func_227888_a_(matrix, hubSize, hubHeight, hubSize).func_227885_a_(r * 0.6f, g * 0.6f, b * 0.6f, 1f).func_225583_a_(1, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0, 1, 0).func_181675_d();
        builder.func_227888_a_(matrix, hubSize, hubHeight, -hubSize).func_227885_a_(r * 0.6f, g * 0.6f, b * 0.6f, 1f).func_225583_a_(1, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0, 1, 0).func_181675_d();

        // Bottom
        builder.func_227888_a_(matrix, hubSize, -hubHeight, -hubSize).func_227885_a_(r * 0.5f, g * 0.5f, b * 0.5f, 1f).func_225583_a_(0, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0, -1, 0).func_181675_d();
        builder.func_227888_a_(matrix, hubSize, -hubHeight, hubSize).func_227885_a_(r * 0.5f, g * 0.5f, b * 0.5f, 1f).func_225583_a_(0, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0, -1, 0).func_181675_d();
        builder.func_227888_a_(matrix, -hubSize, -hubHeight, hubSize).func_227885_a_(r * 0.5f, g * 0.5f, b * 0.5f, 1f).func_225583_a_(1, 1).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0, -1, 0).func_181675_d();
        builder.func_227888_a_(matrix, -hubSize, -hubHeight, -hubSize).func_227885_a_(r * 0.5f, g * 0.5f, b * 0.5f, 1f).func_225583_a_(1, 0).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(normal, 0, -1, 0).func_181675_d();

        // These two calls close the spin level and then the facing level, in reverse order of
        // opening, so the preview below starts from the block's own origin.
        matrixStack.func_227865_b_();
        matrixStack.func_227865_b_();

        // -------------------------------------------------------------------
        // Floating item preview above the forge
        // Cycles through all stored recipe outputs, switching every 2 seconds
        // -------------------------------------------------------------------
        if (tile.recipeHash != null && !tile.recipeHash.isEmpty()) {
            // Count valid recipe slots
            int populated = 0;
            // Null and zero entries count as empty slots; the unboxing in h != 0 runs only after
            // the null test has passed.
            for (Integer h : tile.recipeHash) {
                if (h != null && h != 0) populated++;
            }
            // No level is open at this point, so returning here keeps the stack balanced.
            if (populated <= 0) return;

            // Example: with 3 populated slots at game time 250, 250 / 40 = 6 and 6 % 3 = 0, so the
            // first non-empty slot is shown; from time 280 the index becomes 7 % 3 = 1.
            long gt = tile.func_145831_w().func_82737_E();
            // Switch item every 40 ticks (2 seconds)
            int cycleIdx = (int) ((gt / 40L) % populated);

            // Walk to the cycleIdx-th populated slot
            int idx = 0;
            int shown = 0;
            // Uses the same skip rule as the count, so if the entries are unchanged between the
            // two loops the walk stops on a real entry.
            for (Integer h : tile.recipeHash) {
                if (h == null || h == 0) continue;
                if (idx == cycleIdx) { shown = h; break; }
                idx++;
            }
            // shown stays zero only when the walk found no entry at position cycleIdx.
            if (shown == 0) return;

            // A hash with no matching recipe gives null and shows nothing.
            CrucibleRecipe recipe = DratabexApi.getCrucibleRecipeFromHash(shown);
            if (recipe == null) return;

            ItemStack out = recipe.getRecipeOutput();
            if (out == null || out.func_190926_b()) return;

            // Opens a separate level for the item so its move, bob, spin and scale are undone
            // afterwards.
            matrixStack.func_227860_a_();
            // Position item above the forge opening
            matrixStack.func_227861_a_(0.5, 1.5, 0.5);
            // Gentle bob animation
            float bob = (float) Math.sin((gt + partialTicks) * 0.10F) * 0.05F;
            // The bob moves the item up to 0.05 blocks above or below its rest point one block
            // over the centre, one full cycle about every 63 ticks (2π / 0.10).
            matrixStack.func_227861_a_(0, bob, 0);
            // Slow rotation
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_((gt + partialTicks) * 2.0F));
            // Scale down
            matrixStack.func_227862_a_(0.75F, 0.75F, 0.75F);

            // Drawn with the ground transform and the block's own light and overlay, after being
            // spun 2 degrees per tick (one turn per 180 ticks) and scaled to 0.75.
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(
                out,
                ItemCameraTransforms.TransformType.GROUND,
                combinedLight,
                combinedOverlay,
                matrixStack,
                buffer);

            // Closes the item level opened above.
            matrixStack.func_227865_b_();
        }
    }
}
