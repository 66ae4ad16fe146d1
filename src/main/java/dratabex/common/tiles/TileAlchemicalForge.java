/*
 * Crafts the chosen crucible recipes from gathered essence, doing its work every fifth update
 * call. Each cycle picks a recipe. The remembered index in recipeHash is kept while its recipe
 * still fits the catalyst; otherwise the list is scanned in order and the first recipe that fits
 * wins. The first aspect, in sorted order, that essence holds too little of becomes
 * currentSuction. drawEssence pulls one point of it from a neighbouring tube, and addEssence
 * accepts pushes of only that aspect. Once nothing is missing, completeRecipe spends the recipe's
 * amounts and one catalyst and throws the output from the front face, while every 40 calls the
 * facing and the brainbox-based limit are refreshed.
 */
package dratabex.common.tiles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;

import dratabex.api.DratabexApi;
import dratabex.api.DratabexApiHelper;
import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.api.crafting.CrucibleRecipe;
import dratabex.common.blocks.BlockAlchemicalForge;
import dratabex.common.config.ConfigTileEntities;

/**
 * Alchemical forge: makes crucible recipes out of essence piped in by tubes. The recipes it makes
 * are chosen in its screen (up to {@link #maxRecipes}, one more for each brainbox beside the forge
 * top); the catalyst lies in its one slot. For the first chosen recipe whose catalyst is in the
 * slot, the forge draws each missing aspect in turn through its tubes, then uses up the catalyst
 * and the aspects and drops the output in front of it.
 */
public class TileAlchemicalForge extends TileDratabex implements ITickableTileEntity, IInventory, IEssenceTransport {

    /**
     * Cycle work runs only when count is a multiple of this, so it falls on calls 5, 10, 15 and so
     * on, and at most one point of essence is drawn per cycle.
     */
    private static final int CYCLE_PERIOD = 5;
    /** Suction the forge pulls the missing aspect with. */
    private static final int SUCTION = 128;

    /** The catalyst slot. */
    public ItemStack inputStack = ItemStack.field_190927_a;
    /**
     * Essence gathered toward the current recipe; completeRecipe removes only the amounts the
     * recipe lists.
     */
    public AspectList essence = new AspectList();
    /** Hashes of the chosen recipes (CrucibleRecipe.hash). */
    public List<Integer> recipeHash = new ArrayList<>();
    /** Index in recipeHash of the recipe being made, -1 while none is. */
    public int currentCraft = -1;
    /**
     * One plus the brainboxes counted by countBrainboxes, so from 1 to 5; readCustomNBT never lets
     * it fall below 1.
     */
    public int maxRecipes = 1;
    /**
     * Front face: no tube connects on it and finished output is thrown out of it. It is refreshed
     * from the block state on load and every 40 calls.
     */
    public Direction facing = Direction.NORTH;
    /** The aspect being drawn now, null while nothing is missing. */
    private Aspect currentSuction = null;
    /**
     * Call counter shared by the 40-call refresh and the CYCLE_PERIOD check.
     */
    int count = 0;

    public TileAlchemicalForge() {
        super(ConfigTileEntities.THAUMATORIUM.get());
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // The facing is taken from the block state only when it has the FACING property; otherwise
        // the facing read from the custom data stays.
        if (state.func_235901_b_(BlockAlchemicalForge.FACING)) {
            facing = state.func_177229_b(BlockAlchemicalForge.FACING);
        }
        // The catalyst is stored apart from the custom data and written only when non-empty, so a
        // missing Input tag loads as an empty slot.
        inputStack = nbt.func_74764_b("Input") ? ItemStack.func_199557_a(nbt.func_74775_l("Input")) : ItemStack.field_190927_a;
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        if (!inputStack.func_190926_b()) {
            nbt.func_218657_a("Input", inputStack.func_77955_b(new CompoundNBT()));
        }
        return nbt;
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // Fresh lists, so nothing held before survives a reload; hashes come back in saved order,
        // which keeps currentCraft pointing at the same entry.
        essence = new AspectList();
        essence.readFromNBT(nbt);
        recipeHash = new ArrayList<>();
        ListNBT list = nbt.func_150295_c("Recipes", 10);
        for (int i = 0; i < list.size(); i++) {
            recipeHash.add(list.func_150305_b(i).func_74762_e("Hash"));
        }
        // A missing CurrentCraft means no recipe is in progress.
        currentCraft = nbt.func_74764_b("CurrentCraft") ? nbt.func_74762_e("CurrentCraft") : -1;
        maxRecipes = Math.max(1, nbt.func_74762_e("MaxRecipes"));
        Direction dir = Direction.func_82600_a(nbt.func_74771_c("facing"));
        // Only a horizontal direction is taken; an up or down value, or none, leaves facing
        // unchanged.
        if (dir != null && dir.func_176740_k() != Direction.Axis.Y) facing = dir;
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        essence.writeToNBT(nbt);
        ListNBT list = new ListNBT();
        for (Integer hash : recipeHash) {
            CompoundNBT entry = new CompoundNBT();
            entry.func_74768_a("Hash", hash);
            list.add(entry);
        }
        nbt.func_218657_a("Recipes", list);
        nbt.func_74768_a("CurrentCraft", currentCraft);
        nbt.func_74768_a("MaxRecipes", maxRecipes);
        // Stored as a byte index that readCustomNBT turns back into a Direction.
        nbt.func_74774_a("facing", (byte) facing.func_176745_a());
    }

    @Override
    public void func_73660_a() {
        // Nothing runs without a world or while field_72995_K is set.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        // Post-increment: the first call sees 0 and refreshes, leaving count at 1, so the refresh
        // runs on calls 1, 41, 81 and so on.
        if (count++ % 40 == 0) {
            BlockState state = func_195044_w();
            if (state.func_235901_b_(BlockAlchemicalForge.FACING)) facing = state.func_177229_b(BlockAlchemicalForge.FACING);
            countBrainboxes();
        }
        // count already holds the incremented value, so the first call returns here right after
        // its refresh.
        if (count % CYCLE_PERIOD != 0) return;

        // Cleared every cycle so an early return leaves the forge offering no suction and refusing
        // pushed essence.
        currentSuction = null;
        // With no chosen recipe or no catalyst nothing can be made, and the craft index is
        // cleared.
        if (recipeHash.isEmpty() || inputStack.func_190926_b()) {
            setCurrentCraft(-1);
            return;
        }
        // The remembered index is reused only while it lies inside recipeHash and its hash still
        // maps to a recipe.
        CrucibleRecipe recipe = currentCraft >= 0 && currentCraft < recipeHash.size()
                ? DratabexApi.getCrucibleRecipeFromHash(recipeHash.get(currentCraft)) : null;
        // Falls back to a scan when the remembered recipe is gone or the catalyst no longer fits
        // it, for example after the slot gets another item.
        if (recipe == null || !TileCrucible.catalystMatches(recipe, inputStack)) {
            int found = -1;
            // List order decides: if recipes at indices 0 and 1 both fit the catalyst, index 0 is
            // made.
            for (int i = 0; i < recipeHash.size(); i++) {
                CrucibleRecipe r = DratabexApi.getCrucibleRecipeFromHash(recipeHash.get(i));
                if (r != null && TileCrucible.catalystMatches(r, inputStack)) {
                    found = i;
                    recipe = r;
                    break;
                }
            }
            setCurrentCraft(found);
            // No chosen recipe fits the catalyst; the index is now -1 and the forge waits.
            if (found < 0) return;
        }

        // Only the first short aspect is drawn; for a recipe needing 2 of X and 3 of Y with 2 X
        // already held, where X sorts first, Y is drawn next.
        for (Aspect tag : recipe.aspects.getAspectsSorted()) {
            if (essence.getAmount(tag) < recipe.aspects.getAmount(tag)) {
                currentSuction = tag;
                break;
            }
        }
        if (currentSuction == null) {
            completeRecipe(recipe);
        } else {
            drawEssence();
        }
    }

    private void setCurrentCraft(int index) {
        // Syncs only on a real change, so repeated cycles with the same index send nothing.
        if (currentCraft != index) {
            currentCraft = index;
            syncTile();
        }
    }

    /** Takes one point of the missing aspect from the first tube beside the forge that offers it. */
    private void drawEssence() {
        // Faces are tried in Direction.values() order, and the first tube that hands over essence
        // ends the search.
        for (Direction dir : Direction.values()) {
            if (!isConnectable(dir)) continue;
            TileEntity te = DratabexApiHelper.getConnectableTile(field_145850_b, field_174879_c, dir);
            if (!(te instanceof IEssenceTransport)) continue;
            IEssenceTransport ic = (IEssenceTransport) te;
            // The neighbour is asked about its face that points back at the forge.
            Direction back = dir.func_176734_d();
            // The tube must be able to output and hold something, and it must pull more weakly
            // than the forge's 128, which must also reach its minimum suction.
            if (ic.canOutputTo(back) && ic.getEssenceAmount(back) > 0
                    && ic.getSuctionAmount(back) < getSuctionAmount(dir) && getSuctionAmount(dir) >= ic.getMinimumSuction()) {
                // Asks for one point of the missing aspect; when nothing is taken the next face is
                // tried.
                int taken = ic.takeEssence(currentSuction, 1, back);
                if (taken > 0) {
                    essence.add(currentSuction, taken);
                    syncTile();
                    return;
                }
            }
        }
    }

    /** The catalyst and the recipe's aspects are used up and the output drops out in front. */
    private void completeRecipe(CrucibleRecipe recipe) {
        for (Aspect tag : recipe.aspects.getAspects()) {
            essence.remove(tag, recipe.aspects.getAmount(tag));
        }
        // One catalyst is used per craft, so a stack of 4 allows up to four crafts as essence
        // comes in.
        inputStack.func_190918_g(1);
        if (inputStack.func_190926_b()) inputStack = ItemStack.field_190927_a;

        // Spawned 0.66 blocks out from the centre along the facing; facing east gives x + 1.16 and
        // z + 0.5.
        ItemEntity out = new ItemEntity(field_145850_b,
                field_174879_c.func_177958_n() + 0.5 + facing.func_82601_c() * 0.66,
                field_174879_c.func_177956_o() + 0.4,
                field_174879_c.func_177952_p() + 0.5 + facing.func_82599_e() * 0.66,
                recipe.getRecipeOutput().func_77946_l());
        // A small push out along the facing plus a lift of 0.1.
        out.func_213293_j(facing.func_82601_c() * 0.05, 0.1, facing.func_82599_e() * 0.05);
        field_145850_b.func_217376_c(out);
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_190021_aL, SoundCategory.BLOCKS, 0.5f, 1.0f);
        syncTile();
    }

    /** One more recipe for each brainbox beside the forge top. */
    private void countBrainboxes() {
        // Only the four horizontal neighbours of the block above the forge count, so brains is 0
        // to 4.
        int brains = 0;
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (field_145850_b.func_175625_s(field_174879_c.func_177984_a().func_177972_a(dir)) instanceof TileBrainbox) brains++;
        }
        int max = 1 + brains;
        // Trimming and syncing happen only when the limit changes.
        if (max != maxRecipes) {
            maxRecipes = max;
            // Chosen recipes beyond the new limit are dropped from the end.
            while (recipeHash.size() > maxRecipes) recipeHash.remove(recipeHash.size() - 1);
            // An index now past the end of the trimmed list is dropped, and the next cycle
            // rescans.
            if (currentCraft >= recipeHash.size()) currentCraft = -1;
            syncTile();
        }
    }

    /**
     * Chooses the recipe, or unchooses it when it already is; a recipe is only added while fewer
     * than maxRecipes are chosen.
     */
    public void toggleRecipe(int hash) {
        // Choosing an already chosen recipe unchooses it.
        if (recipeHash.contains(hash)) {
            // Integer.valueOf makes this remove the matching hash rather than the element at index
            // hash.
            recipeHash.remove(Integer.valueOf(hash));
            // Indices shift after a removal, so the craft index is reset and the next cycle finds
            // the recipe again.
            currentCraft = -1;
        } else if (recipeHash.size() < maxRecipes) {
            recipeHash.add(hash);
        } else {
            // The list is full: the recipe is refused and nothing is synced.
            return;
        }
        syncTile();
    }

    public void syncTile() {
        func_70296_d();
        if (field_145850_b != null) {
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }

    // ---------- IInventory: the catalyst slot ----------

    @Override
    public int func_70302_i_() {
        return 1;
    }

    @Override
    public boolean func_191420_l() {
        return inputStack.func_190926_b();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // Any index other than 0 reads as empty.
        return index == 0 ? inputStack : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        // An empty slot or another index yields nothing and skips the sync.
        if (index != 0 || inputStack.func_190926_b()) return ItemStack.field_190927_a;
        ItemStack out = inputStack.func_77979_a(count);
        // A stack split down to nothing is replaced by the shared empty stack.
        if (inputStack.func_190926_b()) inputStack = ItemStack.field_190927_a;
        syncTile();
        return out;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        if (index != 0) return ItemStack.field_190927_a;
        // Hands over the stack itself and leaves the slot empty.
        ItemStack out = inputStack;
        inputStack = ItemStack.field_190927_a;
        return out;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index != 0) return;
        // null is stored as the empty stack.
        inputStack = stack == null ? ItemStack.field_190927_a : stack;
        syncTile();
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        // The slot cannot be used once another tile entity holds this position.
        if (field_145850_b == null || field_145850_b.func_175625_s(field_174879_c) != this) return false;
        return player.func_70092_e(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5, field_174879_c.func_177952_p() + 0.5) <= 64.0;
    }

    @Override
    public void func_174888_l() {
        inputStack = ItemStack.field_190927_a;
        func_70296_d();
    }

    // ---------- IEssenceTransport: tubes feed it from the sides and below ----------

    @Override
    public boolean isConnectable(Direction face) {
        // Facing north, tubes connect on east, west, south and down.
        return face != facing && face != Direction.UP;
    }

    @Override
    public boolean canInputFrom(Direction face) {
        return isConnectable(face);
    }

    @Override
    public boolean canOutputTo(Direction face) {
        // It gives no essence out; tubes can only feed it.
        return false;
    }

    @Override
    public void setSuction(Aspect aspect, int amount) {
    }

    @Override
    public Aspect getSuctionType(Direction face) {
        // The same aspect is asked for on every face.
        return currentSuction;
    }

    @Override
    public int getSuctionAmount(Direction face) {
        // This is 128 while an aspect is missing and 0 otherwise; drawEssence compares tubes
        // against this value.
        return currentSuction != null ? SUCTION : 0;
    }

    @Override
    public Aspect getEssenceType(Direction face) {
        return null;
    }

    @Override
    public int getEssenceAmount(Direction face) {
        return 0;
    }

    @Override
    public int takeEssence(Aspect aspect, int amount, Direction face) {
        return 0;
    }

    /** Only the aspect being drawn is taken in. */
    @Override
    public int addEssence(Aspect aspect, int amount, Direction face) {
        // Refuses pushes on the front or top, a null aspect, and any aspect other than the one
        // being drawn; otherwise the whole amount offered is taken in.
        if (!canInputFrom(face) || aspect == null || aspect != currentSuction) return 0;
        essence.add(aspect, amount);
        syncTile();
        return amount;
    }

    @Override
    public int getMinimumSuction() {
        return 0;
    }

    @Override
    public boolean renderExtendedTube() {
        return false;
    }
}
