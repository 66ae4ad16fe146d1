/*
 * Client-side static helpers: one opens the research browser screen; three append one tooltip line
 * per aspect, in sorted order, to a caller's list, hiding details of aspects the local player has
 * not discovered. The first two check discovery through ResearchManager, and the third through the
 * KNOWLEDGE capability and ScanManager. A null or empty AspectList adds nothing.
 */
package dratabex.client.lib;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.ITextComponent;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.client.gui.GuiResearchBrowser;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.lib.research.ScanManager;
import dratabex.common.lib.research.DratabexCapabilities;

public final class ClientItemHelpers {

    /**
     * Static helpers only; no instances.
     */
    private ClientItemHelpers() {}

    public static void openLexicaArcana() {
        // Replaces whatever screen is open with a new research browser.
        Minecraft.func_71410_x().func_147108_a(new GuiResearchBrowser());
    }

    /**
     * Adds a translated aspect name per discovered aspect and the unknown-aspect text otherwise,
     * with no amounts; with no local player every line is the unknown text.
     */
    public static void appendAspectTooltipUnknownGated(AspectList aspects, List<ITextComponent> list) {
        if (aspects == null || aspects.size() == 0) {
            return;
        }

        net.minecraft.entity.player.PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        for (Aspect tag : aspects.getAspectsSorted()) {
            if (player != null && ResearchManager.hasPlayerDiscoveredAspect(player, tag)) {
                list.add(new net.minecraft.util.text.TranslationTextComponent("dratabex.aspect." + tag.getTag()));
            } else {
                list.add(new net.minecraft.util.text.TranslationTextComponent("dratabex.aspect.unknown"));
            }
        }
    }

    /**
     * Aspect-discovery-gated tooltip: shows name AND amount if the player has
     * discovered that aspect type, otherwise the unknown-aspect text.
     */
    public static void appendAspectTooltipDiscoveryGated(AspectList aspects, List<ITextComponent> list) {
        if (aspects == null || aspects.size() == 0) {
            return;
        }

        net.minecraft.entity.player.PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        for (Aspect tag : aspects.getAspectsSorted()) {
            if (player != null && ResearchManager.hasPlayerDiscoveredAspect(player, tag)) {
                // Plain, untranslated text such as "Name x3" for an amount of 3.
                list.add(new net.minecraft.util.text.StringTextComponent(tag.getLocalizedName() + " x" + aspects.getAmount(tag)));
            } else {
                list.add(new net.minecraft.util.text.TranslationTextComponent("dratabex.aspect.unknown"));
            }
        }
    }

    /**
     * Question-mark gated tooltip: always shows the amount, but shows "?"
     * for the aspect type if the player hasn't discovered it.
     */
    public static void appendAspectTooltipQuestionGated(AspectList aspects, List<ITextComponent> list) {
        if (aspects == null || aspects.size() == 0) {
            return;
        }

        net.minecraft.client.Minecraft mc = Minecraft.func_71410_x();
        for (Aspect tag : aspects.getAspectsSorted()) {
            // Check discovery via capability on client
            final boolean[] discovered = {false};
            if (mc != null && mc.field_71439_g != null) {
                mc.field_71439_g.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge ->
                        discovered[0] = ScanManager.hasDiscoveredAspect(knowledge, tag));
            }
            
            final String label = discovered[0] ? tag.getLocalizedName() : "?";
            // The amount is shown either way, e.g. an undiscovered aspect with 5 reads "? x5".
            list.add(new net.minecraft.util.text.StringTextComponent(label + " x" + aspects.getAmount(tag)));
        }
    }
}
