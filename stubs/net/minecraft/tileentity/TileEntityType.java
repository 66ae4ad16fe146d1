// Stand-in for net.minecraft.tileentity.TileEntityType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.tileentity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import com.mojang.datafixers.types.Type;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of tile entity: makes new instances and lists the blocks that may carry it. */
public class TileEntityType<T extends net.minecraft.tileentity.TileEntity> extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.tileentity.TileEntityType<?>> {
    /** Host-internal vanilla types (for the vanilla chest, trapped chest and spawner blocks). */
    public static final TileEntityType<ChestTileEntity> CHEST = vanilla("chest", ChestTileEntity::new);
    public static final TileEntityType<ChestTileEntity> TRAPPED_CHEST = vanilla("trapped_chest", () -> new ChestTileEntity(TileEntityType.TRAPPED_CHEST));
    public static final TileEntityType<MobSpawnerTileEntity> MOB_SPAWNER = vanilla("mob_spawner", MobSpawnerTileEntity::new);

    private final Supplier<? extends T> factory;
    private final Set<Block> validBlocks;
    private final Type<?> dataFixerType;

    public TileEntityType(Supplier<? extends T> factory, Set<Block> validBlocks, Type<?> dataFixerType) {
        this.factory = factory;
        this.validBlocks = validBlocks;
        this.dataFixerType = dataFixerType;
    }

    private static <T extends TileEntity> TileEntityType<T> vanilla(String name, Supplier<? extends T> factory) {
        TileEntityType<T> type = new TileEntityType<>(factory, Collections.emptySet(), null);
        type.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.TILE_ENTITIES.register(type);
        return type;
    }

    public T func_200968_a() {
        return factory.get();
    }

    /** Host-internal: whether block may carry this tile entity (any block when none were listed). */
    public boolean isValidBlock(Block block) {
        // Unlike vanilla, which accepts only listed blocks, an empty set accepts every block here,
        // including the vanilla types built above.
        return validBlocks.isEmpty() || validBlocks.contains(block);
    }

    public static final class Builder<T extends net.minecraft.tileentity.TileEntity> {
        private final Supplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(Supplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        public static <T extends TileEntity> Builder<T> func_223042_a(Supplier<? extends T> factory, Block... validBlocks) {
            return new Builder<>(factory, new HashSet<>(Arrays.asList(validBlocks)));
        }

        public TileEntityType<T> func_206865_a(Type<?> dataFixerType) {
            return new TileEntityType<>(factory, validBlocks, dataFixerType);
        }
    }
}
