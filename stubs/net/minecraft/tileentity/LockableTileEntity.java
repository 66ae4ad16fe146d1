// Stand-in for net.minecraft.tileentity.LockableTileEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.tileentity;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.util.text.ITextComponent;

/** A tile with an inventory that opens a named container. */
public abstract class LockableTileEntity extends net.minecraft.tileentity.TileEntity implements net.minecraft.inventory.IInventory, net.minecraft.inventory.container.INamedContainerProvider, net.minecraft.util.INameable {
    private ITextComponent customName;

    protected LockableTileEntity(TileEntityType<?> type) {
        super(type);
    }

    /** Host-internal. */
    public void setCustomName(ITextComponent name) {
        this.customName = name;
    }

    public ITextComponent func_200200_C_() {
        return customName != null ? customName : getDefaultName();
    }

    public boolean func_145818_k_() {
        return customName != null;
    }

    public ITextComponent func_145748_c_() {
        return func_200200_C_();
    }

    protected abstract ITextComponent getDefaultName();

    /**
     * Unlike vanilla, which gives null when the tile's lock does not match the player's held item,
     * this ignores the player.
     */
    public Container createMenu(int windowId, PlayerInventory playerInventory, PlayerEntity player) {
        return func_213906_a(windowId, playerInventory);
    }

    /** The container shown for this inventory. */
    protected abstract Container func_213906_a(int windowId, PlayerInventory playerInventory);
}
