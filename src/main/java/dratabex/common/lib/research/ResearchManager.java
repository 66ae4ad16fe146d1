package dratabex.common.lib.research;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

import dratabex.api.DratabexApi;
import dratabex.api.IScribeTools;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.research.ResearchCategories;
import dratabex.api.research.ResearchCategoryList;
import dratabex.api.research.ResearchItem;
import dratabex.common.Dratabex;
import dratabex.common.config.ConfigItems;
import dratabex.common.lib.events.CapabilityEventHandler;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.playerdata.PacketAspectPool;
import dratabex.common.lib.utils.HexUtils;

/**
 * Server-side research logic on top of the KNOWLEDGE capability: completion and prerequisites,
 * aspect knowledge, aspect combinations, and research notes.
 *
 * <p>A research note is a hex-grid puzzle stored in the note stack's tag: "key", "complete",
 * "copies" and "hexgrid", a list of compounds (q, r, type, aspect). The research's aspects sit
 * fixed on the outer ring (type 1); the player fills the other hexes with aspects (type 2) until
 * every fixed aspect is linked to the others through neighbouring hexes whose aspects are related
 * (one is a component of the other).</p>
 */
public class ResearchManager {

    /**
     * These tag names are the stored format of existing notes. Renaming one leaves notes already
     * saved unreadable.
     */
    private static final String NBT_KEY = "key";
    private static final String NBT_COMPLETE = "complete";
    private static final String NBT_COPIES = "copies";
    private static final String NBT_HEXGRID = "hexgrid";
    private static final String NBT_Q = "q";
    private static final String NBT_R = "r";
    private static final String NBT_TYPE = "type";
    private static final String NBT_ASPECT = "aspect";

    /**
     * What one hex of a note holds: type 0 nothing (aspect null), 1 a fixed aspect of the research,
     * 2 an aspect the player placed.
     */
    public static class HexEntry {
        public Aspect aspect;
        /**
         * Notes read by getData have type 0 whenever the aspect is null. Type 1 or 2 therefore
         * always comes with an aspect.
         */
        public int type;

        public HexEntry(Aspect aspect, int type) {
            this.aspect = aspect;
            this.type = type;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Research completion
    // ------------------------------------------------------------------------------------------

    /**
     * True when the player has completed the research. Research that unlocks on its own counts as
     * complete for everyone.
     */
    public static boolean isResearchComplete(PlayerEntity player, String key) {
        if (player == null || key == null) return false;
        ResearchItem ri = ResearchCategories.getResearch(key);
        // Auto-unlock is checked before the capability, so it holds even for a player without
        // knowledge data. Unknown keys fall through to the capability.
        if (ri != null && ri.isAutoUnlock()) return true;
        // Without the capability, or before KNOWLEDGE is injected, the answer is false.
        return player.getCapability(DratabexCapabilities.KNOWLEDGE)
                .map(knowledge -> knowledge.isResearchComplete(key))
                .orElse(false);
    }

    /**
     * The same for an online player named {@code username}; a player who is not online (or no
     * running server) counts as not having it.
     */
    public static boolean isResearchComplete(String username, String key) {
        PlayerEntity player = findPlayer(username);
        return player != null && isResearchComplete(player, key);
    }

    /** True when the research exists and every parent, shown or hidden, is complete. */
    public static boolean doesPlayerHaveRequisites(PlayerEntity player, String key) {
        ResearchItem ri = ResearchCategories.getResearch(key);
        if (ri == null) return false;
        // A null parent array counts as no parents. Parents that auto-unlock count as met.
        if (ri.parents != null) {
            for (String parent : ri.parents) {
                if (!isResearchComplete(player, parent)) return false;
            }
        }
        if (ri.parentsHidden != null) {
            for (String parent : ri.parentsHidden) {
                if (!isResearchComplete(player, parent)) return false;
            }
        }
        return true;
    }

    /**
     * Adds the research to the player's knowledge. On the server the research list goes to the
     * client, and the warp the research carries ({@link DratabexApi#getWarp}) is added as
     * permanent warp. A research already complete changes nothing.
     */
    public static void completeResearch(PlayerEntity player, String key) {
        if (player == null || key == null || key.isEmpty()) return;
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge -> {
            // Returning here keeps a repeated completion from adding the research's warp twice or
            // sending another sync.
            if (knowledge.isResearchComplete(key)) return;
            knowledge.completeResearch(key);
            // On a client-side player only the local knowledge changes; there is no sync and no
            // warp.
            if (player instanceof ServerPlayerEntity) {
                ServerPlayerEntity sp = (ServerPlayerEntity) player;
                CapabilityEventHandler.syncResearch(sp, knowledge);
                int warp = DratabexApi.getWarp(key);
                if (warp > 0) Dratabex.addWarpToPlayer(sp, warp, false);
            }
        });
    }

    /**
     * Sets the player's knowledge of the aspect to {@code amount}: both the discovered amount and
     * the aspect pool take that value (not added to), and both go to the client.
     */
    public static void completeAspect(ServerPlayerEntity player, Aspect aspect, short amount) {
        if (player == null || aspect == null) return;
        // Negative amounts become 0. The aspect is still recorded as discovered.
        short value = (short) Math.max(0, amount);
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge -> {
            AspectList discovered = knowledge.getAspectsDiscovered();
            // merge keeps the entry even at 0, so the aspect stays discovered.
            discovered.merge(aspect, value - discovered.getAmount(aspect));
            knowledge.setAspectsDiscovered(discovered);

            // The old pool value is read before it is overwritten so the packet carries the
            // change. Pool 4 set to 10 sends a change of 6 and a total of 10.
            short before = knowledge.getAspectPoolFor(aspect.getTag());
            knowledge.setAspectPool(aspect.getTag(), value);
            PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                    new PacketAspectPool(aspect.getTag(), (short) (value - before), knowledge.getAspectPoolFor(aspect.getTag())));
            // The full aspect sync follows the single-aspect packet.
            CapabilityEventHandler.syncAspects(player, knowledge);
        });
    }

    /** Client side: records a scanned entity sent by the server. */
    public static void completeScannedEntity(PlayerEntity player, String key) {
        if (player == null) return;
        // Only the local copy changes; nothing is sent from here.
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge -> knowledge.addEntityScanned(key));
    }

    /** Client side: records a scanned phenomenon sent by the server. */
    public static void completeScannedPhenomena(PlayerEntity player, String key) {
        if (player == null) return;
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge -> knowledge.addPhenomenonScanned(key));
    }

    public static boolean hasPlayerDiscoveredAspect(PlayerEntity player, Aspect aspect) {
        if (player == null || aspect == null) return false;
        return player.getCapability(DratabexCapabilities.KNOWLEDGE)
                .map(knowledge -> ScanManager.hasDiscoveredAspect(knowledge, aspect))
                .orElse(false);
    }

    /**
     * The compound aspect made of exactly these two, in either order, or null when they make none.
     */
    public static Aspect getCombinationResult(Aspect aspect1, Aspect aspect2) {
        if (aspect1 == null || aspect2 == null) return null;
        // The first compound in list order whose two components match wins.
        for (Aspect compound : Aspect.getCompoundAspects()) {
            Aspect[] c = compound.getComponents();
            // Compounds with other than two components never match.
            if (c != null && c.length == 2
                    && ((c[0] == aspect1 && c[1] == aspect2) || (c[0] == aspect2 && c[1] == aspect1))) {
                return compound;
            }
        }
        return null;
    }

    /**
     * A hidden research the player could do now (not complete, requisites met), picked at
     * random, for a blank note to reveal; "FAIL" when there is none.
     */
    public static String findHiddenResearch(PlayerEntity player) {
        ArrayList<String> keys = new ArrayList<>();
        for (ResearchCategoryList cat : ResearchCategories.researchCategories.values()) {
            for (ResearchItem ri : cat.research.values()) {
                if (ri.isHidden() && !isResearchComplete(player, ri.key) && doesPlayerHaveRequisites(player, ri.key)) {
                    keys.add(ri.key);
                }
            }
        }
        // Callers must test for the literal "FAIL", not for null.
        if (keys.isEmpty()) return "FAIL";
        // Every candidate is equally likely. The world's random picks the index.
        return keys.get(player.field_70170_p.field_73012_v.nextInt(keys.size()));
    }

    /**
     * Knowledge rides on the player's own saved data (the capability's NBT), so there is no file
     * to write: what the caller changed is sent to the player's client now, and the server saves
     * it with the player.
     */
    public static void scheduleSave(ServerPlayerEntity player) {
        if (player == null) return;
        // Only the aspect data is sent here. Research has its own sync in completeResearch.
        player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge ->
                CapabilityEventHandler.syncAspects(player, knowledge));
    }

    // ------------------------------------------------------------------------------------------
    // Research notes
    // ------------------------------------------------------------------------------------------

    /**
     * Writes a fresh puzzle for the research into the stack and returns it, or returns null when
     * the research is unknown or has no aspects. The grid is a disc of radius 1 plus the
     * complexity (at most 4); the research's aspects are spread evenly round its outer ring.
     */
    public static ItemStack createNote(ItemStack stack, String key, World world) {
        ResearchItem ri = ResearchCategories.getResearch(key);
        if (stack == null || stack.func_190926_b() || ri == null || ri.tags == null || ri.tags.size() == 0) return null;

        // The radius is capped at 4 and never below 1: complexity 0 gives 1, 2 gives 3, 5 or more
        // gives 4, and negative gives 1.
        int radius = 1 + Math.min(3, Math.max(0, ri.getComplexity()));
        Aspect[] aspects = ri.tags.getAspects();

        ResearchNoteData data = new ResearchNoteData();
        data.key = key;
        // Every hex of the disc first gets an empty entry, so hexes and hexEntries share the same
        // keys. Lookups must use hex.toString() as the key.
        for (HexUtils.Hex hex : HexUtils.generateHexes(radius).values()) {
            data.hexes.put(hex.toString(), hex);
            data.hexEntries.put(hex.toString(), new HexEntry(null, 0));
        }
        int n = 0;
        // Each returned ring hex takes the next aspect in list order, overwriting its empty entry
        // as a fixed aspect.
        for (HexUtils.Hex hex : HexUtils.distributeRingRandomly(radius, aspects.length, world.field_73012_v)) {
            data.hexEntries.put(hex.toString(), new HexEntry(aspects[n++], 1));
        }
        // The stack passed in is written in place and is also the return value.
        updateData(stack, data);
        return stack;
    }

    /**
     * Gives the player a note for the research, paid with one paper and one use of the ink of a
     * scribing tool from their inventory. Nothing happens when they already carry a note for it;
     * without paper or ink they are told so.
     */
    public static void createResearchNoteForPlayer(World world, ServerPlayerEntity player, String key) {
        if (world == null || player == null || ResearchCategories.getResearch(key) == null) return;
        int paper = -1;
        int ink = -1;
        // A matching note returns before anything is spent. Otherwise the first paper slot and the
        // first scribing tool with ink are chosen.
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack s = player.field_71071_by.func_70301_a(i);
            if (s.func_190926_b()) continue;
            if (s.func_77973_b() == ConfigItems.itemResearchNotes.get()) {
                ResearchNoteData d = getData(s);
                if (d != null && key.equals(d.key)) return;
            }
            if (paper < 0 && s.func_77973_b() == Items.field_151121_aF) paper = i;
            // With false this only checks for ink and spends nothing.
            if (ink < 0 && consumeInkFromTable(s, false)) ink = i;
        }
        if (paper < 0 || ink < 0) {
            player.func_146105_b(new TranslationTextComponent("dratabex.researcherror"), false);
            return;
        }

        // The note is built before paper and ink are spent, so a failed build costs the player
        // nothing.
        ItemStack note = createNote(new ItemStack(ConfigItems.itemResearchNotes.get()), key, world);
        if (note == null) {
            player.func_146105_b(new TranslationTextComponent("dratabex.researcherror"), false);
            return;
        }
        // The slots found in the scan are used directly. The inventory does not change between the
        // scan and here.
        consumeInkFromTable(player.field_71071_by.func_70301_a(ink), true);
        player.field_71071_by.func_70301_a(paper).func_190918_g(1);
        if (!player.field_71071_by.func_70441_a(note)) {
            player.func_71019_a(note, false);
        }
    }

    /**
     * Reads the note's puzzle from the stack, or null for an empty stack or a stack without a
     * tag (a blank note). Hexes naming an unknown aspect keep the hex with no aspect.
     */
    public static ResearchNoteData getData(ItemStack stack) {
        // A blank note has no tag and reads as null, which callers take as having no puzzle.
        if (stack == null || stack.func_190926_b() || stack.func_77978_p() == null) return null;
        CompoundNBT tag = stack.func_77978_p();
        ResearchNoteData data = new ResearchNoteData();
        data.key = tag.func_74779_i(NBT_KEY);
        data.complete = tag.func_74767_n(NBT_COMPLETE);
        data.copies = tag.func_74762_e(NBT_COPIES);
        // Type 10 asks for a list of compounds. A list stored with another element type reads as
        // empty.
        ListNBT grid = tag.func_150295_c(NBT_HEXGRID, 10);
        for (int i = 0; i < grid.size(); i++) {
            CompoundNBT entry = grid.func_150305_b(i);
            // q and r are stored as single bytes, so coordinates must stay within -128 to 127. A
            // radius of at most 4 keeps them well inside that range.
            HexUtils.Hex hex = new HexUtils.Hex(entry.func_74771_c(NBT_Q), entry.func_74771_c(NBT_R));
            String tagName = entry.func_74779_i(NBT_ASPECT);
            // Old aspect names are migrated before the lookup so older notes still read.
            Aspect aspect = tagName.isEmpty() ? null : Aspect.getAspect(Dratabex.migrateLegacyAspect(tagName));
            int type = entry.func_74771_c(NBT_TYPE);
            data.hexes.put(hex.toString(), hex);
            // A fixed or placed hex whose aspect no longer exists reads as an empty hex.
            data.hexEntries.put(hex.toString(), new HexEntry(aspect, aspect == null ? 0 : type));
        }
        return data;
    }

    /** Writes the puzzle into the stack's tag, replacing what the tag held of it. */
    public static void updateData(ItemStack stack, ResearchNoteData data) {
        if (stack == null || stack.func_190926_b() || data == null) return;
        // The tag is created if missing. Keys other than the puzzle's are left alone.
        CompoundNBT tag = stack.func_196082_o();
        tag.func_74778_a(NBT_KEY, data.key == null ? "" : data.key);
        tag.func_74757_a(NBT_COMPLETE, data.complete);
        tag.func_74768_a(NBT_COPIES, data.copies);
        ListNBT grid = new ListNBT();
        // The grid is written from hexes. An entry without a hex is dropped, and a hex without an
        // entry is written as empty.
        for (Map.Entry<String, HexUtils.Hex> e : data.hexes.entrySet()) {
            HexUtils.Hex hex = e.getValue();
            HexEntry he = data.hexEntries.get(e.getKey());
            CompoundNBT entry = new CompoundNBT();
            entry.func_74774_a(NBT_Q, (byte) hex.q);
            entry.func_74774_a(NBT_R, (byte) hex.r);
            entry.func_74774_a(NBT_TYPE, (byte) (he == null ? 0 : he.type));
            entry.func_74778_a(NBT_ASPECT, he == null || he.aspect == null ? "" : he.aspect.getTag());
            grid.add(entry);
        }
        // The whole grid list is replaced, not merged.
        tag.func_218657_a(NBT_HEXGRID, grid);
    }

    /**
     * True, and the note marked complete in the stack, when every fixed aspect is reached from the
     * first one through neighbouring hexes whose aspects are related. A note with no fixed aspect
     * never completes.
     */
    public static boolean checkResearchCompletion(ItemStack stack, ResearchNoteData data, PlayerEntity player) {
        if (data == null) return false;
        HexUtils.Hex start = null;
        int fixed = 0;
        for (Map.Entry<String, HexUtils.Hex> e : data.hexes.entrySet()) {
            HexEntry he = data.hexEntries.get(e.getKey());
            if (he != null && he.type == 1 && he.aspect != null) {
                fixed++;
                // Any fixed hex can serve as the start because isConnected checks both directions.
                // The first one in map order is taken.
                if (start == null) start = e.getValue();
            }
        }
        if (start == null) return false;

        HashSet<String> reached = new HashSet<>();
        ArrayList<HexUtils.Hex> open = new ArrayList<>();
        reached.add(start.toString());
        open.add(start);
        int fixedReached = 0;
        // This is a depth-first search with open used as a stack. A hex is marked reached before
        // it is pushed, so it is pushed only once.
        while (!open.isEmpty()) {
            HexUtils.Hex hex = open.remove(open.size() - 1);
            HexEntry he = data.hexEntries.get(hex.toString());
            // he is never null here: the start has an entry, and neighbours without one are never
            // pushed.
            if (he.type == 1) fixedReached++;
            for (int d = 0; d < 6; d++) {
                HexUtils.Hex next = hex.getNeighbour(d);
                String k = next.toString();
                HexEntry ne = data.hexEntries.get(k);
                // Hexes outside the grid and hexes with no aspect block the path.
                if (reached.contains(k) || !data.hexes.containsKey(k) || ne == null || ne.aspect == null) continue;
                if (isConnected(he.aspect, ne.aspect)) {
                    reached.add(k);
                    open.add(data.hexes.get(k));
                }
            }
        }
        // fixedReached includes the start, so one fixed aspect alone completes the note.
        if (fixedReached < fixed) return false;

        data.complete = true;
        updateData(stack, data);
        return true;
    }

    /**
     * True when the stack is a scribing tool with ink left. With {@code doit} one use of ink is
     * spent (its damage goes up by one).
     */
    public static boolean consumeInkFromTable(ItemStack stack, boolean doit) {
        // A tool whose damage has reached its maximum is dry. Maximum 100 with damage 99 leaves
        // one use.
        if (stack == null || stack.func_190926_b() || !(stack.func_77973_b() instanceof IScribeTools)
                || stack.func_77952_i() >= stack.func_77958_k()) {
            return false;
        }
        if (doit) {
            // With doit false the call only checks for ink and changes nothing.
            stack.func_196085_b(stack.func_77952_i() + 1);
        }
        return true;
    }

    // ------------------------------------------------------------------------------------------

    /** Two aspects link on a note when one is a component of the other. */
    private static boolean isConnected(Aspect a, Aspect b) {
        if (a == null || b == null) return false;
        // Only direct components count. A compound links to its own components, not to their
        // components.
        return contains(a.getComponents(), b) || contains(b.getComponents(), a);
    }

    private static boolean contains(Aspect[] components, Aspect aspect) {
        if (components == null) return false;
        for (Aspect c : components) {
            // Aspects are compared by reference, not by tag.
            if (c == aspect) return true;
        }
        return false;
    }

    private static PlayerEntity findPlayer(String username) {
        if (username == null) return null;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return null;
        // An exact player-name match is tried first.
        PlayerEntity direct = server.func_184103_al().func_152612_a(username);
        if (direct != null) return direct;
        // Callers pass display names; fall back to comparing them.
        for (ServerPlayerEntity p : server.func_184103_al().func_181057_v()) {
            // When display names repeat, the first match in the player list is returned.
            if (username.equals(p.func_200200_C_().getString())) return p;
        }
        return null;
    }
}
