// Stand-in for net.minecraftforge.fml.RegistryObject (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

/** A name in a registry that resolves to its entry once the entry is registered. */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final IForgeRegistry<T> registry;
    private T value;

    private RegistryObject(ResourceLocation name, IForgeRegistry<T> registry) {
        this.name = name;
        this.registry = registry;
        updateReference(registry);
    }

    public static <T> RegistryObject<T> of(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry);
    }

    @Override
    public T get() {
        if (value == null) updateReference(registry);
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    /**
     * Ignores its argument and looks the name up in this object's own registry, whereas Forge's
     * updateReference reads the registry it is given.
     */
    public void updateReference(IForgeRegistry<?> reg) {
        if (registry != null && registry.containsKey(name)) {
            value = registry.getValue(name);
        }
    }

    public ResourceLocation getId() {
        return name;
    }

    public boolean isPresent() {
        if (value == null) updateReference(registry);
        return value != null;
    }

    public void ifPresent(java.util.function.Consumer<? super T> consumer) {
        if (isPresent()) consumer.accept(value);
    }

    public T orElse(T other) {
        return isPresent() ? value : other;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RegistryObject && ((RegistryObject<?>) o).name.equals(name) && ((RegistryObject<?>) o).registry == registry;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}
