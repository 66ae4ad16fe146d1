/*
 * Draws the arcane workbench screen: the centered panel, and, when the table's contents match an
 * arcane recipe, a tag for each primal aspect the recipe costs, at up to six fixed spots. Slot 9
 * of the table is read as the wand. With a wand there, each cost is scaled by the wand's
 * consumption modifier, and the tag turns fully opaque once the wand holds enough; the other tags
 * pulse. If the wand's check on the whole cost fails, a half-size centered notice is drawn at the
 * right.
 */
package dratabex.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.client.lib.UtilsFX;
import dratabex.common.container.ContainerArcaneWorkbench;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.lib.crafting.DratabexCraftingManager;
import dratabex.common.tiles.TileArcaneWorkbench;

@OnlyIn(Dist.CLIENT)
public class GuiArcaneWorkbench extends ContainerScreen<ContainerArcaneWorkbench> {

	private final static ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/gui/gui_arcaneworkbench.png");

	private final TileArcaneWorkbench tileEntity;
	private final PlayerInventory playerInv;

	/**
	 * Centers of the six tag spots in panel space; a primal's position in the list picks its spot,
	 * and 8 is taken off each axis when drawing.
	 */
	private final int[][] aspectLocs = { { 72, 21 }, { 24, 43 }, { 24, 102 }, { 72, 124 }, { 120, 102 }, { 120, 43 } };

	private final ArrayList<Aspect> primals;

	public GuiArcaneWorkbench(ContainerArcaneWorkbench container, PlayerInventory playerInv, ITextComponent name) {
		super(container, playerInv, name);
		this.primals = Aspect.getPrimalAspects();
		this.tileEntity = container.tileEntity();
		this.playerInv = playerInv;

		field_146999_f = 190;
		field_147000_g = 234;
	}

	/**
	 * Draws nothing, so no title or inventory label appears on this screen.
	 */
	@Override
	protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
	}

	@Override
	protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);

		field_230706_i_.func_110434_K().func_110577_a(TEXTURE);

		int x = (field_230708_k_ - field_146999_f) / 2;
		int y = (field_230709_l_ - field_147000_g) / 2;

		RenderSystem.enableBlend();
		func_238474_b_(matrixStack, x, y, 0, 0, field_146999_f, field_147000_g);
		RenderSystem.disableBlend();

		ItemWandCasting wand = null;
		// An empty slot or any non-wand item leaves wand null, and the tags are then drawn without
		// the enough-mana check.
		ItemStack wandStack = tileEntity.func_70301_a(9);
		if (!wandStack.func_190926_b() && wandStack.func_77973_b() instanceof ItemWandCasting) {
			wand = (ItemWandCasting) wandStack.func_77973_b();
		}

		AspectList cost = null;
		// The recipe lookup runs twice each frame: once to test for a match and once to get its
		// aspect cost.
		if (!(DratabexCraftingManager.findMatchingArcaneRecipe(this.tileEntity, this.playerInv.field_70458_d) == null)) {

			cost = DratabexCraftingManager.findMatchingArcaneRecipeAspects(this.tileEntity, this.playerInv.field_70458_d);
			int count = 0;
			for (Aspect primal : primals) {

				float amt = cost.getAmount(primal);

				if (cost.getAmount(primal) > 0) {

					// Alpha pulses between about 0.1 and 0.5 with the player's tick count, because
					// the sine times 0.2 minus 0.2 stays within -0.4 to 0; each spot is shifted by
					// 10 ticks so the tags don't pulse together.
					float alpha = 0.5F + (MathHelper.func_76126_a((this.playerInv.field_70458_d.field_70173_aa + count * 10) / 2f) * 0.2F - 0.2F);
					if (wand != null) {
						amt *= wand.getConsumptionModifier(wandStack, playerInv.field_70458_d, primal, true);
						// The cost is compared at 100 times its value; e.g. a modified cost of 2.5
						// needs at least 250 stored for a solid tag.
						if (amt * 100 <= wand.getMana(wandStack, primal)) {
							alpha = 1F;
						}
					}

					UtilsFX.drawTag(x + aspectLocs[count][0] - 8, y + aspectLocs[count][1] - 8, primal, amt, 0, 0.0D, 771, alpha, false);
				}
				// count advances for every primal, costed or not, so each aspect keeps its own
				// spot; the break stops after six because only six spots exist.
				count++;

				if (count > 5)
					break;

			}
		}

		// The notice is drawn only when a wand is present, a recipe cost was found, and the wand's
		// check on that cost returns false.
		if ((wand != null) && (cost != null) && (!wand.consumeAllManaCrafting(wandStack, this.playerInv.field_70458_d, cost, false))) {
			RenderSystem.pushMatrix();

			float dim = 0.33F;
			RenderSystem.color4f(dim, dim, dim, 0.66F);

			RenderSystem.popMatrix();

			matrixStack.func_227860_a_();
			matrixStack.func_227861_a_((double) (x + 168), (double) (y + 46), 0.0D);
			matrixStack.func_227862_a_(0.5F, 0.5F, 1.0F);

			String text = new TranslationTextComponent("gui.dratabex.insufficient_mana").getString();
			// Half the text width is used as a negative x, so the text is centered on x + 168; the
			// pop below undoes the translate and scale.
			int ll = field_230712_o_.func_78256_a(text) / 2;
			field_230712_o_.func_238421_b_(matrixStack, text, -ll, 0, 15625838);
			matrixStack.func_227865_b_();
		}
	}

	@Override
	public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
		func_230446_a_(matrixStack);
		super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
		func_230459_a_(matrixStack, mouseX, mouseY);
	}
}
