// Stand-in for net.minecraft.util.registry.Registry (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.registry;

import java.util.Optional;

import com.mojang.serialization.Codec;
import net.minecraft.item.Item;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.structure.IStructurePieceType;

/** An id -> value map with its own key; the vanilla registries the mod names live here as statics. */
public abstract class Registry<T> implements Iterable<T> {
    public static final RegistryKey<Registry<World>> field_239699_ae_ = RegistryKey.registryKey(new ResourceLocation("minecraft", "dimension"));
    public static final RegistryKey<Registry<Biome>> field_239720_u_ = RegistryKey.registryKey(new ResourceLocation("minecraft", "worldgen/biome"));

    /** Items: a view of Forge's item registry. */
    public static final Registry<Item> field_212630_s = new ForgeItemView();
    public static final Registry<IStructurePieceType> field_218362_C = new SimpleRegistry<>(RegistryKey.registryKey(new ResourceLocation("minecraft", "worldgen/structure_piece")));
    public static final Registry<Codec<? extends ChunkGenerator>> CHUNK_GENERATOR_CODEC = new SimpleRegistry<>(RegistryKey.registryKey(new ResourceLocation("minecraft", "worldgen/chunk_generator")));

    protected final RegistryKey<? extends Registry<T>> key;

    protected Registry(RegistryKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** Host-internal: stores the value under the id (a later value for the same id replaces it). */
    protected abstract <V extends T> V add(ResourceLocation id, V value);

    public abstract ResourceLocation func_177774_c(T value);

    public abstract Optional<RegistryKey<T>> func_230519_c_(T value);

    public abstract Optional<T> func_241873_b(ResourceLocation id);

    /** The value for the id, or null when there is none. */
    public T func_82594_a(ResourceLocation id) {
        // For items the real registry falls back to air on an unknown id; this gives null.
        return func_241873_b(id).orElse(null);
    }

    public static <V, T extends V> T func_218322_a(Registry<V> registry, ResourceLocation id, T value) {
        return registry.add(id, value);
    }

    /** Host-internal: the key naming this registry. */
    public RegistryKey<? extends Registry<T>> getRegistryKey() {
        return key;
    }

    private static final class ForgeItemView extends Registry<Item> {
        ForgeItemView() {
            super(RegistryKey.registryKey(new ResourceLocation("minecraft", "item")));
        }

        @Override
        protected <V extends Item> V add(ResourceLocation id, V value) {
            value.setRegistryName(id);
            net.minecraftforge.registries.ForgeRegistries.ITEMS.register(value);
            return value;
        }

        @Override
        public ResourceLocation func_177774_c(Item value) {
            return net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(value);
        }

        @Override
        public Optional<RegistryKey<Item>> func_230519_c_(Item value) {
            ResourceLocation id = func_177774_c(value);
            return id == null ? Optional.empty() : Optional.of(RegistryKey.func_240903_a_(key, id));
        }

        @Override
        public Optional<Item> func_241873_b(ResourceLocation id) {
            if (!net.minecraftforge.registries.ForgeRegistries.ITEMS.containsKey(id)) return Optional.empty();
            return Optional.ofNullable(net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(id));
        }

        @Override
        public java.util.Iterator<Item> iterator() {
            return net.minecraftforge.registries.ForgeRegistries.ITEMS.iterator();
        }
    }
}
