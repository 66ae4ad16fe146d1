package dratabex.common.lib.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.common.Dratabex;

/**
 * One-shot scan at server start that walks the ITEMS registry once and reports
 * any Dratabex-namespaced item whose rendered display name looks like a Java
 * class-name leak or an unresolved language key.
 * <p>
 * Results are only logged, using the patterns from {@link DisplayNameSanitizer}.
 */
@Mod.EventBusSubscriber(modid = "dratabex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DisplayNameValidator {

    private DisplayNameValidator() {
        // event-bus subscriber — no instances
    }

    /**
     * Hooks into {@link FMLServerStartingEvent} because the ITEMS registry
     * is fully populated by then.
     */
    @SubscribeEvent
    public static void onServerStarting(FMLServerStartingEvent event) {
        // Any failure in the scan is logged and swallowed so server start is never aborted by it.
        try {
            List<Leak> leaks = validateAllDratabexItems();
            if (leaks.isEmpty()) {
                Dratabex.log.info("[DisplayNameValidator] All Dratabex items resolved to clean display names.");
                return;
            }
            Dratabex.log.warn(
                "[DisplayNameValidator] Found {} item(s) with class-name leaks or unresolved lang keys:",
                leaks.size());
            for (Leak leak : leaks) {
                Dratabex.log.warn(
                    "[DisplayNameValidator] LEAK: '{}'  raw='{}'  kind={}  fix={}",
                    leak.registryName, leak.rawName, leak.kind, leak.suggestedFix);
            }
        } catch (Exception e) {
            // Never fatal — just log the exception.
            Dratabex.log.warn(
                "[DisplayNameValidator] Validation pass threw; runtime watchdog remains active.", e);
        }
    }

    /**
     * Iterate the ITEMS registry, check display names, and return any hits.
     */
    public static List<Leak> validateAllDratabexItems() {
        List<Leak> leaks = new ArrayList<>();
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item == null) continue;
            ResourceLocation rl = item.getRegistryName();
            // Only items in the "dratabex" namespace are checked; items from other namespaces
            // are skipped without a report.
            if (rl == null || !"dratabex".equals(rl.func_110624_b())) continue;
            // Build a default stack and read its display name. Items whose
            // stack can't be built are skipped.
            ItemStack stack;
            try {
                // A stack that cannot be built is skipped silently and produces no Leak entry.
                stack = new ItemStack(item);
            } catch (Exception e) {
                continue;
            }
            String rendered;
            try {
                // Read the name the item itself reports for this stack.
                rendered = stack.func_200301_q().getString();
            } catch (Exception e) {
                // A throwing name lookup is itself recorded as a Leak of kind EXCEPTION, so it
                // still shows up in the report.
                leaks.add(new Leak(rl, "<exception: " + e.getClass().getSimpleName() + ">",
                    Kind.EXCEPTION, "fix the getName/getHoverName override on " + item.getClass().getName()));
                continue;
            }
            Kind kind = classify(rendered);
            if (kind == Kind.OK) continue;
            String fix;
            switch (kind) {
                case UNRESOLVED_LANG_KEY:
                    // The hint is built from namespace and path, for example "dratabex:wand"
                    // gives "item.dratabex.wand".
                    fix = "add 'item." + rl.func_110624_b() + "." + rl.func_110623_a() +
                          "' to lang/en_us.json";
                    break;
                case CLASS_NAME_LEAK:
                    fix = "fix getName/getHoverName/fillItemCategory in " +
                          item.getClass().getName() + " to NOT return Item.toString() or class names";
                    break;
                // Not reachable in practice, since classify never returns EXCEPTION; exceptions
                // are reported earlier in the loop.
                case EXCEPTION:
                    fix = "see exception above";
                    break;
                default:
                    fix = "investigate";
                    break;
            }
            leaks.add(new Leak(rl, rendered, kind, fix));
        }
        return leaks;
    }

    private static Kind classify(String rendered) {
        // A missing key renders as the key itself, such as "item.dratabex.mana_bean", which the
        // class-name pattern also matches through "dratabex."; a class name has an upper-case
        // class segment, so an all lower-case key shape is a missing key.
        if (DisplayNameSanitizer.looksLikeUnresolvedLangKey(rendered)
                && rendered.equals(rendered.toLowerCase(Locale.ROOT))) {
            return Kind.UNRESOLVED_LANG_KEY;
        }
        // Otherwise class-name leaks take precedence, so a name that matches both checks is
        // reported as CLASS_NAME_LEAK.
        if (DisplayNameSanitizer.looksLikeClassNameLeak(rendered)) {
            return Kind.CLASS_NAME_LEAK;
        }
        if (DisplayNameSanitizer.looksLikeUnresolvedLangKey(rendered)) {
            return Kind.UNRESOLVED_LANG_KEY;
        }
        return Kind.OK;
    }

    /** Categorized outcome for a single broken item. */
    public enum Kind {
        OK,
        CLASS_NAME_LEAK,
        UNRESOLVED_LANG_KEY,
        EXCEPTION
    }

    /**
     * One broken item and a human-readable remediation hint. Immutable.
     */
    public static final class Leak {
        public final ResourceLocation registryName;
        public final String rawName;
        public final Kind kind;
        public final String suggestedFix;

        public Leak(ResourceLocation registryName, String rawName, Kind kind, String suggestedFix) {
            this.registryName = registryName;
            this.rawName = rawName;
            this.kind = kind;
            this.suggestedFix = suggestedFix;
        }
    }
}
