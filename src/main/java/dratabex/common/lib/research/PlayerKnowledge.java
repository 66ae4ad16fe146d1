package dratabex.common.lib.research;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.StringNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.storage.FolderName;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.common.Dratabex;
import dratabex.common.lib.utils.NbtKeyMigrator;

/**
 * Per-player knowledge data: completed research, discovered aspects, scan
 * caches, warp values, the aspect pool and research stages.
 *
 * <h3>NBT shapes</h3>
 * <ul>
 *   <li>{@code nbt_version}: int, the shape version ({@link #NBT_VERSION_CURRENT}).</li>
 *   <li>{@code research}: {@code ListNBT} of {@link StringNBT}, one entry per
 *       completed research key.</li>
 *   <li>{@code aspects}: output of {@link AspectList#writeToNBT(CompoundNBT, String)}
 *       under the {@code "aspects"} key.</li>
 *   <li>{@code objects}, {@code entities}, {@code phenomena}: {@code ListNBT}
 *       of {@link StringNBT} scan tokens.</li>
 *   <li>{@code warpPerm}, {@code warpSticky}, {@code warpTemp}, {@code warpCounter}:
 *       int entries, never negative.</li>
 *   <li>{@code aspectPool}: {@code CompoundNBT} mapping aspect tag to a
 *       {@code short} amount clamped to {@code 0..32767}.</li>
 *   <li>{@code researchStage}: {@code CompoundNBT} mapping research key to a
 *       positive {@code int} stage; absent means stage {@code 0}.</li>
 * </ul>
 *
 * <p>Collection accessors and the NBT round-trip are synchronized on an
 * internal lock.</p>
 */
public class PlayerKnowledge implements IPlayerKnowledge {
	private static final Logger LOGGER = LogManager.getLogger("DRATABEX");

	/** Bumped when the on-disk NBT shape changes in a non-additive way. */
	public static final int NBT_VERSION_CURRENT = 2;

	// ========================================================================
	// NBT root keys.
	// ========================================================================
	private static final String K_NBT_VERSION   = "nbt_version";
	private static final String K_RESEARCH      = "research";
	private static final String K_ASPECTS       = "aspects";
	private static final String K_OBJECTS       = "objects";
	private static final String K_ENTITIES      = "entities";
	private static final String K_PHENOMENA      = "phenomena";
	private static final String K_WARP_PERM     = "warpPerm";
	private static final String K_WARP_STICKY   = "warpSticky";
	private static final String K_WARP_TEMP     = "warpTemp";
	private static final String K_WARP_COUNTER  = "warpCounter";
	private static final String K_ASPECT_POOL   = "aspectPool";
	private static final String K_RESEARCH_STAGE = "researchStage";

	public static final String SCAN_HASH_FORMULA_DOC = "See SCAN_HASH_FORMULA_DOC javadoc";

	// ========================================================================
	// State
	// ========================================================================

	/** Monitor guarding the collections and the NBT round-trip. */
	private final Object lock = new Object();

	/**
	 * Research keys this player has completed. The field stores the raw
	 * string, so any non-empty key round-trips through the NBT.
	 */
	private ArrayList<String> researchCompleted = new ArrayList<>();

	/** Aspects discovered via research / scanning. */
	private AspectList aspectsDiscovered = new AspectList();

	/** Discovered object / block tokens. */
	private ArrayList<String> objectsScanned   = new ArrayList<>();

	/** Discovered entity tokens. */
	private ArrayList<String> entitiesScanned  = new ArrayList<>();

	/** Discovered phenomenon tokens. */
	private ArrayList<String> phenomenaScanned = new ArrayList<>();

	// ========================================================================
	// Warp / aspect / research-stage substates.
	// ========================================================================

	/** Permanent warp. */
	private int warpPerm    = 0;

	/** Sticky warp. */
	private int warpSticky  = 0;

	/** Temporary warp. */
	private int warpTemp    = 0;

	/** Warp event counter. */
	private int warpCounter = 0;

	/**
	 * Aspect-pool table — {@code tag -> short amount}. Keys are passed through
	 * {@link Dratabex#migrateLegacyAspect(String)} on every access and on
	 * (de)serialization.
	 */
	private HashMap<String, Short> aspectPool = new HashMap<>();

	/**
	 * Per-research-key stage table — {@code key -> int stage}.
	 * Mirrors {@link #aspectPool}'s shape so key strings with
	 * {@code ':'} / {@code '.'} / {@code '-'} round-trip through CompoundNBT.
	 *
	 * <p>Read and written through {@link #getResearchStage(String)} /
	 * {@link #setResearchStage(String, int)} /
	 * {@link #advanceResearchStage(String)}. {@link #wipeKnowledge()} clears
	 * the table alongside the other accumulators.</p>
	 */
	private HashMap<String, Integer> researchStage = new HashMap<>();

	// ========================================================================
	// Construction
	// ========================================================================

	/** Empty default constructor. */
	public PlayerKnowledge() {
		// no-op
	}

	// ========================================================================
	// researchCompleted
	// ========================================================================

	@Override
	public ArrayList<String> getResearchCompleted() {
		return researchCompleted;
	}

	/**
	 * Membership checks take the lock so they do not read the list while another thread changes
	 * it.
	 */
	@Override
	public boolean isResearchComplete(String key) {

		synchronized ( lock) {
			return researchCompleted.contains(key);
		}

	}

	@Override
	public void completeResearch(String key) {

		// Null and empty keys are ignored, so the serialized list never holds empty entries. The
		// contains check keeps each key at most once.
		if ( (key == null)
			|| key.isEmpty()
		) {
			return;
		}

		synchronized ( lock) {

			if ( !researchCompleted.contains(key) ) {
				researchCompleted.add(key);
			}

		}

	}

	@Override
	public void removeResearch(String key) {

		// remove(Object) drops only the first match. That is enough here because completeResearch
		// never adds duplicates.
		if ( key == null ) {
			return;
		}

		synchronized ( lock) {
			researchCompleted.remove(key);
		}

	}

	// ========================================================================
	// aspectsDiscovered
	// ========================================================================

	@Override
	public AspectList getAspectsDiscovered() {
		return aspectsDiscovered;
	}

	@Override
	public void setAspectsDiscovered(AspectList aspects) {

		synchronized ( lock) {
			// A null argument is replaced with an empty list, so this setter never leaves
			// aspectsDiscovered null.
			aspectsDiscovered = (aspects == null) ? new AspectList() : aspects;
		}

	}

	// ========================================================================
	// objectsScanned
	// ========================================================================

	@Override
	public ArrayList<String> getObjectsScanned() {
		return objectsScanned;
	}

	@Override
	public boolean isObjectScanned(String key) {

		synchronized ( lock) {
			return objectsScanned.contains(key);
		}

	}

	@Override
	public void addObjectScanned(String key) {

		// Same rule as completeResearch: blank tokens are ignored and each token is stored at most
		// once.
		if ( (key == null)
			|| key.isEmpty()
		) {
			return;
		}

		synchronized ( lock) {

			if ( !objectsScanned.contains(key) ) {
				objectsScanned.add(key);
			}

		}

	}

	// ========================================================================
	// entitiesScanned
	// ========================================================================

	@Override
	public ArrayList<String> getEntitiesScanned() {
		return entitiesScanned;
	}

	@Override
	public boolean isEntityScanned(String key) {

		synchronized ( lock) {
			return entitiesScanned.contains(key);
		}

	}

	@Override
	public void addEntityScanned(String key) {

		if ( (key == null)
			|| key.isEmpty()
		) {
			return;
		}

		synchronized ( lock) {

			if ( !entitiesScanned.contains(key) ) {
				entitiesScanned.add(key);
			}

		}

	}

	// ========================================================================
	// phenomenaScanned
	// ========================================================================

	@Override
	public ArrayList<String> getPhenomenaScanned() {
		return phenomenaScanned;
	}

	@Override
	public boolean isPhenomenonScanned(String key) {

		synchronized ( lock) {
			return phenomenaScanned.contains(key);
		}

	}

	@Override
	public void addPhenomenonScanned(String key) {

		if ( (key == null)
			|| key.isEmpty()
		) {
			return;
		}

		synchronized ( lock) {

			if ( !phenomenaScanned.contains(key) ) {
				phenomenaScanned.add(key);
			}

		}

	}

	// ========================================================================
	// warp accessors
	// ========================================================================

	@Override
	public int getWarpPerm() {
		return warpPerm;
	}

	@Override
	public int getWarpSticky() {
		return warpSticky;
	}

	@Override
	public int getWarpTemp() {
		return warpTemp;
	}

	@Override
	public int getWarpTotal() {
		// The total covers permanent, sticky and temporary warp. The event counter is not part of
		// it.
		return warpPerm + warpSticky + warpTemp;
	}

	@Override
	public int getWarpCounter() {
		return warpCounter;
	}

	@Override
	public void setWarpPerm(int warp) {
		// Values below zero are stored as 0.
		warpPerm = Math.max(0, warp);
	}

	@Override
	public void setWarpSticky(int warp) {
		warpSticky = Math.max(0, warp);
	}

	@Override
	public void setWarpTemp(int warp) {
		warpTemp = Math.max(0, warp);
	}

	@Override
	public void setWarpCounter(int counter) {
		warpCounter = Math.max(0, counter);
	}

	@Override
	public void addWarpPerm(int amount) {
		// A negative amount lowers the value but never below zero: warpPerm 5 with -8 added
		// becomes 0.
		warpPerm = Math.max(0, warpPerm + amount);
	}

	@Override
	public void addWarpSticky(int amount) {
		warpSticky = Math.max(0, warpSticky + amount);
	}

	@Override
	public void addWarpTemp(int amount) {
		warpTemp = Math.max(0, warpTemp + amount);
	}

	@Override
	public void addWarpCounter(int amount) {
		warpCounter = Math.max(0, warpCounter + amount);
	}

	// ========================================================================
	// aspectPool accessors — keys migrated through
	// {@link Dratabex#migrateLegacyAspect(String)}, and stored values are
	// clamped to non-negative.
	// ========================================================================

	@Override
	public short getAspectPoolFor(String aspectTag) {

		if ( aspectTag == null ) {
			return 0;
		}

		String key = Dratabex.migrateLegacyAspect(aspectTag);

		synchronized ( lock) {
			return aspectPool.getOrDefault(key, (short) 0);
		}

	}

	/**
	 * Both the key migration and the clamping happen here, so callers may pass legacy tags and any
	 * short amount.
	 */
	@Override
	public void addAspectPool(String aspectTag, short amount) {

		if ( aspectTag == null ) {
			return;
		}

		String key = Dratabex.migrateLegacyAspect(aspectTag);

		synchronized ( lock) {
			short cur = aspectPool.getOrDefault(key, (short) 0);
			// The sum is done in int so two shorts cannot wrap around. It is then clamped to
			// 0..32767: 32000 + 1000 gives 32767, and 10 + (-50) gives 0.
			int summed = (int) cur + (int) amount;
			if ( summed < 0     ) summed = 0;
			if ( summed > 32767 ) summed = 32767;
			aspectPool.put(key, (short) summed);
		}

	}

	@Override
	public void setAspectPool(String aspectTag, short amount) {

		if ( aspectTag == null ) {
			return;
		}

		String key = Dratabex.migrateLegacyAspect(aspectTag);

		synchronized ( lock) {
			// A negative amount is stored as 0. The result of Math.max is an int, but it never
			// exceeds the short amount passed in, so casting it back to short loses nothing.
			aspectPool.put(key, (short) Math.max(0, amount));
		}

	}

	// ========================================================================
	// researchStage accessors.
	// ========================================================================

	/**
	 * Returns the stored stage for {@code key}, or {@code 0} if absent / null.
	 *
	 * @param key
	 *   research key (or any non-null string); {@code null} returns {@code 0}.
	 *
	 * @return 
	 *   the stored stage; absent retrieves zero.
	 */
	@Override
	public int getResearchStage(String key) {

		if ( key == null ) {
			return 0;
		}

		synchronized ( lock) {
			Integer v = researchStage.get(key);
			return (v == null) ? 0 : v.intValue();
		}

	}

	/**
	 * Sets the stored stage for {@code key}. A non-positive stage REMOVES the
	 * entry (no stage is represented by absence).
	 *
	 * @param key
	 *   research key (or any non-null string); {@code null} is a no-op.
	 *
	 * @param stage
	 *   desired stage; non-positive removes the entry.
	 */
	@Override
	public void setResearchStage(String key, int stage) {

		if ( key == null ) {
			return;
		}

		synchronized ( lock) {

			// Removing the entry rather than storing 0 or a negative value keeps every stored
			// stage positive.
			if ( stage <= 0 ) {
				researchStage.remove(key);
			} else {
				researchStage.put(key, stage);
			}

		}

	}

	/**
	 * Increments the stored stage by one for {@code key} (creating an entry
	 * at stage {@code 1} if absent).
	 *
	 * @param key
	 *   research key (or any non-null string); {@code null} is a no-op.
	 */
	@Override
	public void advanceResearchStage(String key) {

		if ( key == null ) {
			return;
		}

		synchronized ( lock) {
			// A missing key counts as 0, so the first advance stores 1.
			int cur = researchStage.getOrDefault(key, 0);
			researchStage.put(key, cur + 1);
		}

	}

	// ========================================================================
	// NBT serialization
	// ========================================================================

	/**
	 * Serializes this knowledge to a {@link CompoundNBT}. Counterpart of
	 * {@link #deserializeNBT(CompoundNBT)}.
	 *
	 * @return
	 *   the serialized NBT.
	 */
	@Override
	public CompoundNBT serializeNBT() {
		CompoundNBT nbt = new CompoundNBT();

		synchronized ( lock) {

			// Version tag first so migrations can detect the shape up-front.
			nbt.func_74768_a(K_NBT_VERSION, NBT_VERSION_CURRENT);

			// researchCompleted — ListNBT of StringNBT.
			ListNBT researchList = new ListNBT();
			for ( String key : researchCompleted ) {
				if ( (key == null)
					|| key.isEmpty()
				) {
					continue;
				}
				researchList.add(StringNBT.func_229705_a_(key));
			}
			nbt.func_218657_a(K_RESEARCH, researchList);

			// aspectsDiscovered — writeToNBT(compound, "aspects").
			try {

				// The aspects key is always written, falling back to an empty list on null or on
				// failure, so the reader always finds a well-formed entry.
				if ( aspectsDiscovered != null ) {
					aspectsDiscovered.writeToNBT(nbt, K_ASPECTS);
				} else {
					new AspectList().writeToNBT(nbt, K_ASPECTS);
				}

			} catch ( Exception ex ) {
				LOGGER.warn("PlayerKnowledge.serializeNBT: aspectsDiscovered write failed; writing empty list.", ex);
				new AspectList().writeToNBT(nbt, K_ASPECTS);
			}

			// scan caches.
			nbt.func_218657_a(K_OBJECTS,   serializeStringList(objectsScanned));
			nbt.func_218657_a(K_ENTITIES,  serializeStringList(entitiesScanned));
			nbt.func_218657_a(K_PHENOMENA, serializeStringList(phenomenaScanned));

			// Warp accumulators — IntNBT side entries.
			nbt.func_74768_a(K_WARP_PERM,    Math.max(0, warpPerm));
			nbt.func_74768_a(K_WARP_STICKY,  Math.max(0, warpSticky));
			nbt.func_74768_a(K_WARP_TEMP,    Math.max(0, warpTemp));
			nbt.func_74768_a(K_WARP_COUNTER, Math.max(0, warpCounter));

			// aspectPool — CompoundNBT of (tag -> short). Keys are migrated at
			// serialization time.
			CompoundNBT poolNbt = new CompoundNBT();
			// Keys are migrated again at write time, so entries stored under legacy tags are saved
			// under their current tag.
			for ( Map.Entry<String, Short> e : aspectPool.entrySet() ) {

				if ( (e.getKey() == null)
					|| (e.getValue() == null)
				) {
					continue;
				}

				String migrated = Dratabex.migrateLegacyAspect(e.getKey());

				if ( (migrated == null)
					|| migrated.isEmpty()
				) {
					continue;
				}

				// Sum collisions — different keys may migrate to the same tag.
				short existing = poolNbt.func_150297_b(migrated, /* TAG_SHORT */ 2) ? poolNbt.func_74765_d(migrated) : (short) 0;
				int summed = (int) existing + (int) e.getValue();

				if ( summed < 0     ) summed = 0;
				if ( summed > 32767 ) summed = 32767;

				poolNbt.func_74777_a(migrated, (short) summed);

			}
			nbt.func_218657_a(K_ASPECT_POOL, poolNbt);

			// researchStage — mirror of aspectPool's compound shape.
			// Non-positive entries are dropped — get-without-set
			// returns 0 so absent == 0 round-trips identically.
			CompoundNBT stageNbt = new CompoundNBT();

			for ( Map.Entry<String, Integer> se : researchStage.entrySet() ) {

				// Only positive stages are written. A missing key reads back as stage 0, so
				// dropping non-positive entries loses nothing on a round trip.
				if ( (se.getKey() == null)
					|| se.getKey().isEmpty()
					|| (se.getValue() == null)
					|| (se.getValue().intValue() <= 0)
				) {
					continue;
				}

				stageNbt.func_74768_a(se.getKey(), se.getValue().intValue());

			}
			nbt.func_218657_a(K_RESEARCH_STAGE, stageNbt);

		}

		return nbt;
	}

	/**
	 * Reverse of {@link #serializeNBT()}. Replaces existing state with the
	 * decoded NBT.
	 *
	 * <p>Null input resets to defaults. Unknown sub-tags are ignored. The
	 * input is first passed through
	 * {@link NbtKeyMigrator#migrate(String, CompoundNBT)} and
	 * {@link #migrateLegacyKnowledge(CompoundNBT)}.</p>
	 *
	 * @param rawNbt
	 *   the input NBT (may be null).
	 */
	@Override
	public void deserializeNBT(CompoundNBT rawNbt) {

		// A null input wipes all state. wipeKnowledge takes the lock itself, so it is called
		// before this method enters the lock.
		if ( rawNbt == null ) {
			LOGGER.warn("PlayerKnowledge.deserializeNBT received null NBT; resetting to defaults.");
			wipeKnowledge();
			return;
		}

		synchronized ( lock) {

			// Run the key renamer and the legacy migration BEFORE reading any
			// keys. Both passes are guarded individually so a failure in one
			// doesn't halt the read path.
			try {
				// The key renamer runs before the legacy version bump, and both run before any key
				// is read, so every read below sees renamed keys. Each pass has its own catch, so
				// a failure in one is logged and the other still runs on the raw data.
				NbtKeyMigrator.migrate("PlayerKnowledge", rawNbt);
			} catch (Throwable t) {
				LOGGER.warn("PlayerKnowledge NbtKeyMigrator failed; continuing with raw data.", t);
			}
			try {
				migrateLegacyKnowledge(rawNbt);
			} catch (Throwable t) {
				LOGGER.warn("PlayerKnowledge legacy migration failed; continuing with raw data.", t);
			}

			// Version tag — informational.
			int savedVersion = rawNbt.func_150297_b(K_NBT_VERSION, /* any numeric */ 99)
				? rawNbt.func_74762_e(K_NBT_VERSION)
				: 0;

			// Data from a newer version is still read. Keys this class does not know are simply
			// never looked up.
			if ( savedVersion > NBT_VERSION_CURRENT ) {
				LOGGER.warn(
					"PlayerKnowledge NBT version {} is newer than current {}; reading best-effort (unknown keys ignored).",
					savedVersion, NBT_VERSION_CURRENT);
			}

			// researchCompleted — ListNBT of StringNBT.
			// Each sub-section's read is wrapped in a try/catch so a malformed
			// sub-tag preserves the other sub-data.
			researchCompleted.clear();
			try {

				if ( rawNbt.func_150297_b(K_RESEARCH, /* TAG_LIST */ 9) ) {
					ListNBT researchList = rawNbt.func_150295_c(K_RESEARCH, /* TAG_STRING */ 8);
					for ( int i = 0; i < researchList.size(); ++i ) {
						String s = researchList.func_150307_f(i);
						if ( (s == null)
							|| s.isEmpty()
						) {
							continue;
						}
						// Duplicates in stored data collapse to one entry, which keeps the list
						// unique as completeResearch does.
						if ( !researchCompleted.contains(s) ) {
							researchCompleted.add(s);
						}
					}
				}

			} catch ( Exception ex ) {
				LOGGER.warn("PlayerKnowledge: malformed 'research' tag — preserving partial data.", ex);
			}

			// aspectsDiscovered — readFromNBT(compound, "aspects").
			aspectsDiscovered = new AspectList();
			try {
				if ( rawNbt.func_74764_b(K_ASPECTS) ) {
					aspectsDiscovered.readFromNBT(rawNbt, K_ASPECTS);
				}
			} catch ( Exception ex ) {
				LOGGER.warn("PlayerKnowledge: malformed 'aspects' tag — starting with empty AspectList.", ex);
				aspectsDiscovered = new AspectList();
			}

			// scan caches — wrap each in try/catch so one malformed sub-tag
			// won't wipe the others.
			try {
				// Each scan list is rebuilt from scratch. A missing or wrongly typed tag gives an
				// empty list, and a failure resets only that one list.
				objectsScanned = rawNbt.func_150297_b(K_OBJECTS, /* TAG_LIST */ 9)
						? deserializeStringList(rawNbt.func_150295_c(K_OBJECTS, /* STRING */ 8))
						: new ArrayList<>();
			} catch ( Exception ex ) { LOGGER.warn("PlayerKnowledge: malformed 'objects' tag.", ex);   objectsScanned   = new ArrayList<>(); }

			try {
				entitiesScanned = rawNbt.func_150297_b(K_ENTITIES, /* TAG_LIST */ 9)
						? deserializeStringList(rawNbt.func_150295_c(K_ENTITIES, /* STRING */ 8))
						: new ArrayList<>();
			} catch ( Exception ex ) { LOGGER.warn("PlayerKnowledge: malformed 'entities' tag.", ex);  entitiesScanned  = new ArrayList<>(); }

			try {
				phenomenaScanned = rawNbt.func_150297_b(K_PHENOMENA, /* TAG_LIST */ 9)
						? deserializeStringList(rawNbt.func_150295_c(K_PHENOMENA, /* STRING */ 8))
						: new ArrayList<>();
			} catch ( Exception ex ) { LOGGER.warn("PlayerKnowledge: malformed 'phenomena' tag.", ex); phenomenaScanned = new ArrayList<>(); }

			// Warp accumulators — accept any numeric tag type.
			// Negatives are clamped to zero.
			warpPerm    = Math.max(0, readNumericOrDefault(rawNbt, K_WARP_PERM,    0));
			warpSticky  = Math.max(0, readNumericOrDefault(rawNbt, K_WARP_STICKY,  0));
			warpTemp    = Math.max(0, readNumericOrDefault(rawNbt, K_WARP_TEMP,    0));
			warpCounter = Math.max(0, readNumericOrDefault(rawNbt, K_WARP_COUNTER, 0));

			// aspectPool — each entry is read individually, dispatching on its
			// on-disk tag type: short / int / long / byte are accepted (wider
			// values clamped into short range), anything else is logged and
			// skipped.
			aspectPool.clear();

			// Entries read before a failure are kept, because the pool is cleared before the try
			// and not cleared again in the catch.
			try {

				if ( rawNbt.func_150297_b(K_ASPECT_POOL, /* TAG_COMPOUND */ 10) ) {
					CompoundNBT poolNbt = rawNbt.func_74775_l(K_ASPECT_POOL);

					for ( String key : poolNbt.func_150296_c() ) {
						if ( key == null ) {
							continue;
						}

						byte tagType = poolNbt.func_150299_b(key);

						short val16;

						if ( tagType == /* TAG_INT */ 3 ) {
							// Clamp into short range.
							int raw = poolNbt.func_74762_e(key);
							// Clamp before casting, because casting 40000 straight to short would
							// wrap it to a negative value. The summed clamp below then narrows the
							// result to 0..32767.
							val16 = (short) Math.max(-32768, Math.min(32767, raw));
						} else if ( tagType == /* TAG_LONG */ 4 ) {
							// Clamp into short range.
							long raw = poolNbt.func_74763_f(key);
							// Same clamp as the int branch, so a long value beyond short range
							// saturates rather than being truncated.
							val16 = (short) Math.max(-32768L, Math.min(32767L, raw));
						} else if ( tagType == /* TAG_BYTE */ 1 ) {
							val16 = (short) poolNbt.func_74771_c(key);
						} else if ( tagType == /* TAG_SHORT */ 2 ) {
							val16 = poolNbt.func_74765_d(key);
						} else {
							// Unsupported tag type — log and skip rather than throw.
							LOGGER.warn(
								"PlayerKnowledge: unexpected tag type {} for aspectPool key '{}'; skipping.",
								tagType, key);
							continue;
						}

						String migrated = Dratabex.migrateLegacyAspect(key);

						if ( (migrated == null)
							|| migrated.isEmpty()
						) {
							continue;
						}

						// Summing here folds together on-disk keys that migrate to the same tag,
						// matching the write side. The pool therefore holds one entry per migrated
						// tag.
						short cur = aspectPool.get(migrated) == null ? (short) 0 : aspectPool.get(migrated).shortValue();
						int summed = (int) cur + (int) val16;

						// Clamping keeps the pool inside the documented 0..32767 range even when
						// the stored entries were negative.
						if ( summed < 0     ) summed = 0;
						if ( summed > 32767 ) summed = 32767;

						aspectPool.put(migrated, (short) summed);
					}

				}

			} catch ( Exception ex ) {
				LOGGER.warn("PlayerKnowledge: malformed 'aspectPool' tag — preserving partial entries.", ex);
			}

			// researchStage — defensive (mirrors the aspectPool block above).
			researchStage.clear();

			try {

				if ( rawNbt.func_150297_b(K_RESEARCH_STAGE, /* TAG_COMPOUND */ 10) ) {
					CompoundNBT stageNbt = rawNbt.func_74775_l(K_RESEARCH_STAGE);

					for ( String key : stageNbt.func_150296_c() ) {

						if ( (key == null)
							|| key.isEmpty()
						) {
							continue;
						}

						// Accept any numeric tag type, read as int.
						if ( stageNbt.func_150297_b(key, /* any numeric */ 99) ) {
							int stage = stageNbt.func_74762_e(key);

							// Stages of 0 or less are skipped so the table keeps its rule: every
							// entry is positive, and absence means 0.
							if ( stage > 0 ) {
								researchStage.put(key, stage);
							}

						}

					}

				}

			} catch ( Exception ex ) {
				// Unlike the pool, any failure here clears the whole stage table, so no partial
				// stage progress is kept.
				LOGGER.warn("PlayerKnowledge: malformed 'researchStage' tag — progress reset.", ex);
				researchStage.clear();
			}

		}

	}

	// ========================================================================
	// migrateLegacyKnowledge
	// ========================================================================

	/**
	 * Bumps {@code nbt_version} to {@link #NBT_VERSION_CURRENT} when older data
	 * is encountered. No field-shape translations are performed.
	 *
	 * @param rawNbt
	 *   the input NBT (mutated in place when older data is detected).
	 */
	public static void migrateLegacyKnowledge(CompoundNBT rawNbt) {

		if ( rawNbt == null ) {
			return;
		}

		// The version is only ever raised, never lowered. A missing tag counts as 0 and is
		// therefore raised.
		int v = rawNbt.func_150297_b(K_NBT_VERSION, 99) ? rawNbt.func_74762_e(K_NBT_VERSION) : 0;

		if ( v < NBT_VERSION_CURRENT ) {
			rawNbt.func_74768_a(K_NBT_VERSION, NBT_VERSION_CURRENT);
		}

	}

	/**
	 * Defensive numeric reader. Returns the value as an int regardless of
	 * which numeric NBT tag type is on disk.
	 * Returns {@code def} when the key is absent or a non-numeric tag type.
	 */
	private static int readNumericOrDefault(CompoundNBT nbt, String key, int def) {

		// Type 99 matches any numeric tag, so a value stored as byte, short, int or long is read
		// as an int. Any other type gives the default.
		if ( (nbt == null)
			|| !nbt.func_150297_b(key, /* any numeric */ 99)
		) {
			return def;
		}

		try {
			return nbt.func_74762_e(key);
		} catch ( Exception ex ) {
			LOGGER.warn("PlayerKnowledge: numeric read failed for key '{}'; using default {}.", key, def);
			return def;
		}

	}

	// ========================================================================
	// wipeKnowledge / backup
	// ========================================================================

	@Override
	public void wipeKnowledge() {

		synchronized ( lock) {
			researchCompleted.clear();
			aspectsDiscovered = new AspectList();
			objectsScanned.clear();
			entitiesScanned.clear();
			phenomenaScanned.clear();
			warpPerm = 0;
			warpSticky = 0;
			warpTemp = 0;
			warpCounter = 0;
			aspectPool.clear(); 
			researchStage.clear();
		}

	}

	@Override
	public void backup(String tag) {

		// Build a snapshot under the lock so concurrent writes don't tear
		// the dump.
		ArrayList<String> researchSnap;
		AspectList aspectsSnap;
		ArrayList<String> objectsSnap;
		ArrayList<String> entitiesSnap;
		ArrayList<String> phenomenaSnap;
		int wp, ws, wt, wc;
		HashMap<String, Short> poolSnap;
		HashMap<String, Integer> stageSnap;

		// Every field is copied inside one locked section so the dump reflects a single moment.
		synchronized ( lock) {
			researchSnap  = new ArrayList<>(researchCompleted);
			// Defensive copy of aspectsDiscovered via NBT round-trip.
			aspectsSnap   = new AspectList();
			try {
				CompoundNBT tmp = new CompoundNBT();
				if ( aspectsDiscovered != null ) aspectsDiscovered.writeToNBT(tmp, K_ASPECTS);
				aspectsSnap.readFromNBT(tmp, K_ASPECTS);
			} catch ( Exception ex ) {
				// swallow — backup best-effort.
			}
			objectsSnap   = new ArrayList<>(objectsScanned);
			entitiesSnap  = new ArrayList<>(entitiesScanned);
			phenomenaSnap = new ArrayList<>(phenomenaScanned);
			wp = warpPerm; ws = warpSticky; wt = warpTemp; wc = warpCounter;
			poolSnap  = new HashMap<>(aspectPool);
			stageSnap = new HashMap<>(researchStage);
		}

		StringBuilder sb = new StringBuilder(1024);
		sb.append("=== PlayerKnowledge.backup tag=").append((tag == null) ? "" : tag).append(" ===\n");
		sb.append("nbt_version=").append(NBT_VERSION_CURRENT).append('\n');
		sb.append("research(").append(researchSnap.size()).append("): ").append(researchSnap).append('\n');
		sb.append("aspects(").append(aspectsSnap.size()).append("): ");
		for ( Aspect a : aspectsSnap.getAspects() ) {
			if ( a != null ) sb.append(a.getTag()).append('=').append(aspectsSnap.getAmount(a)).append(',');
		}
		sb.append('\n');
		sb.append("objectsScanned(").append(objectsSnap.size()).append("): ").append(objectsSnap).append('\n');
		sb.append("entitiesScanned(").append(entitiesSnap.size()).append("): ").append(entitiesSnap).append('\n');
		sb.append("phenomenaScanned(").append(phenomenaSnap.size()).append("): ").append(phenomenaSnap).append('\n');
		sb.append("warpPerm=").append(wp)
			.append(" warpSticky=").append(ws)
			.append(" warpTemp=").append(wt)
			.append(" warpCounter=").append(wc).append('\n');
		sb.append("aspectPool(").append(poolSnap.size()).append("): ").append(poolSnap).append('\n');
		sb.append("researchStage(").append(stageSnap.size()).append("): ").append(stageSnap).append('\n');
		sb.append("=== END PlayerKnowledge.backup ===");
		String body = sb.toString();

		// Always log first so the dump surfaces in the log feed regardless
		// of whether the file write succeeds.
		LOGGER.info(body);

		// File output is best-effort; failures are logged, never thrown.
		try {

			// No server (e.g. outside a running world): log-only dump.
			MinecraftServer serverTs = ServerLifecycleHooks.getCurrentServer();

			// With no running server there is no save folder, so the dump exists only in the log.
			if ( serverTs == null ) {
				return;
			}

			File saveDir  = serverTs.func_240776_a_(FolderName.field_237253_i_).toFile();
			File backupDir = new File(saveDir, "dratabex-backups");

			if ( backupDir.exists() || backupDir.mkdirs() ) {
				// The timestamp has one-second resolution, so two backups with the same tag in the
				// same second write to the same file names.
				String ts  = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss"));
				// Characters outside letters, digits, '.', '_' and '-' become '_'. For example, "a
				// b/c" becomes "a_b_c", and a null tag becomes "untagged".
				String safe = ((tag == null) ? "untagged" : tag).replaceAll("[^A-Za-z0-9._-]", "_");
				String base = "player-knowledge-" + ts + "-" + safe;

				// 1) Human-readable diagnostic .log.
				File out = new File(backupDir, base + ".log");
				try (PrintWriter pw = new PrintWriter(new FileWriter(out))) {
					pw.println(body);
				}

				// 2) Compressed .nbt companion of the full serialized state.
				try {
					// serializeNBT takes the lock again on its own, so the .nbt file reflects
					// state at this later call, not the snapshot used for the .log file.
					CompoundNBT diskNbt = serializeNBT();
					File nbtOut = new File(backupDir, base + ".nbt");
					CompressedStreamTools.func_244264_a(diskNbt, nbtOut);
				} catch ( Throwable ex ) {
					LOGGER.warn("PlayerKnowledge.backup: NBT companion write failed.", ex);
				}
			}

		} catch ( Throwable ex ) {
			LOGGER.warn("PlayerKnowledge.backup: file-write failed (log-only dump still succeeded).", ex);
		}

	}

	// ========================================================================
	// Internal helpers — list <-> StringNBT round-trip.
	// ========================================================================

	private static ListNBT serializeStringList(ArrayList<String> list) {
		ListNBT nbtList = new ListNBT();
		// A null list serializes as an empty ListNBT.
		if ( list == null ) return nbtList;
		for ( String s : list ) {
			if ( (s == null)
				|| s.isEmpty()
			) {
				continue;
			}
			nbtList.add(StringNBT.func_229705_a_(s));
		}
		return nbtList;
	}

	private static ArrayList<String> deserializeStringList(ListNBT nbtList) {
		ArrayList<String> out = new ArrayList<>();
		if ( nbtList == null ) {
			return out;
		}
		int sz = nbtList.size();
		for ( int i = 0; i < sz; ++i ) {
			// Empty strings are skipped, which matches serializeStringList. Unlike the research
			// list, duplicates are not removed here.
			String s = nbtList.func_150307_f(i);
			if ( (s == null)
				|| s.isEmpty()
			) {
				continue;
			}
			out.add(s);
		}
		return out;
	}

}
