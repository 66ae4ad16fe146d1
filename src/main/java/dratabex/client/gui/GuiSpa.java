/*
 * Draws the spa screen from the TileSpa the container exposes: a fluid tank gauge, a mix toggle
 * indicator, a text label for the mix state and a tooltip over the tank with the fluid's name and
 * amount. The tank fill is drawn by tiling the fluid's still sprite from the block atlas, tinted
 * with the fluid's color. After that the screen texture is rebound for the gauge overlay. Clicking
 * the 14x14 indicator sends button id 1 for the container's window and plays a click sound. Every
 * part that reads the spa is skipped when the container returned null.
 */
package dratabex.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.FluidStack;

import dratabex.common.container.ContainerSpa;
import dratabex.common.tiles.TileSpa;

@OnlyIn(Dist.CLIENT)
public class GuiSpa extends ContainerScreen<ContainerSpa> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex",
                                                                         "textures/gui/gui_spa.png");
    /**
     * May be null; each draw path checks it before use.
     */
    private TileSpa spa;

    public GuiSpa(ContainerSpa container, PlayerInventory playerInventory, ITextComponent title) {

        super(container, playerInventory, title);
        this.spa = container.getSpa();
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {

        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        this.func_230459_a_(matrixStack, mouseX, mouseY);
        if (this.spa != null) {
            final int baseX = this.field_147003_i;
            final int baseY = this.field_147009_r;
            // The tank area is 16x64 at (66, 18) from the screen's corner, the same box the
            // background fills.
            final int relX = mouseX - (baseX + 66);
            final int relY = mouseY - (baseY + 18);
            if (relX >= 0 && relY >= 0 && relX < 16 && relY < 64) {
                final FluidStack fluid = this.spa.tank.getFluid();
                if (!fluid.isEmpty()) {
                    final List<ITextComponent> tooltip = new ArrayList<>();
                    tooltip.add(fluid.getDisplayName());
                    tooltip.add(new StringTextComponent(
                            fluid.getAmount() + " / " + this.spa.tank.getCapacity() + " mb"));
                    // Drawn after the slot tooltips, so over the tank it appears on top.
                    this.func_243308_b(matrixStack, tooltip, mouseX, mouseY);
                }
            }
        }
    }

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {

        this.field_230712_o_.func_243248_b(matrixStack, this.field_230704_d_, 8.0F, 6.0F, 0x404040);
        this.field_230712_o_.func_243248_b(matrixStack, this.field_213127_e.func_200200_C_(), 8.0F,
                                           this.field_147000_g - 94, 0x404040);
        if (this.spa != null) {
            final ITextComponent mixState = new TranslationTextComponent(this.spa.getMix() ? "text.spa.mix.true"
                                                                                           : "text.spa.mix.false");
            final int textWidth = this.field_230712_o_.func_238414_a_(mixState);
            // Centered on x 74: a 40-pixel label starts at 74 - 20 = 54, at y 84.
            this.field_230712_o_.func_243248_b(matrixStack, mixState, 74.0F - (float) textWidth / 2.0F, 84.0F,
                                               0x404040);
        }
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {

        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        final int left = (this.field_230708_k_ - this.field_146999_f) / 2;
        final int top = (this.field_230709_l_ - this.field_147000_g) / 2;
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        this.func_238474_b_(matrixStack, left, top, 0, 0, this.field_146999_f, this.field_147000_g);
        if (this.spa != null) {
            final int tankX = left + 66;
            final int tankY = top + 18;
            final int tankW = 16;
            final int tankH = 64;
            if (this.spa.tank.getFluidAmount() > 0) {
                final FluidStack fluid = this.spa.tank.getFluid();
                if (!fluid.isEmpty()) {
                    // Fill fraction, clamped to 0..1. A tank holding 3000 of 8000 gives 0.375,
                    // which is a 24-pixel column starting 40 pixels down the tank.
                    float bar = (float) this.spa.tank.getFluidAmount() / (float) this.spa.tank.getCapacity();
                    if (bar < 0.0F) {
                        bar = 0.0F;
                    }
                    if (bar > 1.0F) {
                        bar = 1.0F;
                    }
                    final int fluidHeight = (int) (tankH * bar);
                    this.renderFluid(matrixStack, fluid, tankX, tankY + (tankH - fluidHeight), tankW, fluidHeight);
                    // renderFluid leaves the block atlas bound and may tint, so the screen texture
                    // and a white color are restored before the overlay.
                    this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
                    RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
                }
            }
            // Tank gauge overlay drawn on top of the fluid
            this.func_238474_b_(matrixStack, tankX, tankY, 176, 45, tankW, tankH);
            final int indX = left + 88;
            final int indY = top + 34;
            // The indicator image is chosen by mix state: row 17 of the texture when on, row 31
            // when off.
            if (this.spa.getMix()) {
                this.func_238474_b_(matrixStack, indX, indY, 176, 17, 14, 14);
            } else {
                this.func_238474_b_(matrixStack, indX, indY, 176, 31, 14, 14);
            }
        }
        RenderSystem.disableBlend();
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {

        final int gx = (this.field_230708_k_ - this.field_146999_f) / 2;
        final int gy = (this.field_230709_l_ - this.field_147000_g) / 2;
        final int relX = (int) mouseX - (gx + 88);
        final int relY = (int) mouseY - (gy + 34);
        // The hit test matches the indicator drawn at (88, 34). It does not depend on the spa, so
        // button id 1 is sent whenever that box is clicked.
        if (relX >= 0 && relY >= 0 && relX < 14 && relY < 14) {
            this.field_230706_i_.field_71442_b.func_78756_a(this.field_147002_h.field_75152_c, 1);
            this.playButtonClick();
        }
        // Always forwarded so slot clicks keep working.
        return super.func_231044_a_(mouseX, mouseY, button);
    }

    private void playButtonClick() {

        if (this.field_230706_i_.field_71439_g != null) {
            this.field_230706_i_.field_71439_g.func_184185_a(SoundEvents.field_187909_gi, 0.4F, 1.0F);
        }
    }

    /**
     * Fills a width x height box with the fluid's still texture. Nothing is drawn for an empty
     * fluid, a height of 0 or less, or a fluid without a still texture.
     */
    private void renderFluid(MatrixStack matrixStack, FluidStack fluid, int x, int y, int width, int height) {

        if (fluid.isEmpty() || height <= 0) {
            return;
        }
        final FluidAttributes attr = fluid.getFluid().getAttributes();
        final ResourceLocation still = attr.getStillTexture(fluid);
        if (still == null) {
            return;
        }
        // Looks up the sprite in the block atlas, which is also the texture bound for drawing.
        final TextureAtlasSprite sprite = Minecraft.func_71410_x().func_228015_a_(PlayerContainer.field_226615_c_)
                .apply(still);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(AtlasTexture.field_110575_b);
        final int color = attr.getColor(fluid);
        // The color is read as ARGB bytes; an alpha byte of 0 is treated as fully opaque so colors
        // given without alpha still show.
        final float red = (float) (color >> 16 & 255) / 255.0F;
        final float green = (float) (color >> 8 & 255) / 255.0F;
        final float blue = (float) (color & 255) / 255.0F;
        float alpha = (float) (color >> 24 & 255) / 255.0F;
        if (alpha <= 0.0F) {
            alpha = 1.0F;
        }
        RenderSystem.color4f(red, green, blue, alpha);
        // Tile the sprite in 16x16 pieces, filling from the bottom up
        for (int drawn = 0; drawn < height; drawn += 16) {
            final int sliceH = Math.min(16, height - drawn);
            for (int w = 0; w < width; w += 16) {
                final int sliceW = Math.min(16, width - w);
                // Each row is placed from the bottom: for height 24 the first pass draws 16 rows
                // at y + 8 and the second draws the remaining 8 at y.
                this.func_238470_a_(matrixStack, x + w, y + (height - drawn - sliceH), this.func_230927_p_(), sliceW,
                                    sliceH, sprite);
            }
        }
        // Resets the tint so later draws are not colored.
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
