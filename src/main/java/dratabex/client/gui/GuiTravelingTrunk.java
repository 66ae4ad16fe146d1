/*
 * Screen for a ContainerTravelingTrunk that draws the trunk texture, the trunk's name and a
 * bottom-up health gauge, and adds two buttons that send ids 1 and 2 with the container's window
 * id through func_78756_a. Which button gets field_230693_o_ set follows the trunk's getStay()
 * value, refreshed after each click, on init and on every background draw. When the trunk is no
 * longer alive (func_70089_S false), the background draw only raises pendingClose; the next
 * func_231023_e_ call then closes the screen, and that close also clears the trunk's open flag.
 */
package dratabex.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.container.ContainerTravelingTrunk;
import dratabex.common.entities.golems.EntityTravelingTrunk;

@OnlyIn(Dist.CLIENT)
public class GuiTravelingTrunk extends ContainerScreen<ContainerTravelingTrunk> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/gui/guitrunkbase.png");
    /**
     * Taken from the container once and may be null, so every use below checks it first.
     */
    private final EntityTravelingTrunk trunk;
    private Button stayButton;
    private Button followButton;
    /**
     * Set by the background draw for a trunk that is no longer alive, and read and cleared by
     * func_231023_e_, which does the actual close.
     */
    private boolean pendingClose;

    public GuiTravelingTrunk(ContainerTravelingTrunk container, PlayerInventory playerInv, ITextComponent title) {
        super(container, playerInv, title);
        this.trunk = container.getTrunk();
        // 200 is the vertical size that the centering math in func_231160_c_ and the background
        // draw subtract from field_230709_l_. The next four values are where func_230451_b_ draws
        // the trunk name (8, 6) and the second label (8, 108).
        this.field_147000_g = 200;
        this.field_238742_p_ = 8;
        this.field_238743_q_ = 6;
        this.field_238744_r_ = 8;
        this.field_238745_s_ = 108;
    }

    @Override
    public void func_231023_e_() {
        super.func_231023_e_();
        if (pendingClose) {
            pendingClose = false;
            this.func_231175_as__();
        }
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        int guiLeft = (this.field_230708_k_ - this.field_146999_f) / 2;
        int guiTop = (this.field_230709_l_ - this.field_147000_g) / 2;
        // The buttons sit 22 pixels above the panel's top edge, which is the 20-pixel button
        // height plus a 2-pixel gap.
        int btnY = guiTop - 22;

        // Stay button: sends button id 1 to the container
        stayButton = this.func_230480_a_(new Button(guiLeft, btnY, 50, 20, new TranslationTextComponent("entity.trunk.stay"),
                btn -> {
                    this.field_230706_i_.field_71442_b.func_78756_a(this.field_147002_h.field_75152_c, 1);
                    updateButtonStates();
                }));

        // Follow button: sends button id 2 to the container
        followButton = this.func_230480_a_(
                new Button(guiLeft + 54, btnY, 50, 20, new TranslationTextComponent("entity.trunk.move"), btn -> {
                    this.field_230706_i_.field_71442_b.func_78756_a(this.field_147002_h.field_75152_c, 2);
                    updateButtonStates();
                }));

        updateButtonStates();
    }

    /**
     * Sets field_230693_o_ true on exactly one button. When getStay() is true only the follow
     * button gets true; otherwise only the stay button does. A null trunk leaves both as they were
     * built.
     */
    private void updateButtonStates() {
        if (trunk != null) {
            boolean staying = trunk.getStay();
            stayButton.field_230693_o_ = !staying;
            followButton.field_230693_o_ = staying;
        }
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        this.func_230459_a_(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        String name;
        if (trunk != null) {
            name = trunk.func_200200_C_().getString();
        } else {
            // No trunk entity available: fall back to the default name
            name = new TranslationTextComponent("entity.dratabex.pack_mimic").getString();
        }
        this.field_230712_o_.func_238421_b_(matrixStack, name, this.field_238742_p_, this.field_238743_q_, 0x404040);
        this.field_230712_o_.func_243248_b(matrixStack, this.field_213127_e.func_200200_C_(), this.field_238744_r_,
                this.field_238745_s_, 0x404040);
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX,
            int mouseY) {
        // Returns before the texture is bound, so nothing of the panel is drawn in the frame in
        // which the close is queued.
        if (trunk != null && !trunk.func_70089_S()) {
            pendingClose = true;
            return;
        }

        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        RenderSystem.enableBlend();

        int left = (this.field_230708_k_ - this.field_146999_f) / 2;
        int top = (this.field_230709_l_ - this.field_147000_g) / 2;
        this.func_238474_b_(matrixStack, left, top, 0, 0, this.field_146999_f, this.field_147000_g);

        // Health bar, 16x64, filled from the bottom up using the texture part at (176, 45)
        if (trunk != null) {
            // Dividing by at least 1 avoids a zero or tiny maximum, and the clamps below keep the
            // ratio in 0..1. For example, 15 of 20 gives 0.75.
            float hpRatio = trunk.func_110143_aJ() / Math.max(1f, trunk.func_110138_aP());
            if (hpRatio < 0) {
                hpRatio = 0;
            }
            if (hpRatio > 1) {
                hpRatio = 1;
            }

            int gaugeX = left + 152;
            int gaugeY = top + 16;

            int gaugeW = 16;
            int gaugeH = 64;

            int filledH = (int) (gaugeH * hpRatio);
            // Continuing the example, 0.75 gives filledH 48 and yOffset 16. The bar covers the
            // lower 48 of the 64 rows, and the texture source is shifted by the same 16, so the
            // bar's bottom lines up with the bottom of the texture part.
            int yOffset = gaugeH - filledH;

            this.func_238474_b_(matrixStack, gaugeX, gaugeY + yOffset, 176, 45 + yOffset, gaugeW, filledH);
        }

        RenderSystem.disableBlend();
        // Runs every frame, so the button states follow getStay() changes that happen while the
        // screen is open.
        updateButtonStates();
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }

    @Override
    public void func_231175_as__() {
        if (this.trunk != null) {
            // Any close through this method, including the queued one, clears the trunk's open
            // flag before the parent close runs.
            this.trunk.setOpen(false);
        }
        super.func_231175_as__();
    }
}
