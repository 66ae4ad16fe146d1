// Stand-in for net.minecraft.inventory.container.SimpleNamedContainerProvider (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.text.ITextComponent;

public final class SimpleNamedContainerProvider implements net.minecraft.inventory.container.INamedContainerProvider {
    private final IContainerProvider provider;
    private final ITextComponent name;

    public SimpleNamedContainerProvider(IContainerProvider provider, ITextComponent name) {
        this.provider = provider;
        this.name = name;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return name;
    }

    @Override
    public Container createMenu(int windowId, PlayerInventory playerInventory, PlayerEntity player) {
        return provider.createMenu(windowId, playerInventory, player);
    }
}
