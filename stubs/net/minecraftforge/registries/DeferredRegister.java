// Stand-in for net.minecraftforge.registries.DeferredRegister (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;

/** Holds name -> supplier pairs; when the registry's RegistryEvent.Register is posted on the bus, builds and registers them. */
public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenRegisterEvent = false;
    private boolean registeredOnBus = false;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (seenRegisterEvent) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegistryEvent.Register has been fired.");
        }
        ResourceLocation key = new ResourceLocation(modid, name);
        RegistryObject<I> ret = RegistryObject.of(key, (IForgeRegistry<I>) (IForgeRegistry<?>) registry);
        if (entries.putIfAbsent((RegistryObject<T>) ret, sup) != null) {
            throw new IllegalArgumentException("Duplicate registration " + name);
        }
        return ret;
    }

    public void register(IEventBus bus) {
        if (registeredOnBus) return;
        registeredOnBus = true;
        bus.addListener(EventPriority.NORMAL, false, RegistryEvent.Register.class, this::addEntries);
    }

    private void addEntries(RegistryEvent.Register<?> event) {
        if (event.getRegistry() != registry || seenRegisterEvent) return;
        seenRegisterEvent = true;
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            T value = e.getValue().get();
            if (value == null) throw new NullPointerException("Supplier for " + e.getKey().getId() + " returned null");
            IForgeRegistryEntry<?> entry = (IForgeRegistryEntry<?>) value;
            // Keeps a name the supplied object already has, whereas Forge's DeferredRegister sets
            // the name on every object and so throws when one is already named.
            if (entry.getRegistryName() == null) entry.setRegistryName(e.getKey().getId());
            registry.register(value);
            e.getKey().updateReference(registry);
        }
    }

    public Collection<RegistryObject<T>> getEntries() {
        return Collections.unmodifiableList(new ArrayList<>(entries.keySet()));
    }

    /** Host-internal: true once the registry event has filled this register. */
    public boolean isFilled() {
        return seenRegisterEvent;
    }
}
