package dratabex.common.lib.wands;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tags.ITag;
import net.minecraft.tags.ITagCollection;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;

import dratabex.api.aspects.Aspect;
import dratabex.api.wands.WandCap;
import dratabex.common.Dratabex;
import dratabex.common.config.ConfigItems;
import dratabex.common.items.wands.ItemDynamicWandCap;

/**
 * Runtime registry that scans the {@code forge:ingots/} item-tag namespace and registers one
 * {@link WandCap} per entry. Metals that already have a cap in {@link WandCap#caps} are skipped,
 * so manually registered caps take precedence.
 */
public final class WandCapDynamicRegistry {

	private WandCapDynamicRegistry() {}

	/**
	 * Default stats keyed by ingot-path token (lower-case item path after {@code ingots/}).
	 * Aliases ("aluminum" vs "aluminium") are listed so either spelling inherits tuning.
	 */
	public static final Map<String, MetalStats> METAL_OVERRIDES = new HashMap<>();

	/**
	 * Per-metal RGB tint, stored as a 0xRRGGBB int. Missing mapping = fall back to a neutral
	 * grey (0xAAAAAA).
	 */
	public static final Map<String, Integer> METAL_COLORS = new HashMap<>();

	/**
	 * Set of metal names successfully registered as dynamic caps, populated during
	 * {@link #registerAll()}.
	 */
	private static final Set<String> REGISTERED_METALS = new LinkedHashSet<>();

	/**
	 * Metals that have a hand-authored model; see {@link #getDedicatedModelIndex(String)}.
	 */
	public static final List<String> DEDICATED_MODEL_METALS = Arrays.asList("tin", "bronze", "apatite");

	/**
	 * These are the fallback stats for any metal without an entry in METAL_OVERRIDES.
	 */
	public static final MetalStats DEFAULT_STATS = new MetalStats(1.0F, 3, null, 1.0F);

	private static final int DEFAULT_COLOR = 0xAAAAAA;
	static {
		// The keys must match the lower-case path after "ingots/" exactly, since lookup is a plain
		// map get with no normalisation.
		METAL_OVERRIDES.put("tin",      new MetalStats(1.08F, 1, null, 1.0F));
		METAL_OVERRIDES.put("bronze",   new MetalStats(1.00F, 3, Aspect.EARTH, 0.95F));
		METAL_OVERRIDES.put("apatite",  new MetalStats(0.98F, 4, Aspect.WATER, 0.88F));
		METAL_OVERRIDES.put("lead",     new MetalStats(1.05F, 2, Aspect.ENTROPY, 0.95F));
		METAL_OVERRIDES.put("nickel",   new MetalStats(1.00F, 3, Aspect.ORDER, 0.95F));
		METAL_OVERRIDES.put("aluminum", new MetalStats(1.00F, 3, Aspect.AIR, 0.95F));
		METAL_OVERRIDES.put("aluminium", new MetalStats(1.00F, 3, Aspect.AIR, 0.95F));
		METAL_OVERRIDES.put("platinum", new MetalStats(0.92F, 6, Aspect.ORDER, 0.85F));
		METAL_OVERRIDES.put("steel",    new MetalStats(0.95F, 4, Aspect.EARTH, 0.88F));
		METAL_OVERRIDES.put("electrum", new MetalStats(0.95F, 4, Aspect.FIRE, 0.88F));
		METAL_OVERRIDES.put("invar",    new MetalStats(0.95F, 4, Aspect.ORDER, 0.90F));
		METAL_OVERRIDES.put("osmium",   new MetalStats(0.92F, 5, Aspect.EARTH, 0.85F));
		METAL_OVERRIDES.put("uranium",  new MetalStats(0.88F, 7, Aspect.ENTROPY, 0.80F));

		// Per-metal RGB hints.
		METAL_COLORS.put("tin",      0xCFDADE); // cool silver
		METAL_COLORS.put("bronze",   0xCD7F32); // orange-brown
		METAL_COLORS.put("apatite",  0x3B6FB3);
		METAL_COLORS.put("lead",     0x3F3F4A); // dark slate
		METAL_COLORS.put("nickel",   0xC7C9AB); // pale silver
		METAL_COLORS.put("aluminum", 0xC0C0C5); // silver-light
		METAL_COLORS.put("aluminium", 0xC0C0C5); // alias
		METAL_COLORS.put("platinum", 0xE5E4E2); // warm white
		METAL_COLORS.put("steel",    0x71797E); // blued grey
		METAL_COLORS.put("electrum", 0xE5C100); // bright gold
		METAL_COLORS.put("invar",    0x9BA4A2); // grey
		METAL_COLORS.put("osmium",   0x6B7B8F); // blue-grey
		METAL_COLORS.put("uranium",  0x5E9F5E); // muted green
	}

	/**
	 * Known brick/stone-like names. Anything matching is treated as <em>not</em> a cap
	 * material, even if it would pass the ingot-suffix rule.
	 */
	private static final Set<String> BLOCKED_METAL_NAMES;
	/**
	 * Ids accepted as cap materials without matching the ingot-suffix rule. Currently empty.
	 */
	private static final Set<ResourceLocation> EXTRA_VALID_CAP_IDS;
	static {
		Set<String> blocked = new HashSet<>();
		// Vanilla + generic brick/stone forms.
		blocked.add("brick");
		blocked.add("bricks");
		blocked.add("nether_brick");
		blocked.add("nether_bricks");
		blocked.add("netherbrick");
		blocked.add("blaze_brick");
		// Common modded brick names, refused even if tags route them under forge:ingots/.
		blocked.add("amber_brick");
		blocked.add("clay_brick");
		blocked.add("stone");
		blocked.add("stone_brick");
		blocked.add("quartz");
		blocked.add("prismarine");
		// The set is wrapped as unmodifiable, so the denylist is fixed once the class has loaded.
		BLOCKED_METAL_NAMES = Collections.unmodifiableSet(blocked);

		EXTRA_VALID_CAP_IDS = Collections.emptySet();
	}

	/**
	 * Cap-material check on the <em>item's</em> registry id; see
	 * {@link #isValidCapMaterialId(ResourceLocation)}.
	 */
	public static boolean isValidCapMaterial(@Nullable Item item) {
		if (item == null) return false;
		ResourceLocation id;
		try {
			// Lookup goes through the item registry first. If that throws, the item's own registry
			// name is used instead.
			id = Registry.field_212630_s.func_177774_c(item);
		} catch (Throwable t) {
			id = item.getRegistryName();
		}
		if (id == null) return false;
		return isValidCapMaterialId(id);
	}

	/**
	 * Cap-material check on a registry id. Rejects brick/stone-like paths, accepts ids from
	 * {@link #EXTRA_VALID_CAP_IDS}, and otherwise requires the path to contain an ingot segment.
	 */
	public static boolean isValidCapMaterialId(@Nullable ResourceLocation id) {
		if (id == null) return false;
		String path = id.func_110623_a();
		if (path == null || path.isEmpty()) return false;
		// The denylist is checked before the allow-list, so an id in EXTRA_VALID_CAP_IDS is still
		// refused when its path is brick-like.
		if (isBrickLikePath(path)) return false;
		// Explicit allow-list bypasses the ingot-suffix rule.
		if (EXTRA_VALID_CAP_IDS.contains(id)) return true;
		return hasIngotSegment(path);
	}

	/**
	 * Runs the brick/stone denylist on a metal name.
	 */
	public static boolean isBrickLikeMetalName(@Nullable String metal) {
		return metal != null && isBrickLikePath(metal);
	}

	private static boolean isBrickLikePath(String path) {
		if (path == null || path.isEmpty()) return false;
		if (BLOCKED_METAL_NAMES.contains(path)) return true;
		// Substring matching for patterns the explicit set misses.
		if (path.endsWith("_brick") || path.endsWith("_bricks")) return true;
		if (path.equals("brick") || path.equals("bricks")) return true;
		if (path.equals("nether_brick") || path.equals("nether_bricks")) return true;
		if (path.contains("_brick_") || path.contains("_bricks_")) return true;
		return false;
	}

	/**
	 * Matching is on underscore-delimited segments, so "ingotite" or "somethingingot" do not
	 * count. A plain "ingot" or "copper_ingot" does.
	 */
	private static boolean hasIngotSegment(String path) {
		if (path == null || path.isEmpty()) return false;
		// Match on whole path segments: exact "ingot", "foo_ingot", "foo_ingot_bar", or "ingot_foo".
		if (path.equals("ingot")) return true;
		if (path.endsWith("_ingot")) return true;
		if (path.contains("_ingot_")) return true;
		if (path.startsWith("ingot_")) return true;
		return false;
	}

	/**
	 * Bundle of per-metal cap tuning parameters.
	 */
	public static final class MetalStats {
		public final float discount;
		public final int craftCost;
		@Nullable
		public final Aspect specialAspect;
		public final float specialDiscount;

		public MetalStats(float discount, int craftCost, @Nullable Aspect specialAspect, float specialDiscount) {
			this.discount = discount;
			this.craftCost = craftCost;
			this.specialAspect = specialAspect;
			this.specialDiscount = specialDiscount;
		}
	}

	/**
	 * Scan tags and register dynamic caps. Safe to call multiple times; previously registered
	 * metals are removed from {@link WandCap#caps} and from {@link #REGISTERED_METALS} before
	 * rescanning, so the result reflects the current tag state.
	 */
	public static void registerAll() {
		// Caps from the previous scan are dropped first, so a metal whose tag disappeared or
		// became brick-like no longer keeps a stale cap. Only names in REGISTERED_METALS are
		// removed, so manually registered caps survive a rescan.
		for (String metal : REGISTERED_METALS) {
			WandCap.caps.remove(metal);
		}
		REGISTERED_METALS.clear();

		ITagCollection<Item> collection;
		try {
			collection = ItemTags.func_199903_a();
		} catch (Throwable t) {
			Dratabex.log.warn("Dynamic wand cap scan skipped — tag collection unavailable: {}", t.toString());
			return;
		}
		if (collection == null) return;
		Map<ResourceLocation, ITag<Item>> allTags;
		try {
			allTags = collection.func_241833_a();
		} catch (Throwable t) {
			Dratabex.log.warn("Dynamic wand cap scan skipped — tag iteration failed: {}", t.toString());
			return;
		}
		// An empty tag map returns here after the previous dynamic caps were already cleared, so
		// such a scan leaves no dynamic caps at all.
		if (allTags == null || allTags.isEmpty()) return;

		Item capItem;
		try {
			capItem = ConfigItems.itemDynamicWandCap.get();
		} catch (Throwable t) {
			Dratabex.log.error("Dynamic wand cap item not registered yet", t);
			return;
		}

		int added = 0;
		int rejectedBrickLike = 0;
		int rejectedNoIngotItems = 0;
		for (Map.Entry<ResourceLocation, ITag<Item>> entry : allTags.entrySet()) {
			ResourceLocation id = entry.getKey();
			// Only the forge namespace is scanned. A tag under any other namespace is never turned
			// into a cap, even if its path starts with "ingots/".
			if (id == null || !"forge".equals(id.func_110624_b())) continue;
			String path = id.func_110623_a();
			if (!path.startsWith("ingots/")) continue;
			String metal = path.substring("ingots/".length());
			// Only direct children such as forge:ingots/tin are taken. Nested paths like
			// forge:ingots/foo/bar and the bare forge:ingots/ prefix are skipped without counting
			// as rejections.
			if (metal.isEmpty() || metal.contains("/")) continue;
			// Collision guard: manual cap takes precedence.
			if (WandCap.caps.containsKey(metal)) continue;

			// Reject by TAG id before walking the items.
			if (isBrickLikePath(metal)) {
				rejectedBrickLike++;
				Dratabex.log.debug(
						"Rejecting forge:ingots/{} as cap material — name is brick/stone-like.", metal);
				continue;
			}

			// Skip missing or empty tags.
			ITag<Item> tag = entry.getValue();
			if (tag == null || tag.func_230236_b_().isEmpty()) continue;

			boolean tagHasValidIngot = false;
			boolean tagHasBrickContamination = false;
			for (Item item : tag.func_230236_b_()) {
				if (item == null) continue;
				ResourceLocation itemId;
				try {
					itemId = Registry.field_212630_s.func_177774_c(item);
				} catch (Throwable t) {
					itemId = item.getRegistryName();
				}
				if (itemId == null) continue;
				// Any brick-like item in the tag rejects the whole tag.
				if (isBrickLikePath(itemId.func_110623_a())) {
					tagHasBrickContamination = true;
					// A single brick-like item rejects the whole tag, even if valid ingots were
					// already seen, so breaking out early cannot change the result.
					break;
				}
				// A tag qualifies if at least one item id has an ingot segment. For example, a tag
				// holding "foo_ingot" and "foo_nugget" passes.
				if (isValidCapMaterialId(itemId)) {
					tagHasValidIngot = true;
				}
			}
			if (tagHasBrickContamination) {
				rejectedBrickLike++;
				Dratabex.log.warn(
						"Rejecting forge:ingots/{} as cap material — tag contains a brick-like item. Datapack misconfiguration?",
						metal);
				continue;
			}
			if (!tagHasValidIngot) {
				rejectedNoIngotItems++;
				Dratabex.log.debug(
						"Rejecting forge:ingots/{} as cap material — no item in tag matches the ingot-suffix rule.",
						metal);
				continue;
			}

			// Unknown metals get DEFAULT_STATS: discount 1.0, craft cost 3, no special aspect.
			MetalStats stats = METAL_OVERRIDES.getOrDefault(metal, DEFAULT_STATS);

			// Build the cap icon ItemStack for this metal.
			ItemStack iconStack = ItemDynamicWandCap.create(capItem, metal);

			try {
				// The aspect-specific constructor is used only when a special aspect exists.
				// Otherwise specialDiscount is ignored entirely.
				if (stats.specialAspect != null) {
					new WandCap(metal, stats.discount,
							Collections.singletonList(stats.specialAspect),
							stats.specialDiscount, iconStack, stats.craftCost);
				} else {
					new WandCap(metal, stats.discount, iconStack, stats.craftCost);
				}
				// The metal is recorded only after construction succeeds, so a failed cap is never
				// removed on the next scan and is never reported as dynamic.
				REGISTERED_METALS.add(metal);
				added++;
			} catch (Throwable t) {
				Dratabex.log.warn("Failed to register dynamic wand cap for metal '{}': {}", metal, t.toString());
			}
		}
		if (rejectedBrickLike > 0 || rejectedNoIngotItems > 0) {
			Dratabex.log.info(
					"Wand cap scan rejections: {} brick-like, {} ingotless.",
					rejectedBrickLike, rejectedNoIngotItems);
		}
		if (added > 0) {
			Dratabex.log.info("Registered {} dynamic wand cap(s): {}", added, REGISTERED_METALS);
		}
	}

	/** Unmodifiable view of currently-registered metals. */
	public static Collection<String> getRegisteredMetals() {
		// This is a read-only live view: it reflects later scans and throws if a caller tries to
		// modify it.
		return Collections.unmodifiableSet(REGISTERED_METALS);
	}

	/**
	 * True iff the given metal name is in {@link #REGISTERED_METALS}.
	 */
	public static boolean isDynamic(String metal) {
		return metal != null && REGISTERED_METALS.contains(metal);
	}

	/** Returns the configured display color, or the neutral default for unknown metals. */
	public static int getMetalColor(String metal) {
		if (metal == null) return DEFAULT_COLOR;
		Integer c = METAL_COLORS.get(metal);
		// A metal with a cap but no colour entry, such as any metal outside METAL_COLORS, renders
		// as 0xAAAAAA.
		return c != null ? c : DEFAULT_COLOR;
	}

	/**
	 * Returns the 1-based index into {@link #DEDICATED_MODEL_METALS} for the given metal, or 0
	 * when the metal doesn't have a hand-authored model.
	 */
	public static int getDedicatedModelIndex(String metal) {
		if (metal == null) return 0;
		int idx = DEDICATED_MODEL_METALS.indexOf(metal);
		// The result is shifted by one so that 0 can mean "no dedicated model". For example, "tin"
		// gives 1 and "apatite" gives 3.
		return idx < 0 ? 0 : idx + 1;
	}
}
