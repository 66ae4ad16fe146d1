package dratabex.common.blocks;

import javax.annotation.Nullable;

import dratabex.api.aspects.Aspect;
import dratabex.common.Dratabex;

/**
 * Stable int-id codec for the aspect stored in a pod.
 *
 * <p>Aspects are encoded as stable {@code int} ids instead of tag strings, so a tag rename only
 * requires appending to {@link #ASPECT_TAGS_BY_ID} (or a LEGACY_ASPECT_REMAPS entry in
 * Dratabex.java for migrating existing tags).
 *
 * <p>ID layout is append-only — never reorder, never delete. ID 0 is reserved as the "unset"
 * sentinel, which reads as aspect == null so the pod falls through to the standard PLANT drop.
 */
public final class PodAspectRegistry {

    private PodAspectRegistry() {
    }

    /**
     * Stable ordered list of aspect tags. Index == NBT int id. Append-only; re-ordering would
     * reinterpret stored ids as the wrong aspect after a jar update.
     */
    public static final String[] ASPECT_TAGS_BY_ID = new String[] {
            "unset",        // 0 — unmapped sentinel; pod falls back to PLANT drop
            "aria",         // 1
            "terra",        // 2
            "fuoco",        // 3
            "acqua",        // 4
            "ordine",       // 5
            "perdizione",   // 6
            "vuoto",        // 7
            "luce",         // 8
            "tempesta",     // 9
            "moto",         // 10
            "gelo",         // 11
            "vetro",        // 12
            "vita",         // 13
            "veleno",       // 14
            "potentas",     // 15
            "permuta",      // 16
            "metallo",      // 17
            "morte",        // 18
            "volo",         // 19
            "tenebre",      // 20
            "spirito",      // 21
            "guarigione",   // 22
            "cammino",      // 23
            "alieno",       // 24
            "incanto",      // 25
            "aura",         // 26
            "vizio",        // 27
            "fango",        // 28
            "erba",         // 29
            "albero",       // 30
            "bestia",       // 31
            "corpo",        // 32
            "morente",      // 33
            "cognizione",   // 34
            "senso",        // 35
            "umano",        // 36
            "messe",        // 37
            "scavo",        // 38
            "strumento",    // 39
            "mietitura",    // 40
            "arma",         // 41
            "scudo",        // 42
            "fame",         // 43
            "guadagno",     // 44
            "fabbrica",     // 45
            "panno",        // 46
            "macchina",     // 47
            "vincolo"       // 48
    };

    /** Sentinel id for an aspect that could not be resolved. */
    public static final int UNSET_ID = 0;

    /** Largest valid id. */
    public static final int MAX_ID = ASPECT_TAGS_BY_ID.length - 1;

    /** Resolve an Aspect instance to its stable int id, or {@link #UNSET_ID}. */
    public static int idForAspect(@Nullable Aspect aspect) {
        // A null aspect maps straight to the sentinel, so callers may pass an unresolved aspect
        // without a check.
        if (aspect == null) return UNSET_ID;
        String tag = aspect.getTag();
        // The scan starts at 1 so an aspect whose tag equals the sentinel entry can never resolve
        // to id 0 as if it were valid.
        for (int i = 1; i < ASPECT_TAGS_BY_ID.length; i++) {
            if (ASPECT_TAGS_BY_ID[i].equals(tag)) return i;
        }
        // Fall back to the legacy tag remapping before giving up.
        String migrated = Dratabex.migrateLegacyAspect(tag);
        // A second scan runs only when the migration changed the tag; an unchanged tag already
        // failed the first scan.
        if (migrated != null && !migrated.equals(tag)) {
            for (int i = 1; i < ASPECT_TAGS_BY_ID.length; i++) {
                if (ASPECT_TAGS_BY_ID[i].equals(migrated)) return i;
            }
        }
        // Out-of-registry tag: return UNSET so the pod degrades to the PLANT drop instead of failing.
        Dratabex.log.warn(
                "PodAspectRegistry: unmapped aspect tag \"{}\" — pod will degrade to PLANT on drop. " +
                "Append the tag to PodAspectRegistry.ASPECT_TAGS_BY_ID or add a LEGACY_ASPECT_REMAPS entry in Dratabex.java.",
                tag);
        // Unknown tags are logged and stored as 0 rather than thrown, so writing a pod never fails
        // on an unregistered aspect.
        return UNSET_ID;
    }

    /** Resolve a stable int id back to its Aspect, or null for the unset sentinel or an out-of-range id. */
    @Nullable
    public static Aspect aspectForId(int id) {
        // Zero, negative and past-the-end ids all read as null, so a stored id from a longer table
        // degrades to the PLANT drop instead of throwing.
        if (id <= 0 || id >= ASPECT_TAGS_BY_ID.length) return null;
        // The result still depends on Aspect.getAspect finding the tag, so a listed but
        // unregistered tag also yields whatever that lookup returns.
        return Aspect.getAspect(ASPECT_TAGS_BY_ID[id]);
    }
}
