/*
 * Shows the focus held in a focal manipulator's first slot as a spinning, bobbing ground-style
 * item one block above the tile. Rendering stops early when the world is missing or when the slot
 * holds anything other than an ItemFocusBasic. Otherwise the transforms and the item draw happen
 * inside one push/pop pair.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.wands.ItemFocusBasic;
import dratabex.common.tiles.TileFocalManipulator;

@OnlyIn(Dist.CLIENT)
public class TileFocalManipulatorRenderer extends TileEntityRenderer<TileFocalManipulator> {
    public TileFocalManipulatorRenderer(TileEntityRendererDispatcher dispatcher) { super(dispatcher); }

    @Override
    public void func_225616_a_(TileFocalManipulator tile, float partialTicks, MatrixStack matrixStack,
                               IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        if (tile.func_145831_w() == null) return;

        // Only slot 0 is read; an empty stack or any non-focus item leaves the manipulator with
        // nothing drawn above it.
        ItemStack focusStack = tile.func_70301_a(0);
        if (focusStack.func_190926_b() || !(focusStack.func_77973_b() instanceof ItemFocusBasic)) {
            return;
        }

        // The clock is the player's tick age plus the partial tick when a player exists, and the
        // world's game time otherwise.
        float ticks = Minecraft.func_71410_x().field_71439_g != null ?
            Minecraft.func_71410_x().field_71439_g.field_70173_aa + partialTicks :
            tile.func_145831_w().func_82737_E() + partialTicks;

        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(0.5, 1.0, 0.5);
        // The item spins one degree per tick, so a full turn takes 360 ticks; the modulo keeps the
        // angle between 0 and 360 as time grows.
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(ticks % 360));
        // Gentle bob
        float bob = MathHelper.func_76126_a(ticks / 14f) * 0.1f + 0.1f;
        // The bob of 0 to 0.2 is applied after the spin, but it only moves along the spin axis, so
        // the item rises straight up instead of swinging sideways.
        matrixStack.func_227861_a_(0, bob, 0);

        // Unlike the glow quads, the item uses the tile's combinedLight, so it darkens with its
        // surroundings.
        Minecraft.func_71410_x().func_175599_af()
            .func_229110_a_(focusStack, ItemCameraTransforms.TransformType.GROUND,
                combinedLight, OverlayTexture.field_229196_a_, matrixStack, buffer);
        matrixStack.func_227865_b_();
    }
}
