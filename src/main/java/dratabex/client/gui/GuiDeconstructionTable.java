/*
 * Draws the deconstruction table screen and turns a click on its aspect slot into a container
 * button press. While the table's break time is above zero, a vertical cell fills from the bottom
 * in step with the table's scaled break time, and a suction frame is drawn. When the table holds
 * an aspect, its tag is drawn at the aspect slot. A click inside that 16x16 slot sends button 1
 * for this container. The draw and click code share ASPECT_X and ASPECT_Y, so the drawn slot and
 * the clickable area stay aligned.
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

import dratabex.client.lib.UtilsFX;
import dratabex.common.container.ContainerDeconstructionTable;
import dratabex.common.tiles.TileDeconstructionTable;

@OnlyIn(Dist.CLIENT)
public class GuiDeconstructionTable extends ContainerScreen<ContainerDeconstructionTable> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("dratabex", "textures/gui/gui_decontable.png");

    // Cell (right side) in gui_decontable.png
    private static final int ESSENCE_U = 176;
    private static final int ESSENCE_V = 45;
    private static final int ESSENCE_W = 16;
    private static final int ESSENCE_H = 64;

    // Suction in gui_decontable.png
    private static final int SUCTION_U = 176;
    private static final int SUCTION_V = 31;
    private static final int SUCTION_W = 14;
    private static final int SUCTION_H = 14;

    // Aspect slot (16x16)
    private static final int ASPECT_X = 64;
    private static final int ASPECT_Y = 48;

    public GuiDeconstructionTable(ContainerDeconstructionTable container, PlayerInventory playerInv, ITextComponent title) {
        super(container, playerInv, title);
        // Panel size, used to center the panel and as the texture region drawn.
        this.field_146999_f = 176;
        this.field_147000_g = 166;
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
        this.field_230712_o_.func_243248_b(matrixStack, this.field_230704_d_, 8.0f, 6.0f, 4210752);
        this.field_230712_o_.func_243248_b(matrixStack, this.field_213127_e.func_200200_C_(), 8.0f, 74.0f, 4210752);
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);

        int k = (this.field_230708_k_ - this.field_146999_f) / 2;
        int l = (this.field_230709_l_ - this.field_147000_g) / 2;

        RenderSystem.enableBlend();
        this.func_238474_b_(matrixStack, k, l, 0, 0, this.field_146999_f, this.field_147000_g);

        TileDeconstructionTable table = this.field_147002_h.getTable();
        // The table can be null, so it is checked before each use.
        if (table != null && table.breaktime > 0) {
            // Vertical cell
            int progress = table.getBreakTimeScaled(ESSENCE_H);
            if (progress > 0) {
                int barX = k + 93;
                int barY = l + 15 + (ESSENCE_H - progress);
                // Fill from the bottom up
                func_238474_b_(matrixStack, barX, barY, ESSENCE_U, ESSENCE_V + (ESSENCE_H - progress), 9, progress);
            }


            // Suction frame
            int sucX = k + 64+1;
            int sucY = l + 34;
            this.func_238474_b_(matrixStack, sucX, sucY, SUCTION_U, SUCTION_V, SUCTION_W, SUCTION_H);
        }

        if (table != null && table.aspect != null) {
            UtilsFX.drawTag(k + ASPECT_X, l + ASPECT_Y, table.aspect);
            // Binds the panel texture again after the tag, so later draws take from it.
            this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        }

        RenderSystem.disableBlend();
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        int gx = (this.field_230708_k_ - this.field_146999_f) / 2;
        int gy = (this.field_230709_l_ - this.field_147000_g) / 2;

        int mx = (int) mouseX - (gx + ASPECT_X);
        int my = (int) mouseY - (gy + ASPECT_Y);

        TileDeconstructionTable table = this.field_147002_h.getTable();

        // The mouse button is not checked, so any button on the slot triggers the press.
        if (mx >= 0 && my >= 0 && mx < 16 && my < 16 && table != null && table.aspect != null) {
            // Reports button 1 for this container through the client-side controller; returning
            // true keeps the click from the superclass, so nothing underneath gets it.
            this.field_230706_i_.field_71442_b.func_78756_a(this.field_147002_h.field_75152_c, 1);
            return true;
        }

        return super.func_231044_a_(mouseX, mouseY, button);
    }
}
