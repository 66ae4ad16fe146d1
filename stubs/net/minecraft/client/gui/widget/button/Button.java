// Stand-in for net.minecraft.client.gui.widget.button.Button (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.gui.widget.button;

import net.minecraft.util.text.ITextComponent;

public class Button extends net.minecraft.client.gui.widget.Widget {
    private final IPressable onPress;

    public Button(int x, int y, int width, int height, ITextComponent title, IPressable onPress) {
        super(x, y, width, height, title);
        this.onPress = onPress;
    }

    @Override
    protected void onClicked() {
        press();
    }

    /** Host-internal: press the button as a click would (only while active). */
    public boolean press() {
        if (!field_230693_o_) {
            return false;
        }
        onPress.onPress(this);
        return true;
    }

    public interface IPressable {
        void onPress(Button button);
    }
}
