// Stand-in for net.minecraft.client.gui.screen.Screen (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Keeps its size, font, buttons; forwards clicks to buttons; Escape closes it. Draws nothing.
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;

public abstract class Screen extends net.minecraft.client.gui.FocusableGui implements net.minecraft.client.gui.screen.IScreen, net.minecraft.client.gui.IRenderable {
    private static boolean shiftDown;

    protected final ITextComponent field_230704_d_;
    protected Minecraft field_230706_i_;
    protected ItemRenderer field_230707_j_;
    public int field_230708_k_;
    public int field_230709_l_;
    protected FontRenderer field_230712_o_;
    private final List<Widget> buttons = new ArrayList<>();

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    /** Host-internal: what Minecraft.displayGuiScreen does - set size and managers, then init. */
    public final void initScreen(Minecraft minecraft, int width, int height) {
        this.field_230706_i_ = minecraft;
        this.field_230707_j_ = minecraft.func_175599_af();
        this.field_230712_o_ = minecraft.field_71466_p;
        this.field_230708_k_ = width;
        this.field_230709_l_ = height;
        this.buttons.clear();
        this.func_231160_c_();
    }

    protected void func_231160_c_() {
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        for (Widget button : buttons) {
            button.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        }
    }

    protected <T extends Widget> T func_230480_a_(T button) {
        buttons.add(button);
        return button;
    }

    public void func_230446_a_(MatrixStack matrixStack) {
    }

    protected void func_230457_a_(MatrixStack matrixStack, ItemStack stack, int mouseX, int mouseY) {
    }

    public void func_238652_a_(MatrixStack matrixStack, ITextComponent text, int mouseX, int mouseY) {
    }

    public void func_243308_b(MatrixStack matrixStack, List<ITextComponent> lines, int mouseX, int mouseY) {
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Clicks go only to the added buttons, in order, with none of the focus or drag tracking
        // the game's screen keeps.
        for (Widget widget : new ArrayList<>(buttons)) {
            if (widget.func_231044_a_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        // Only Escape is handled here; the game's screen also moves focus on Tab and passes other
        // keys to the focused element.
        if (keyCode == 256 && this.func_231177_au__()) {
            this.func_231175_as__();
            return true;
        }
        return false;
    }

    public boolean func_231177_au__() {
        return true;
    }

    public void func_231175_as__() {
        if (this.field_230706_i_ != null) {
            this.field_230706_i_.func_147108_a(null);
        }
    }

    public void func_231164_f_() {
    }

    /**
     * Set by the host through setShiftDown, not read from the keyboard as in the game.
     */
    public static boolean func_231173_s_() {
        return shiftDown;
    }

    // Host-internal.
    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }

    public List<Widget> getButtons() {
        return buttons;
    }

    public ITextComponent getTitle() {
        return field_230704_d_;
    }
}
