/*
 * Static entry point that shows the research browser screen by handing a new GuiResearchBrowser to
 * the client's func_147108_a.
 */
package dratabex.client.network.misc;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.client.gui.GuiResearchBrowser;

/**
 * Opens the Lexica Arcana research browser screen.
 */
@OnlyIn(Dist.CLIENT)
public final class OpenLexicaArcanaScreen {

    /**
     * No instances; only the static open method is used.
     */
    private OpenLexicaArcanaScreen() {
    }

    public static void open() {
        Minecraft.func_71410_x().func_147108_a(new GuiResearchBrowser());
    }
}
