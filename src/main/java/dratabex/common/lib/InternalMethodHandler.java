/*
 * Implements the internal API interface by forwarding each call to the mod's own managers,
 * utilities and wand item. Queries by username first resolve a player online on the current
 * server, then read that player's knowledge capability. They return false or null when the server,
 * the player or the capability is absent. The wand methods act only when the stack's item is an
 * ItemWandCasting; otherwise they return false.
 */
package dratabex.common.lib;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.internal.IInternalMethodHandler;
import dratabex.common.Dratabex;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.items.wands.WandManager;
import dratabex.common.lib.crafting.DratabexCraftingManager;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.lib.utils.Utils;
import dratabex.common.tiles.TileArcaneWorkbench;

public class InternalMethodHandler implements IInternalMethodHandler {

	@Override
	public void generateManaEffect(World world, int dimension, int x1, int y1, int z1, int x2, int y2, int z2, int color) {
		Utils.generateManaEffect(world, dimension, x1, y1, z1, x2, y2, z2, color);
	}

	@Override
	public boolean isResearchComplete(String username, String researchkey) {
		return ResearchManager.isResearchComplete(username, researchkey);
	}

	@Override
	public boolean hasDiscoveredAspect(String username, Aspect aspect) {
		// An offline or unknown name yields false rather than an exception, and so does a player
		// without the knowledge capability.
		PlayerEntity player = findPlayerByRawName(username);
		if (player == null) return false;
		return player.getCapability(DratabexCapabilities.KNOWLEDGE)
			.map(k -> dratabex.common.lib.research.ScanManager.hasDiscoveredAspect(k, aspect))
			.orElse(false);
	}

	@Override
	public AspectList getDiscoveredAspects(String username) {
		// Callers must handle null here: it covers no running server, no matching online player
		// and a player lacking the knowledge capability.
		PlayerEntity player = findPlayerByRawName(username);
		if (player == null) return null;
		return player.getCapability(DratabexCapabilities.KNOWLEDGE)
			.map(dratabex.common.lib.research.IPlayerKnowledge::getAspectsDiscovered)
			.orElse(null);
	}

	/**
	 * Tries the player list's own lookup by name first. If that finds nothing, it scans all online
	 * players for an exact, case-sensitive match on the profile name. A null name or a missing
	 * server returns null before any lookup.
	 */
	private static PlayerEntity findPlayerByRawName(String username) {
		if (username == null) return null;
		net.minecraft.server.MinecraftServer server = net.minecraftforge.fml.server.ServerLifecycleHooks.getCurrentServer();
		if (server == null) return null;
		PlayerEntity direct = server.func_184103_al().func_152612_a(username);
		if (direct != null) return direct;
		// fall back to matching the raw profile name of every online player
		for (PlayerEntity p : server.func_184103_al().func_181057_v()) {
			if (username.equals(p.func_146103_bH().getName())) return p;
		}
		return null;
	}

	@Override
	public ItemStack getStackInRowAndColumn(Object instance, int x, int y) {
		// Only an arcane workbench tile can supply a grid slot. Any other object, including null,
		// gets the ItemStack constant instead of a null result.
		if (instance instanceof TileArcaneWorkbench) return ((TileArcaneWorkbench)instance).getStackInRowAndColumn(x, y);
		return ItemStack.field_190927_a;
	}

	@Override
	public AspectList getObjectAspects(ItemStack is) {
		return DratabexCraftingManager.getObjectTags(is);
	}

	@Override
	public AspectList getBonusObjectTags(ItemStack is, AspectList ot){
		return DratabexCraftingManager.getBonusTags(is, ot);
	}

	@Override
	public AspectList generateTags(Item item, int meta) {
		return DratabexCraftingManager.generateTags(item, meta);
	}

	@Override
	public boolean consumeManaFromWand(ItemStack wand, PlayerEntity player, AspectList cost, boolean doit, boolean crafting){
		// crafting chooses between consumeAllManaCrafting and consumeAllMana, the latter called
		// with its last flag false. doit is passed unchanged to either.
		if(wand.func_77973_b() instanceof ItemWandCasting){
			if(crafting) return ((ItemWandCasting)wand.func_77973_b()).consumeAllManaCrafting(wand, player, cost, doit);
			else return ((ItemWandCasting)wand.func_77973_b()).consumeAllMana(wand, player, cost, doit, false);
		}
		return false;
	}

	@Override
	public boolean consumeManaFromWandCrafting(ItemStack wand, PlayerEntity player, AspectList cost, boolean doit) {
		// Behaves the same as consumeManaFromWand with crafting set to true; a stack whose item is
		// not a wand returns false.
		if(wand.func_77973_b() instanceof ItemWandCasting){
			return ((ItemWandCasting)wand.func_77973_b()).consumeAllManaCrafting(wand, player, cost, doit);
		}
		return false;
	}

	@Override
	public boolean consumeManaFromInventory(PlayerEntity player, AspectList cost) {
		// Unlike the wand methods, this takes no stack and leaves the choice of source to
		// WandManager.
		return WandManager.consumeManaFromInventory(player, cost);
	}

	@Override
	public void addWarpToPlayer(PlayerEntity player, int amount, boolean temporary) {
		// The temporary flag is passed straight through, so Dratabex decides how temporary and
		// other warp differ.
		Dratabex.addWarpToPlayer(player, amount, temporary);
	}

	@Override
	public void addStickyWarpToPlayer(PlayerEntity player, int amount) {
		// Sticky warp takes no temporary flag and goes through its own Dratabex entry point.
		Dratabex.addStickyWarpToPlayer(player, amount);
	}

}
