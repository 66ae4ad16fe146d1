/*
 * Appends one translated line per aspect, in getAspectsSorted order, to a tooltip. The key is
 * dratabex.aspect.<tag> when ResearchManager says the local player has discovered the aspect, and
 * dratabex.aspect.unknown otherwise. Amounts are never shown.
 */
package dratabex.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.common.lib.research.ResearchManager;

/**
 * Builds translated aspect name lines for resource tooltips; aspects the
 * local player has not discovered are shown as unknown.
 */
@OnlyIn(Dist.CLIENT)
public final class ResourceTooltipHelper {

    private ResourceTooltipHelper() {}

    public static void appendAspectLines(ItemStack stack,
                                         AspectList aspects,
                                         List<ITextComponent> tooltip) {
        // A null or empty AspectList appends nothing.
        if (aspects == null || aspects.size() <= 0) return;
        // Without a player every aspect takes the unknown key, so three aspects give three
        // identical unknown lines.
        PlayerEntity p = Minecraft.func_71410_x().field_71439_g;
        for (Aspect tag : aspects.getAspectsSorted()) {
            if (p != null && ResearchManager.hasPlayerDiscoveredAspect(p, tag)) {
                // The key is built from getTag(), not the localized name, so each tag needs its
                // own translation entry.
                tooltip.add(new TranslationTextComponent("dratabex.aspect." + tag.getTag()));
            } else {
                tooltip.add(new TranslationTextComponent("dratabex.aspect.unknown"));
            }
        }
    }
}
