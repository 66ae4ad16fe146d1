// Stand-in for net.minecraftforge.event.entity.player.PlayerEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;

public class PlayerEvent extends net.minecraftforge.event.entity.living.LivingEvent {
    private final PlayerEntity entityPlayer;

    public PlayerEvent(PlayerEntity player) {
        super(player);
        this.entityPlayer = player;
    }

    public PlayerEntity getPlayer() {
        return entityPlayer;
    }

    /** A player's copy when it respawns or comes back from the End: the new player, and the old one it copies from. */
    public static class Clone extends PlayerEvent {
        private final PlayerEntity original;
        private final boolean wasDeath;

        public Clone(PlayerEntity newPlayer, PlayerEntity oldPlayer, boolean wasDeath) {
            super(newPlayer);
            this.original = oldPlayer;
            this.wasDeath = wasDeath;
        }

        public PlayerEntity getOriginal() {
            return original;
        }

        public boolean isWasDeath() {
            return wasDeath;
        }
    }

    public static class ItemCraftedEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
        private final ItemStack crafting;
        private final IInventory craftMatrix;

        public ItemCraftedEvent(PlayerEntity player, ItemStack crafting, IInventory craftMatrix) {
            super(player);
            this.crafting = crafting;
            this.craftMatrix = craftMatrix;
        }

        public ItemStack getCrafting() {
            return this.crafting;
        }

        public IInventory getInventory() {
            return this.craftMatrix;
        }
    }

    public static class ItemPickupEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
        private final ItemStack stack;
        private final ItemEntity originalEntity;

        public ItemPickupEvent(PlayerEntity player, ItemEntity entPickedUp, ItemStack stack) {
            super(player);
            this.originalEntity = entPickedUp;
            this.stack = stack;
        }

        public ItemStack getStack() {
            return stack;
        }

        public ItemEntity getOriginalEntity() {
            return originalEntity;
        }
    }

    public static class ItemSmeltedEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
        private final ItemStack smelting;

        public ItemSmeltedEvent(PlayerEntity player, ItemStack crafting) {
            super(player);
            this.smelting = crafting;
        }

        public ItemStack getSmelting() {
            return this.smelting;
        }
    }

    public static class PlayerLoggedInEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
        public PlayerLoggedInEvent(PlayerEntity player) {
            super(player);
        }
    }

    public static class PlayerLoggedOutEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
        public PlayerLoggedOutEvent(PlayerEntity player) {
            super(player);
        }
    }

    public static class PlayerRespawnEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
        private final boolean endConquered;

        public PlayerRespawnEvent(PlayerEntity player, boolean endConquered) {
            super(player);
            this.endConquered = endConquered;
        }

        public boolean isEndConquered() {
            return endConquered;
        }
    }

    public static class PlayerChangedDimensionEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
        private final RegistryKey<World> fromDim;
        private final RegistryKey<World> toDim;

        public PlayerChangedDimensionEvent(PlayerEntity player, RegistryKey<World> fromDim, RegistryKey<World> toDim) {
            super(player);
            this.fromDim = fromDim;
            this.toDim = toDim;
        }

        public RegistryKey<World> getFrom() {
            return this.fromDim;
        }

        public RegistryKey<World> getTo() {
            return this.toDim;
        }
    }
}
