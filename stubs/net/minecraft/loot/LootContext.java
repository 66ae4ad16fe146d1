// Stand-in for net.minecraft.loot.LootContext (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.server.ServerWorld;

/** What a loot roll knows (world and parameters such as the tool or the block's tile entity). */
public class LootContext {
    public static class Builder {
        private final ServerWorld world;
        private final Map<LootParameter<?>, Object> parameters = new HashMap<>();

        /** Host-internal. */
        public Builder(ServerWorld world) {
            this.world = world;
        }

        /** Host-internal: sets a parameter (null removes it). */
        public <T> Builder withParameter(LootParameter<T> parameter, T value) {
            if (value == null) {
                parameters.remove(parameter);
            } else {
                parameters.put(parameter, value);
            }
            return this;
        }

        public ServerWorld func_216018_a() {
            return world;
        }

        /** The parameter's value, or null when not set. */
        @SuppressWarnings("unchecked")
        public <T> T func_216019_b(LootParameter<T> parameter) {
            return (T) parameters.get(parameter);
        }
    }
}
