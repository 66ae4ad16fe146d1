/*
 * Draws the arcane bore screen: a centered panel, two translated lines of half-size white text,
 * and an arrow that fills and restarts on a 48-tick loop. The arrow is driven only by the local
 * player's tick count and partial ticks. No container state is read, so the animation runs the
 * same whatever the bore is doing.
 */
package dratabex.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.container.ContainerArcaneBore;

@OnlyIn(Dist.CLIENT)
public class GuiArcaneBore extends ContainerScreen<ContainerArcaneBore> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("dratabex", "textures/gui/gui_arcanebore.png");

    public GuiArcaneBore(ContainerArcaneBore container, PlayerInventory playerInv, ITextComponent title) {
        super(container, playerInv, title);
        // Panel size, used both to center the panel and as the size of the texture region drawn.
        this.field_146999_f = 176;
        this.field_147000_g = 141;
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
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        // The push/pop pair limits the translate and the half scale to these two lines. After
        // scaling, the hint's y of 12 lands 6 px below the title, and both start at panel x 112.
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(112.0, 8.0, 0.0);
        matrixStack.func_227862_a_(0.5F, 0.5F, 1.0F);

        String title = new TranslationTextComponent("gui.arcane_bore.title").getString();
        this.field_230712_o_.func_238421_b_(matrixStack, title, 0.0F, 0.0F, 0xFFFFFF);

        String hint = new TranslationTextComponent("gui.arcane_bore.hint").getString();
        this.field_230712_o_.func_238421_b_(matrixStack, hint, 0.0F, 12.0F, 0xFFFFFF);

        matrixStack.func_227865_b_();
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);

        int x = (this.field_230708_k_ - this.field_146999_f) / 2;
        int y = (this.field_230709_l_ - this.field_147000_g) / 2;

        this.func_238474_b_(matrixStack, x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        // Animated progress bar based on client tick and partial ticks.
        int arrowX = x + 46;
        int arrowY = y + 18;
        int arrowWidth = 24;

        // Falls back to tick 0 when there is no player, so the arrow holds a fixed frame.
        int tick = (this.field_230706_i_.field_71439_g != null) ? this.field_230706_i_.field_71439_g.field_70173_aa : 0;
        // Partial ticks smooth the motion between game ticks; e.g. tick 60 plus 0.5 gives 12.5 /
        // 48 ≈ 0.26 of the loop, which is 6 px of the 24-px arrow.
        float cycle = ((tick + partialTicks) % 48.0f) / 48.0f;
        int arrowProgress = (int) (cycle * arrowWidth);
        if (arrowProgress > arrowWidth) arrowProgress = arrowWidth;

        // At the start of each loop the width is 0 and the draw is skipped.
        if (arrowProgress > 0) {
            this.func_238474_b_(matrixStack, arrowX, arrowY, 176, 0, arrowProgress, 17);
        }
    }
}
