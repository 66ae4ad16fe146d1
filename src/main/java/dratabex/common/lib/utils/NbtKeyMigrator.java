package dratabex.common.lib.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Renames legacy root keys of saved NBT in place, before the loader reads it. Each context (the
 * name the loader passes, e.g. "PlayerKnowledge" or "AuraData") has its own table of old key to
 * current key.
 */
public final class NbtKeyMigrator {
    private static final Logger LOGGER = LogManager.getLogger("DRATABEX");

    /** Old key to current key, per context; the code names no renamed key yet. */
    private static final Map<String, Map<String, String>> RENAMES = new HashMap<>();

    static {
        // Collections.emptyMap is immutable, so adding renames means putting a new map here rather
        // than adding to this one.
        RENAMES.put("PlayerKnowledge", Collections.emptyMap());
        RENAMES.put("AuraData", Collections.emptyMap());
    }

    private NbtKeyMigrator() {}

    /**
     * Moves each old key of the context's table to its current name. When both names are present
     * the current one wins and the old entry is dropped, so running this twice changes nothing.
     * Unknown contexts and null input are left as they are.
     */
    public static void migrate(String context, CompoundNBT nbt) {
        if (context == null || nbt == null) return;
        Map<String, String> table = RENAMES.get(context);
        if (table == null || table.isEmpty()) return;
        Map<String, String> ordered = new LinkedHashMap<>(table);
        for (Map.Entry<String, String> e : ordered.entrySet()) {
            String oldKey = e.getKey();
            String newKey = e.getValue();
            // A key mapped to itself is skipped; otherwise it would be removed below with nothing
            // put back.
            if (oldKey.equals(newKey) || !nbt.func_74764_b(oldKey)) continue;
            INBT value = nbt.func_74781_a(oldKey);
            // The old key is removed even when the new one exists; its value is then lost and
            // nothing is logged.
            nbt.func_82580_o(oldKey);
            if (!nbt.func_74764_b(newKey)) {
                nbt.func_218657_a(newKey, value);
                LOGGER.debug("{}: renamed NBT key '{}' to '{}'.", context, oldKey, newKey);
            }
        }
    }
}
