// Stand-in for net.minecraftforge.event.RegistryEvent (Forge host API): posted on the mod bus once per registry.
package net.minecraftforge.event;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent<T> extends GenericEvent<T> {
    RegistryEvent(Class<T> clazz) {
        super(clazz);
    }

    public static class Register<T> extends RegistryEvent<T> {
        private final IForgeRegistry<T> registry;
        private final ResourceLocation name;

        @SuppressWarnings("unchecked")
        public Register(ResourceLocation name, IForgeRegistry<T> registry) {
            // Only a ForgeRegistry supplies the generic type here, others give null; Forge asks
            // any IForgeRegistry.
            super(registry instanceof ForgeRegistry ? (Class<T>) ((ForgeRegistry<T>) registry).getRegistrySuperType() : null);
            this.name = name;
            this.registry = registry;
        }

        public IForgeRegistry<T> getRegistry() {
            return registry;
        }

        public ResourceLocation getName() {
            return name;
        }
    }
}
