/*
 * Screen for the crystallizer container. Rendering darkens the background, lets the parent screen
 * draw the panel, slots and items, then draws the tooltip for the hovered item. The background
 * hook draws the texture centred on screen, and the label hook writes the title and the inventory
 * name.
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

import dratabex.common.container.ContainerCrystalizer;

/**
 * Crystallizer screen: the crystal slot and the player inventory on a 176 by 166 panel.
 */
@OnlyIn(Dist.CLIENT)
public class GuiCrystalizer extends ContainerScreen<ContainerCrystalizer> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("dratabex", "textures/gui/gui_crystalizer.png");

    public GuiCrystalizer(ContainerCrystalizer container, PlayerInventory playerInv, ITextComponent title) {
        super(container, playerInv, title);
        // These sizes centre the texture below and place the inventory label, so they must match
        // the texture and the container's slot layout.
        this.field_146999_f = 176;
        this.field_147000_g = 166;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        this.func_230459_a_(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        this.field_230712_o_.func_243248_b(matrixStack, this.field_230704_d_, 8.0F, 6.0F, 0x404040);
        // The inventory label sits 96 above the panel's bottom, plus 2: with a height of 166 that
        // is y 72.
        this.field_230712_o_.func_243248_b(matrixStack, this.field_213127_e.func_200200_C_(), 8.0F,
                                           (float) (this.field_147000_g - 96 + 2), 0x404040);
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        // Resets the colour to white so the texture is not tinted by colour state left from
        // earlier drawing.
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        // Example: on a screen 480 wide, (480 - 176) / 2 puts the panel's left edge at 152.
        final int x = (this.field_230708_k_ - this.field_146999_f) / 2;
        final int y = (this.field_230709_l_ - this.field_147000_g) / 2;
        this.func_238474_b_(matrixStack, x, y, 0, 0, this.field_146999_f, this.field_147000_g);
    }
}
