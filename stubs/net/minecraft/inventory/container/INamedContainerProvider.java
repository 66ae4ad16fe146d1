// Stand-in for net.minecraft.inventory.container.INamedContainerProvider (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.inventory.container;

import net.minecraft.util.text.ITextComponent;

/**
 * A container provider with a title. Extends INameable (whose getDisplayName it makes abstract
 * again) so that classes that are both, like LockableTileEntity, inherit one getDisplayName.
 */
public interface INamedContainerProvider extends IContainerProvider, net.minecraft.util.INameable {
    /**
     * Vanilla declares this itself, without extending INameable.
     */
    @Override
    ITextComponent func_145748_c_();
}
