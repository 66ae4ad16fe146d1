/*
 * Adds one tooltip line per aspect of an AspectList, in getAspectsSorted order, and hides the
 * aspects the local player has not discovered. The two static methods differ in how discovery is
 * checked and how a hidden aspect looks. One asks ResearchManager and swaps the whole line for the
 * dratabex.aspect.unknown translation. The other reads the player's KNOWLEDGE capability through
 * ScanManager, keeps the amount and prints ? as the name. Both only append to the caller's list.
 */
package dratabex.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.lib.research.ScanManager;
import dratabex.common.lib.research.DratabexCapabilities;

/**
 * Builds aspect tooltip lines. Two flavors:
 *   - appendDiscoveredAspectsViaResearchManager -> ResearchManager.hasPlayerDiscoveredAspect()
 *   - appendDiscoveredAspectsViaScanManager     -> DratabexCapabilities.KNOWLEDGE /
 *                                                  ScanManager.hasDiscoveredAspect()
 */
@OnlyIn(Dist.CLIENT)
public final class AspectTooltipHelper {

    private AspectTooltipHelper() {}

    public static void appendDiscoveredAspectsViaResearchManager(AspectList aspects,
                                                                  List<ITextComponent> list) {
        // A null or empty AspectList appends nothing and leaves the list as it was.
        if (aspects == null || aspects.size() <= 0) return;
        PlayerEntity p = Minecraft.func_71410_x().field_71439_g;
        for (Aspect tag : aspects.getAspectsSorted()) {
            // With no PlayerEntity in field_71439_g every aspect counts as undiscovered, and the
            // unknown line drops the amount: an aspect of amount 5 shows no x5.
            if (p != null && ResearchManager.hasPlayerDiscoveredAspect(p, tag))
                list.add(new StringTextComponent(tag.getLocalizedName() + " x" + aspects.getAmount(tag)));
            else
                list.add(new TranslationTextComponent("dratabex.aspect.unknown"));
        }
    }

    public static void appendDiscoveredAspectsViaScanManager(AspectList aspects,
                                                              List<ITextComponent> list) {
        if (aspects == null || aspects.size() <= 0) return;
        Minecraft mc = Minecraft.func_71410_x();
        for (Aspect tag : aspects.getAspectsSorted()) {
            // A one-element array lets the ifPresent lambda set the result; it stays false when
            // there is no player or the capability is absent.
            final boolean[] discovered = new boolean[]{ false };
            if (mc != null && mc.field_71439_g != null) {
                mc.field_71439_g.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(k ->
                    discovered[0] = ScanManager.hasDiscoveredAspect(k, tag)
                );
            }
            // Hidden aspects keep their amount, so an undiscovered aspect of amount 3 prints "?
            // x3".
            String label = discovered[0] ? tag.getLocalizedName() : "?";
            list.add(new StringTextComponent(label + " x" + aspects.getAmount(tag)));
        }
    }
}
