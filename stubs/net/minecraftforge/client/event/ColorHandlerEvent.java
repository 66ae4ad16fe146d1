// Stand-in for net.minecraftforge.client.event.ColorHandlerEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Fired by the host so subscribers register block / item colour handlers.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;

public class ColorHandlerEvent extends net.minecraftforge.eventbus.api.Event {
    public static class Block extends net.minecraftforge.client.event.ColorHandlerEvent {
        private final BlockColors blockColors;

        public Block(BlockColors blockColors) {
            this.blockColors = blockColors;
        }

        public BlockColors getBlockColors() {
            return blockColors;
        }
    }

    public static class Item extends net.minecraftforge.client.event.ColorHandlerEvent {
        private final ItemColors itemColors;
        private final BlockColors blockColors;

        public Item(ItemColors itemColors, BlockColors blockColors) {
            this.itemColors = itemColors;
            this.blockColors = blockColors;
        }

        public ItemColors getItemColors() {
            return itemColors;
        }

        public BlockColors getBlockColors() {
            return blockColors;
        }
    }
}
