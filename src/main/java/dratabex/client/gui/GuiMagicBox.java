/*
 * Shows a chest-style container screen using the vanilla 54-slot chest texture, cut so that only
 * three slot rows sit above the player inventory. Rendering dims the world, lets the base screen
 * draw slots and items, then shows hovered tooltips. The foreground pass draws the title and the
 * inventory label at fixed positions. The screen reports that it does not pause the game.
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

import dratabex.common.container.ContainerMagicBox;

@OnlyIn(Dist.CLIENT)
public class GuiMagicBox extends ContainerScreen<ContainerMagicBox> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft",
                                                                         "textures/gui/container/generic_54.png");

    public GuiMagicBox(ContainerMagicBox container, PlayerInventory playerInventory, ITextComponent title) {

        super(container, playerInventory, title);

        this.field_146999_f = 176;
        // 168 tall to hold the two texture strips drawn below, 71 + 96 rows.
        this.field_147000_g = 168;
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
        // The inventory label's y is 168 - 96 + 2 = 74, just above the player slots.
        this.field_230712_o_.func_243248_b(matrixStack, this.field_213127_e.func_200200_C_(), 8.0F,
                                           (float) (this.field_147000_g - 96 + 2), 0x404040);
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {

        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        final int x = (this.field_230708_k_ - this.field_146999_f) / 2;
        final int y = (this.field_230709_l_ - this.field_147000_g) / 2;
        // Top rows of the chest texture, then the player inventory part
        this.func_238474_b_(matrixStack, x, y, 0, 0, this.field_146999_f, 71);
        // Source row 126 is where the player inventory section starts in the chest texture;
        // drawing it at y + 71 skips the slot rows that are not used.
        this.func_238474_b_(matrixStack, x, y + 71, 0, 126, this.field_146999_f, 96);
    }

    @Override
    public boolean func_231177_au__() {

        // Returning false means opening this screen does not pause a single-player game.
        return false;
    }
}
