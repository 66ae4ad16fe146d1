/*
 * Draws the alchemy furnace screen on the client: a centered panel texture, then a flame, a
 * progress arrow and a mana bar. The sizes of the three gauges are worked out each frame from the
 * container's burn time and mana values. Furnace state is only read through the container's
 * getters and is never changed here. Each gauge copies a strip from the same texture, at texture x
 * 176, over the panel.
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

import dratabex.common.container.ContainerAlchemyFurnace;

@OnlyIn(Dist.CLIENT)
public class GuiAlchemyFurnace extends ContainerScreen<ContainerAlchemyFurnace> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/gui/gui_alchemyfurnace.png");

    // Full burn duration in ticks
    private static final int BURN_TOTAL = 40;

    // Flame segment position
    private static final int FLAME_X = 56;
    private static final int FLAME_Y = 53;

    // Arrow position
    private static final int ARROW_X = 79;
    private static final int ARROW_Y = 35;

    // Mana bar position (right side)
    private static final int CELL_X = 152;
    private static final int CELL_Y = 17;

    public GuiAlchemyFurnace(ContainerAlchemyFurnace container, PlayerInventory playerInv, ITextComponent title) {
        super(container, playerInv, title);
        // Panel size: the background method centers the panel with it and copies a region this
        // size from the texture's top-left corner.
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
        this.field_230712_o_.func_243248_b(matrixStack, this.field_230704_d_, 8.0f, 6.0f, 4210752);
        this.field_230712_o_.func_243248_b(matrixStack, this.field_213127_e.func_200200_C_(), 8.0f, 74.0f, 4210752);
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);

        // Top-left corner of the centered panel; e.g. a 400-wide screen gives (400 - 176) / 2 =
        // 112.
        int x = (this.field_230708_k_ - this.field_146999_f) / 2;
        int y = (this.field_230709_l_ - this.field_147000_g) / 2;

        this.func_238474_b_(matrixStack, x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        RenderSystem.enableBlend();

        int burnTime = this.field_147002_h.getBurnTime();
        boolean burning = burnTime > 0;

        if (burning) {
            // The flame shrinks as burn time runs out: burnTime 20 gives 20 * 14 / 40 = 7 px. The
            // floor of 1 keeps a sliver visible while any burn time is left, since burnTime 2
            // would give 28 / 40 = 0.
            int flameScaled = (burnTime * 14) / BURN_TOTAL; // 0..14
            if (flameScaled < 1) flameScaled = 1;
            if (flameScaled > 14) flameScaled = 14;

            // The missing height is added on both screen and texture, so the flame is cut from its
            // top and stays anchored at its bottom edge; at 7 px it starts 7 rows down, at texture
            // v 24.
            int flameOffset = 14 - flameScaled;
            this.func_238474_b_(matrixStack,
                    x + FLAME_X,
                    y + FLAME_Y + flameOffset,
                    176,
                    17 + flameOffset,
                    14,
                    flameScaled);
        }

        if (burning) {
            // The arrow grows as burn time falls: burnTime 30 gives (10 * 24) / 40 = 6 px, while
            // burnTime 40 gives 0 and nothing is drawn.
            int cookProgress = ((BURN_TOTAL - burnTime) * 24) / BURN_TOTAL;
            if (cookProgress < 0) cookProgress = 0;
            if (cookProgress > 24) cookProgress = 24;

            if (cookProgress > 0) {
                this.func_238474_b_(matrixStack,
                        x + ARROW_X,
                        y + ARROW_Y,
                        176,
                        0,
                        cookProgress,
                        17);
            }
        }

        int mana = this.field_147002_h.getManaAmount();
        int maxMana = this.field_147002_h.getMaxMana();

        // The maxMana check avoids dividing by zero, and with no mana the bar is skipped.
        if (mana > 0 && maxMana > 0) {
            // A full bar is 64 px tall: 250 of 1000 mana gives 16 px, drawn 48 rows down at
            // texture v 45 + 48 = 93, so it fills from the bottom.
            int cellScaled = (mana * 64) / maxMana;
            if (cellScaled < 0) cellScaled = 0;
            if (cellScaled > 64) cellScaled = 64;

            if (cellScaled > 0) {
                int cellOffset = 64 - cellScaled;
                this.func_238474_b_(matrixStack,
                        x + CELL_X,
                        y + CELL_Y + cellOffset,
                        176,
                        45 + cellOffset,
                        16,
                        cellScaled);
            }
        }

        // Turns blending back off so it does not stay on for whatever draws after this method.
        RenderSystem.disableBlend();
    }
}
