/*
 * Draws the harness screen: a background with two vertical 64-pixel gauges, one for the remaining
 * durability of the held harness and one for the fill of the item in the container's first input
 * slot. The constructor records the player's selected hotbar slot, and every frame reads the stack
 * in that slot. If that slot becomes empty, the background pass sets pendingClose instead of
 * drawing, and the next tick closes the screen. The foreground pass draws both labels and a marker
 * over that hotbar slot. Both gauges go through drawVerticalGauge, which clamps a ratio to 0..1
 * and fills from the bottom up.
 */
package dratabex.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.container.ContainerHoverHarness;

@OnlyIn(Dist.CLIENT)
public class GuiHoverHarness extends ContainerScreen<ContainerHoverHarness> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex",
                                                                         "textures/gui/guihoverharness.png");
    /**
     * Hotbar index taken when the screen opened; every later read of the harness uses this index,
     * not the player's current selection.
     */
    private final int blockSlot;
    /**
     * Set by the background pass, then cleared and acted on by the tick.
     */
    private boolean pendingClose;

    public GuiHoverHarness(final ContainerHoverHarness container, final PlayerInventory playerInventory,
                           final ITextComponent title) {

        super(container, playerInventory, title);
        this.blockSlot = playerInventory.field_70461_c;

        this.field_146999_f = 176;
        this.field_147000_g = 166;
        this.field_238742_p_ = 8;
        this.field_238743_q_ = 6;
        this.field_238744_r_ = 8;
        // The player inventory label sits 94 pixels above the bottom: 166 - 94 = 72.
        this.field_238745_s_ = this.field_147000_g - 94;
    }

    @Override
    public void func_231023_e_() {

        super.func_231023_e_();

        // Closing is deferred to the tick because it is requested while rendering
        if (this.pendingClose) {
            // Cleared before closing so a later tick cannot request the close a second time.
            this.pendingClose = false;
            this.func_231175_as__();
        }
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {

        // Dims the world behind, draws the container, then draws hovered-slot tooltips last so
        // they sit on top.
        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        this.func_230459_a_(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {

        this.field_230712_o_.func_243248_b(matrixStack, this.field_230704_d_, (float) this.field_238742_p_,
                                           (float) this.field_238743_q_, 0x404040);
        this.field_230712_o_.func_243248_b(matrixStack, this.field_213127_e.func_200200_C_(), (float) this.field_238744_r_,
                                           (float) this.field_238745_s_, 0x404040);

        // Mark the hotbar slot holding the harness so it is not moved
        this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        final float savedZLevel = this.func_230927_p_();
        // A z offset of 200 lifts the marker above item icons already drawn in the slot; the saved
        // value is restored afterwards so later drawing is unaffected.
        this.func_230926_e_(200);
        RenderSystem.enableBlend();
        // Marker x follows the 18-pixel slot spacing from the 8-pixel margin, so slot 3 gives 8 +
        // 54 + 1 = 63; y 143 is the hotbar row, and a 14x14 patch is taken from texture (176, 31).
        this.func_238474_b_(matrixStack, 8 + this.blockSlot * 18 + 1, 143, 176, 31, 14, 14);
        RenderSystem.disableBlend();
        this.func_230926_e_((int) savedZLevel);
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {

        // With the harness gone nothing is drawn this frame, and the early return skips both the
        // enable and the disable of blending.
        if (this.field_230706_i_.field_71439_g != null && this.field_230706_i_.field_71439_g.field_71071_by.field_70462_a.get(
                this.blockSlot).func_190926_b()) {
            this.pendingClose = true;
            return;
        }
        this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        final int x = (this.field_230708_k_ - this.field_146999_f) / 2;
        final int y = (this.field_230709_l_ - this.field_147000_g) / 2;
        this.func_238474_b_(matrixStack, x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        // The player can be null outside a world, in which case the empty stack leaves the gauge
        // at zero.
        final ItemStack harness = this.field_230706_i_.field_71439_g != null ? this.field_230706_i_.field_71439_g.field_71071_by.field_70462_a.get(
                this.blockSlot) : ItemStack.field_190927_a;
        float durabilityRatio = 0.0F;
        // Items with a max damage of 0 keep ratio 0, which avoids a division by zero; with max 250
        // and damage 50 the ratio is 1 - 50/250 = 0.8.
        if (!harness.func_190926_b() && harness.func_77958_k() > 0) {
            durabilityRatio = 1.0F - (float) harness.func_77952_i() / (float) harness.func_77958_k();
        }
        this.drawVerticalGauge(matrixStack, x + 26, y + 18, durabilityRatio);

        // The jar is read from slot 0 of the container's input inventory.
        final ItemStack jar = this.field_147002_h.input.func_70301_a(0);
        float manaRatio = 0.0F;
        if (!jar.func_190926_b()) {
            int stored = 0;
            int max = 0;
            // The jar's fill level may be stored under any of several tag names
            if (jar.func_77942_o()) {
                final CompoundNBT tag = jar.func_77978_p();
                if (tag.func_74764_b("Amount")) {
                    stored = tag.func_74762_e("Amount");
                } else if (tag.func_74764_b("stored")) {
                    stored = tag.func_74762_e("stored");
                }
                if (tag.func_74764_b("Max")) {
                    max = tag.func_74762_e("Max");
                } else if (tag.func_74764_b("Capacity")) {
                    max = tag.func_74762_e("Capacity");
                } else if (tag.func_74764_b("max")) {
                    max = tag.func_74762_e("max");
                }
            }
            // Without a usable maximum the jar is measured against 64, so a stored value of 16
            // gives 0.25.
            if (max <= 0) {
                max = 64;
            }
            // Values above the maximum are capped at 1 here; negative stored amounts are left to
            // the gauge's clamp.
            manaRatio = max > 0 ? Math.min(1.0F, (float) stored / (float) max) : 1.0F;
        }
        this.drawVerticalGauge(matrixStack, x + 134, y + 18, manaRatio);
        RenderSystem.disableBlend();
    }

    /**
     * Draws a bar 16 pixels wide and up to 64 tall whose top edge drops as the ratio falls, with
     * its image taken from column 176 starting at row 45.
     */
    private void drawVerticalGauge(final MatrixStack matrixStack, final int x, final int y, float ratio) {

        if (ratio < 0.0F) {
            ratio = 0.0F;
        }
        if (ratio > 1.0F) {
            ratio = 1.0F;
        }
        // Truncates, so 0.5 gives 32 pixels drawn from y + 32 with texture row 45 + 32 = 77; any
        // ratio under 1/64 draws nothing.
        final int filled = (int) (64.0F * ratio);
        if (filled <= 0) {
            return;
        }
        this.func_238474_b_(matrixStack, x, y + (64 - filled), 176, 45 + (64 - filled), 16, filled);
    }
}
