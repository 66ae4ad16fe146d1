package dratabex.common.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.CraftResultInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;

import dratabex.api.DratabexApi;
import dratabex.api.aspects.AspectList;
import dratabex.common.Dratabex;
import dratabex.common.config.ConfigContainers;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.lib.crafting.DratabexCraftingManager;
import dratabex.common.tiles.TileArcaneWorkbench;

/**
 * Arcane workbench menu. Slot 0 is the result, slot 1 the wand (workbench slot 9), slots 2-10 the
 * 3x3 grid (workbench slots 0-8), then 11-37 the player's main inventory and 38-46 the hotbar.
 * The result shows an arcane recipe the player has researched whose mana the wand holds; taking
 * it spends the mana from the wand and one item from each grid cell.
 */
public class ContainerArcaneWorkbench extends Container {

    private final TileArcaneWorkbench tileEntity;
    private final PlayerEntity player;
    private final CraftResultInventory craftResult = new CraftResultInventory();

    /**
     * Client-side constructor: the buffer holds the workbench position (written by BlockTable).
     * Without a workbench there, a detached one keeps the slot layout the same as the server's.
     */
    public ContainerArcaneWorkbench(int windowId, PlayerInventory playerInv, PacketBuffer data) {
        this(windowId, playerInv, findTable(playerInv, data));
    }

    /**
     * Slot order fixes every shift-click range below: result, wand, nine grid cells, then the
     * player's 36 slots.
     */
    public ContainerArcaneWorkbench(int windowId, PlayerInventory playerInv, TileArcaneWorkbench table) {
        super(ConfigContainers.ARCANE_WORKBENCH.get(), windowId);
        this.tileEntity = table;
        // Kept so the result can be checked against this player's research.
        this.player = playerInv.field_70458_d;

        this.func_75146_a(new ResultSlot(craftResult, 0, 160, 64));
        this.func_75146_a(new WandSlot(table, TileArcaneWorkbench.WAND_SLOT, 160, 24));
        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < 3; ++col)
                this.func_75146_a(new GridSlot(table, col + row * 3, 40 + col * 24, 40 + row * 24));

        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(playerInv, x + y * 9 + 9, 16 + x * 18, 151 + y * 18));
        for (int x = 0; x < 9; ++x)
            this.func_75146_a(new Slot(playerInv, x, 16 + x * 18, 209));

        // Works out the result once at opening, so a grid left filled shows its result straight
        // away.
        this.func_75130_a(table);
    }

    private static TileArcaneWorkbench findTable(PlayerInventory playerInv, PacketBuffer data) {
        TileEntity te = null;
        if (data != null && playerInv.field_70458_d != null && playerInv.field_70458_d.field_70170_p != null) {
            te = playerInv.field_70458_d.field_70170_p.func_175625_s(data.func_179259_c());
        }
        return te instanceof TileArcaneWorkbench ? (TileArcaneWorkbench) te : new TileArcaneWorkbench();
    }

    public TileArcaneWorkbench tileEntity() {
        return tileEntity;
    }

    /** Works the result out again from the grid, the wand and the player's research. */
    @Override
    public void func_75130_a(IInventory inventory) {
        // The result stays empty unless there is a casting wand, a matching researched recipe and
        // enough mana in the wand.
        ItemStack result = ItemStack.field_190927_a;
        ItemStack wand = tileEntity.func_70301_a(TileArcaneWorkbench.WAND_SLOT);
        if (!wand.func_190926_b() && wand.func_77973_b() instanceof ItemWandCasting) {
            ItemStack found = DratabexCraftingManager.findMatchingArcaneRecipe(tileEntity, player);
            // A null result means no recipe the player has researched matches the grid.
            if (found != null) {
                AspectList cost = DratabexCraftingManager.findMatchingArcaneRecipeAspects(tileEntity, player);
                // Only tests what the wand holds; nothing is spent until the result is taken. A
                // recipe with an empty cost needs no mana.
                if (cost.size() == 0 || ((ItemWandCasting) wand.func_77973_b()).consumeAllManaCrafting(wand, player, cost, false)) {
                    result = found;
                }
            }
        }
        // Written every time, so a result that no longer matches is cleared.
        craftResult.func_70299_a(0, result);
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        // A detached client-side workbench has no world; the server decides when the menu closes.
        if (tileEntity.func_145831_w() == null) return true;
        return tileEntity.func_70300_a(player);
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack originalStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            originalStack = slotStack.func_77946_l();

            if (index == 0) {
                // The result goes to player slots 11 to 46, hotbar first.
                if (!this.func_75135_a(slotStack, 11, 47, true))
                    return ItemStack.field_190927_a;
                // Taking the full original copy pays for one craft. It spends the mana, adds any
                // warp and uses up one item from each cell.
                slot.func_190901_a(player, originalStack);
                // Whatever did not fit is dropped at the player, as the result slot now shows
                // the next result.
                if (!slotStack.func_190926_b()) player.func_71019_a(slotStack, false);
                // Returning the taken stack lets the caller's loop run again while the result slot
                // holds the same item, so one shift-click can craft repeatedly.
                return originalStack;
            } else if (index <= 10) {
                // The wand and the grid cells empty into the player's slots.
                if (!this.func_75135_a(slotStack, 11, 47, true))
                    return ItemStack.field_190927_a;
            } else if (tileEntity.func_94041_b(TileArcaneWorkbench.WAND_SLOT, slotStack)
                    && !this.field_75151_b.get(1).func_75216_d()) {
                if (!this.func_75135_a(slotStack, 1, 2, false))
                    return ItemStack.field_190927_a;
            } else if (index < 38) {
                if (!this.func_75135_a(slotStack, 38, 47, false))
                    return ItemStack.field_190927_a;
            } else if (!this.func_75135_a(slotStack, 11, 38, false)) {
                return ItemStack.field_190927_a;
            }

            if (slotStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }

            // Nothing moved, so return empty to end the caller's shift-click loop.
            if (slotStack.func_190916_E() == originalStack.func_190916_E())
                return ItemStack.field_190927_a;

            slot.func_190901_a(player, slotStack);
        }

        return originalStack;
    }

    /** A grid cell; any change works the result out again. */
    private class GridSlot extends Slot {
        GridSlot(IInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public void func_75218_e() {
            super.func_75218_e();
            // Any change to a cell works the result out again.
            ContainerArcaneWorkbench.this.func_75130_a(tileEntity);
        }
    }

    /** The wand slot: one casting wand that is not a staff. */
    private class WandSlot extends GridSlot {
        /**
         * Extending GridSlot means putting in or taking out the wand also works the result out
         * again, since the mana check depends on the wand.
         */
        WandSlot(IInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            return tileEntity.func_94041_b(TileArcaneWorkbench.WAND_SLOT, stack);
        }

        @Override
        public int func_75219_a() {
            return 1;
        }
    }

    /** The result: nothing can be put in; taking it pays for the craft. */
    private class ResultSlot extends Slot {
        ResultSlot(IInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            return false;
        }

        @Override
        public ItemStack func_190901_a(PlayerEntity player, ItemStack stack) {
            // The cost is read before the grid changes, from the recipe the result came from.
            AspectList cost = DratabexCraftingManager.findMatchingArcaneRecipeAspects(tileEntity, player);
            ItemStack wand = tileEntity.func_70301_a(TileArcaneWorkbench.WAND_SLOT);
            // An empty cost spends nothing. Otherwise the mana is spent from the wand, and the
            // stack is written back so the change to it is stored.
            if (cost.size() > 0 && !wand.func_190926_b() && wand.func_77973_b() instanceof ItemWandCasting) {
                ((ItemWandCasting) wand.func_77973_b()).consumeAllManaCrafting(wand, player, cost, true);
                tileEntity.func_70299_a(TileArcaneWorkbench.WAND_SLOT, wand);
            }

            // Warp from the result is added only on the server, once per take.
            int warp = DratabexApi.getWarp(stack);
            if (warp > 0 && player != null && !player.field_70170_p.field_72995_K) {
                Dratabex.addWarpToPlayer(player, warp, false);
            }

            for (int i = 0; i < TileArcaneWorkbench.GRID_SIZE; i++) {
                ItemStack in = tileEntity.func_70301_a(i);
                if (in.func_190926_b()) continue;
                // A single item that has a container item is swapped for that container item.
                // Otherwise the cell loses one item, e.g. 3 becomes 2.
                if (in.func_77973_b().hasContainerItem() && in.func_190916_E() == 1) {
                    tileEntity.func_70299_a(i, new ItemStack(in.func_77973_b().getContainerItem()));
                } else {
                    tileEntity.func_70298_a(i, 1);
                }
            }
            // Works the result out again from the used-up grid, so the slot shows the next craft
            // or nothing.
            ContainerArcaneWorkbench.this.func_75130_a(tileEntity);
            return super.func_190901_a(player, stack);
        }
    }
}
