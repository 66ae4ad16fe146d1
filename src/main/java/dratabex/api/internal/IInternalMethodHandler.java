/*
 * Declares the calls the API makes into the mod's internals, without implementing any of them.
 * Research and aspect queries name the player by a username string, while the mana, wand and warp
 * operations take the PlayerEntity itself. Aspect lookups work from an ItemStack, or from an Item
 * with a meta value.
 */
package dratabex.api.internal;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;

/**
 * The mod's internals that the API reaches through {@link dratabex.api.DratabexApi#internalMethods}.
 */
public interface IInternalMethodHandler {

    void generateManaEffect(World world, int dimension, int x1, int y1, int z1, int x2, int y2, int z2, int color);

    boolean isResearchComplete(String username, String researchkey);

    boolean hasDiscoveredAspect(String username, Aspect aspect);

    AspectList getDiscoveredAspects(String username);

    ItemStack getStackInRowAndColumn(Object instance, int x, int y);

    AspectList getObjectAspects(ItemStack is);

    AspectList getBonusObjectTags(ItemStack is, AspectList ot);

    AspectList generateTags(Item item, int meta);

    /**
     * Takes both a doit and a crafting flag; the crafting variant below takes only doit.
     */
    boolean consumeManaFromWand(ItemStack wand, PlayerEntity player, AspectList cost, boolean doit, boolean crafting);

    boolean consumeManaFromWandCrafting(ItemStack wand, PlayerEntity player, AspectList cost, boolean doit);

    boolean consumeManaFromInventory(PlayerEntity player, AspectList cost);

    void addWarpToPlayer(PlayerEntity player, int amount, boolean temporary);

    void addStickyWarpToPlayer(PlayerEntity player, int amount);
}
