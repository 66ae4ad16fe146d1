package dratabex.common.tiles;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import dratabex.api.DratabexApi;
import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.crafting.CrucibleRecipe;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.entities.EntitySpecialItem;
import dratabex.common.lib.crafting.DratabexCraftingManager;
import dratabex.common.lib.world.AuraManager;

/**
 * Crucible: water heated from below dissolves the items thrown in into their aspects. An item that
 * is the catalyst of a crucible recipe whose aspects are all held, thrown by a player who has the
 * recipe's research, is turned into the recipe's output instead. Aspects above
 * {@link #MAX_ASPECTS} spill away as flux.
 */
public class TileCrucible extends TileDratabex implements ITickableTileEntity {

    /** Heat above this boils: items dissolve and the bubbling sound plays (see BlockCrucible). */
    public static final int BOIL_HEAT = 150;
    public static final int MAX_HEAT = 200;
    /** More aspects than this spill, one every {@link #SPILL_PERIOD} ticks. */
    public static final int MAX_ASPECTS = 100;
    private static final int SPILL_PERIOD = 5;
    /** Water a crafted recipe uses up. */
    private static final int CRAFT_WATER = 50;

    public AspectList aspects = new AspectList();
    public int heat = 0;
    /** One bucket of water, filled by BlockCrucible. */
    public FluidTank tank = new FluidTank(1000, stack -> stack.getFluid() == Fluids.field_204546_a);
    int count = 0;

    public TileCrucible() {
        super(ConfigTileEntities.CRUCIBLE.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // Heat is saved as a short, which holds 0..MAX_HEAT.
        heat = nbt.func_74765_d("Heat");
        // A fresh list, so aspects held before the load don't carry over.
        aspects = new AspectList();
        aspects.readFromNBT(nbt);
        // Emptied first, so a save without "Tank" loads with no water.
        tank.setFluid(FluidStack.EMPTY);
        if (nbt.func_74764_b("Tank")) {
            tank.readFromNBT(nbt.func_74775_l("Tank"));
        }
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74777_a("Heat", (short) heat);
        aspects.writeToNBT(nbt);
        nbt.func_218657_a("Tank", tank.writeToNBT(new CompoundNBT()));
    }

    /** Sum of the aspects held. */
    public int tagAmount() {
        return aspects.manaSize();
    }

    @Override
    public void func_73660_a() {
        // Heat and spills are worked out on the server and reach the client with the block update.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        count++;

        int prevHeat = heat;
        // Heat changes by 1 per tick. It takes 151 ticks over a heat source, starting cold, to
        // pass BOIL_HEAT. Without water the crucible only cools.
        if (tank.getFluidAmount() <= 0) {
            if (heat > 0) heat--;
        } else if (isHeatSource(field_145850_b.func_180495_p(field_174879_c.func_177977_b()))) {
            if (heat < MAX_HEAT) heat++;
        } else if (heat > 0) {
            heat--;
        }
        // Crossing the boiling point changes what the block and the renderer do, so it is synced.
        if ((prevHeat > BOIL_HEAT) != (heat > BOIL_HEAT)) {
            syncTile();
        }

        // One point leaves every 5 ticks while over the limit. For example, 110 aspects take 50
        // ticks to get down to 100.
        if (count % SPILL_PERIOD == 0 && tagAmount() > MAX_ASPECTS) {
            spillRandom();
        }
    }

    /** Lava, fire or a lux aeterna flame under the crucible heats it. */
    private static boolean isHeatSource(BlockState state) {
        Material mat = state.func_185904_a();
        return mat == Material.field_151587_i || mat == Material.field_151581_o
                || state.func_177230_c() == ConfigBlocks.blockLuxAeternaFlame.get();
    }

    /**
     * One point of a random aspect leaves the crucible and becomes flux in the aura, at the same
     * tenth per point the block uses when a full crucible is broken.
     */
    private void spillRandom() {
        Aspect[] held = aspects.getAspects();
        if (held.length == 0) return;
        // Picks among the aspect kinds held, not weighted by amount.
        Aspect tag = held[field_145850_b.field_73012_v.nextInt(held.length)];
        aspects.remove(tag, 1);
        // 0.1 flux per point spilled.
        AuraManager.addFlux(field_145850_b, field_174879_c, 0.1f);
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187646_bt, SoundCategory.BLOCKS, 0.1f, 1.0f + field_145850_b.field_73012_v.nextFloat() * 0.2f);
        syncTile();
    }

    /**
     * Works one item of the entity's stack: a recipe catalyst, thrown by a player who has the
     * recipe's research, becomes the recipe output; any other item with aspects dissolves into
     * them. An item that does neither is tossed back out.
     * BlockCrucible calls this only while the crucible boils.
     */
    public void attemptSmelt(ItemEntity entity) {
        // Server only.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        ItemStack stack = entity.func_92059_d();
        if (stack.func_190926_b()) return;
        // One item of the stack is worked per call.
        ItemStack single = stack.func_77946_l();
        single.func_190920_e(1);

        // Without a thrower who can be found in the world, no recipe is tried and the item only
        // dissolves.
        PlayerEntity thrower = entity.func_200214_m() == null ? null : field_145850_b.func_217371_b(entity.func_200214_m());
        CrucibleRecipe recipe = thrower == null ? null : findMatchingRecipe(aspects, single, thrower);
        if (recipe != null) {
            // findMatchingRecipe has already checked that every amount is held.
            for (Aspect tag : recipe.aspects.getAspects()) {
                aspects.remove(tag, recipe.aspects.getAmount(tag));
            }
            // Drains up to 50. If the tank holds less, it drains what is there.
            tank.drain(CRAFT_WATER, IFluidHandler.FluidAction.EXECUTE);
            ejectItem(recipe.getRecipeOutput().func_77946_l());
            field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_190021_aL, SoundCategory.BLOCKS, 0.5f, 1.0f);
        } else {
            AspectList tags = getObjectTags(single);
            // The stack stays whole; only the entity's motion changes.
            if (tags == null || tags.size() == 0) {
                // Nothing to dissolve: the item jumps back out of the water.
                entity.func_213293_j((field_145850_b.field_73012_v.nextFloat() - 0.5f) * 0.2f, 0.35f,
                        (field_145850_b.field_73012_v.nextFloat() - 0.5f) * 0.2f);
                return;
            }
            aspects.add(tags);
            field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187662_cZ, SoundCategory.BLOCKS, 0.2f, 1.0f + field_145850_b.field_73012_v.nextFloat() * 0.4f);
        }

        // The entity is removed when its stack is used up; otherwise it gets the reduced stack
        // back.
        stack.func_190918_g(1);
        if (stack.func_190926_b()) {
            entity.func_70106_y();
        } else {
            entity.func_92058_a(stack);
        }
        syncTile();
    }

    /** The output floats up out of the crucible as a special item, which is never smelted again. */
    private void ejectItem(ItemStack out) {
        EntitySpecialItem item = new EntitySpecialItem(field_145850_b,
                field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.71, field_174879_c.func_177952_p() + 0.5, out);
        item.func_213293_j((field_145850_b.field_73012_v.nextFloat() - 0.5f) * 0.02f, 0.075,
                (field_145850_b.field_73012_v.nextFloat() - 0.5f) * 0.02f);
        field_145850_b.func_217376_c(item);
    }

    /** A copy of the aspects registered for the stack's item, or null when it has none. */
    public static AspectList getObjectTags(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return null;
        // Looked up by item alone, so NBT does not change a stack's aspects.
        AspectList tags = DratabexApi.objectTags.get(stack.func_77973_b());
        return tags == null ? null : tags.copy();
    }

    /**
     * The first crucible recipe, in the order recipes were added, whose catalyst is the stack,
     * whose aspects are all held in the list and whose research the player has; null when none is.
     */
    public static CrucibleRecipe findMatchingRecipe(AspectList held, ItemStack stack, PlayerEntity player) {
        // The first match in list order wins, so an earlier recipe with the same catalyst shadows
        // later ones.
        for (Object r : DratabexApi.getCraftingRecipes()) {
            if (!(r instanceof CrucibleRecipe)) continue;
            CrucibleRecipe recipe = (CrucibleRecipe) r;
            if (catalystMatches(recipe, stack) && hasAspects(held, recipe.aspects)
                    && DratabexCraftingManager.hasResearch(player, recipe.key)) {
                return recipe;
            }
        }
        return null;
    }

    /**
     * The stack is the recipe's catalyst: the same item, and the same NBT when the catalyst carries
     * any (as the corruption phial does).
     */
    public static boolean catalystMatches(CrucibleRecipe recipe, ItemStack stack) {
        if (stack == null || stack.func_190926_b() || !(recipe.catalyst instanceof ItemStack)) return false;
        ItemStack catalyst = (ItemStack) recipe.catalyst;
        if (catalyst.func_77973_b() != stack.func_77973_b()) return false;
        // A catalyst without NBT matches a stack with any NBT. A catalyst with NBT needs an equal
        // tag.
        return catalyst.func_77978_p() == null || catalyst.func_77978_p().equals(stack.func_77978_p());
    }

    /** Every amount of the needed list is held. */
    public static boolean hasAspects(AspectList held, AspectList needed) {
        // A null need is always met. A null held list meets only an empty need.
        if (needed == null) return true;
        if (held == null) return needed.size() == 0;
        for (Aspect tag : needed.getAspects()) {
            if (held.getAmount(tag) < needed.getAmount(tag)) return false;
        }
        return true;
    }

    private void syncTile() {
        func_70296_d();
        // Sends a block update with the unchanged state, flag 3.
        field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
    }
}
