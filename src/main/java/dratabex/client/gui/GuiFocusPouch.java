/*
 * Draws the focus pouch screen: the full 175x232 panel texture and a 16x16 overlay, taken from
 * texture position 240,0, over whichever hotbar slot the container reports as blocked. No labels
 * are drawn, and key presses go straight to the superclass.
 */
package dratabex.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.container.ContainerFocusPouch;

/**
 * GUI renderer for the FocusPouch.
 */
@OnlyIn(Dist.CLIENT)
public class GuiFocusPouch extends ContainerScreen<ContainerFocusPouch> {

	private static final ResourceLocation TEXTURE =
		new ResourceLocation("dratabex", "textures/gui/gui_focuspouch.png");

	public GuiFocusPouch(ContainerFocusPouch container, PlayerInventory playerInv, ITextComponent title) {
		super(container, playerInv, title);

		this.field_146999_f = 175;
		this.field_147000_g = 232;
	}

	@Override
	public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
		// Draw order matters: the first call paints beneath the superclass's drawing and the last
		// on top of it.
		this.func_230446_a_(matrixStack);
		super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
		this.func_230459_a_(matrixStack, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
		if (this.field_230706_i_ != null && this.field_230706_i_.field_71439_g != null) {
		}

		RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);

		this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);

		int x = (this.field_230708_k_ - this.field_146999_f) / 2;
		int y = (this.field_230709_l_ - this.field_147000_g) / 2;

		// Draw the whole background (pouch inventory + player inventory + hotbar)
		this.func_238474_b_(matrixStack, x, y, 0, 0, this.field_146999_f, this.field_147000_g);

		// Render the "blocked" overlay texture at the hotbar slot position
		this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);

		// Only indexes 0 to 8 draw the overlay, so a negative index from the container shows
		// nothing.
		int bs = this.field_147002_h.getBlockedHotbarSlot();
		if (bs >= 0 && bs < 9) {
			// Overlay cell located in UI at 240,0 (16x16)
			this.func_238474_b_(matrixStack, this.field_147003_i + 8 + bs * 18, this.field_147009_r + 209, 240, 0, 16, 16);
		}
	}

	@Override
	protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
		// No foreground labels are drawn.
	}

	@Override
	public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
		return super.func_231046_a_(keyCode, scanCode, modifiers);
	}

}
