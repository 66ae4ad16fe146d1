package dratabex.common.container;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;

import dratabex.api.DratabexApi;
import dratabex.api.crafting.CrucibleRecipe;
import dratabex.common.config.ConfigContainers;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.tiles.TileAlchemicalForge;
import dratabex.common.tiles.TileCrucible;

/**
 * Alchemical forge menu: slot 0 the catalyst, then the player's inventory. {@link #recipes} lists
 * what the forge can be set to make: the crucible recipes the player has researched whose
 * catalyst is in the slot, and the recipes already chosen. A button press from GuiAlchemicalForge
 * carries an index into that list and chooses or unchooses the recipe there.
 */
public class ContainerAlchemicalForge extends Container {

    private final TileAlchemicalForge forge;
    private final PlayerEntity player;
    public List<CrucibleRecipe> recipes = new ArrayList<>();

    /** Client side: the buffer holds the forge's position (written by BlockAlchemicalForge). */
    public ContainerAlchemicalForge(int windowId, PlayerInventory playerInv, PacketBuffer data) {
        this(windowId, playerInv, findForge(playerInv, data));
    }

    public ContainerAlchemicalForge(int windowId, PlayerInventory playerInv, TileAlchemicalForge forge) {
        super(ConfigContainers.THAUMATORIUM.get(), windowId);
        this.forge = forge;
        this.player = playerInv.field_70458_d;

        // Container index 0.
        this.func_75146_a(new Slot(forge, 0, 55, 34));

        // Container indices 1 to 27 are the main inventory, 28 to 36 the hotbar.
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(playerInv, x + y * 9 + 9, 8 + x * 18, 138 + y * 18));
        for (int x = 0; x < 9; ++x)
            this.func_75146_a(new Slot(playerInv, x, 8 + x * 18, 196));

        updateRecipes();
    }

    /** A client without the forge there gets a detached one, so the slots still line up. */
    private static TileAlchemicalForge findForge(PlayerInventory playerInv, PacketBuffer data) {
        TileEntity te = null;
        if (data != null && playerInv.field_70458_d != null && playerInv.field_70458_d.field_70170_p != null) {
            te = playerInv.field_70458_d.field_70170_p.func_175625_s(data.func_179259_c());
        }
        // A TileEntity of another type, or none at that position, also gets a detached forge.
        return te instanceof TileAlchemicalForge ? (TileAlchemicalForge) te : new TileAlchemicalForge();
    }

    public TileAlchemicalForge getForge() {
        return forge;
    }

    /**
     * Rebuilds the list in the order the recipes were added, so the client and the server agree
     * on every index.
     */
    public void updateRecipes() {
        recipes.clear();
        for (Object r : DratabexApi.getCraftingRecipes()) {
            if (!(r instanceof CrucibleRecipe)) continue;
            CrucibleRecipe recipe = (CrucibleRecipe) r;
            // A null recipeHash means nothing has been chosen yet.
            boolean chosen = forge.recipeHash != null && forge.recipeHash.contains(recipe.hash);
            // A chosen recipe stays listed without its catalyst or research, so it can still be
            // unchosen.
            if (chosen || (TileCrucible.catalystMatches(recipe, forge.inputStack)
                    && ResearchManager.isResearchComplete(player, recipe.key))) {
                recipes.add(recipe);
            }
        }
    }

    /** The screen's button id is the index of the recipe in {@link #recipes}. */
    @Override
    public boolean func_75140_a(PlayerEntity player, int id) {
        // The list is rebuilt before the id is read, so the index refers to the current catalyst
        // and choices, as the client's list did.
        updateRecipes();
        // An id outside the list is ignored.
        if (id < 0 || id >= recipes.size()) return false;
        forge.toggleRecipe(recipes.get(id).hash);
        // Rebuilt again, so an unchosen recipe whose catalyst is absent drops out of the list.
        updateRecipes();
        return true;
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        // A detached forge has no position to check distance against, so it always counts as
        // usable.
        if (forge.func_145831_w() == null) return true;
        return forge.func_70300_a(player);
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack original = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            // The copy is returned so the caller can see what moved. Returning empty stops the
            // shift-click.
            original = stack.func_77946_l();
            if (index == 0) {
                // From the catalyst slot into indices 1 to 36, filled from the hotbar end first.
                if (!this.func_75135_a(stack, 1, 37, true)) return ItemStack.field_190927_a;
            } else if (!this.func_75135_a(stack, 0, 1, false)) {
                return ItemStack.field_190927_a;
            }
            if (stack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }
        return original;
    }
}
