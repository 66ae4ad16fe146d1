// Stand-in for net.minecraft.client.gui.screen.inventory.ContainerScreen (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Centres the panel on init; render runs the background layer, the widgets, then the foreground layer.
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.text.ITextComponent;

public abstract class ContainerScreen<T extends net.minecraft.inventory.container.Container> extends net.minecraft.client.gui.screen.Screen implements net.minecraft.client.gui.IHasContainer<T> {
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected final T field_147002_h;
    protected final PlayerInventory field_213127_e;
    protected int field_147003_i;
    protected int field_147009_r;
    protected int field_238742_p_;
    protected int field_238743_q_;
    protected int field_238744_r_;
    protected int field_238745_s_;

    public ContainerScreen(T container, PlayerInventory playerInventory, ITextComponent title) {
        super(title);
        this.field_147002_h = container;
        this.field_213127_e = playerInventory;
        this.field_238742_p_ = 8;
        this.field_238743_q_ = 6;
        this.field_238744_r_ = 8;
        this.field_238745_s_ = this.field_147000_g - 94;
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        this.field_147003_i = (this.field_230708_k_ - this.field_146999_f) / 2;
        this.field_147009_r = (this.field_230709_l_ - this.field_147000_g) / 2;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230450_a_(matrixStack, partialTicks, mouseX, mouseY);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(this.field_147003_i, this.field_147009_r, 0.0D);
        this.func_230451_b_(matrixStack, mouseX, mouseY);
        matrixStack.func_227865_b_();
    }

    protected abstract void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY);

    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        // Only the title is drawn, whereas the game also draws the player inventory's name at the
        // second title position.
        this.field_230712_o_.func_243248_b(matrixStack, this.field_230704_d_, this.field_238742_p_, this.field_238743_q_, 0x404040);
    }

    protected void func_230459_a_(MatrixStack matrixStack, int mouseX, int mouseY) {
    }

    protected boolean func_195361_a(double mouseX, double mouseY, int guiLeft, int guiTop, int mouseButton) {
        return mouseX < guiLeft || mouseY < guiTop
                || mouseX >= guiLeft + this.field_146999_f || mouseY >= guiTop + this.field_147000_g;
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        if (super.func_231046_a_(keyCode, scanCode, modifiers)) {
            return true;
        }
        // Besides the inventory key, the game's screen here also handles hotbar number keys and
        // dropping from the hovered slot; this one does not.
        if (this.field_230706_i_ != null && this.field_230706_i_.field_71474_y.field_151445_Q.func_197976_a(keyCode, scanCode)) {
            this.func_231175_as__();
            return true;
        }
        return false;
    }

    /** Closes the screen and, as the close-window packet does, the server player's container (posting PlayerContainerEvent.Close). */
    @Override
    public void func_231175_as__() {
        net.minecraft.entity.player.ServerPlayerEntity player = net.minecraftforge.fml.network.simple.SimpleChannel.getLocalPlayer();
        if (player != null) player.closeContainer();
        super.func_231175_as__();
    }

    /** Host-internal. */
    public T getContainer() {
        return field_147002_h;
    }
}
