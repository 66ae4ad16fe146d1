// Stand-in for net.minecraft.world.GameRules (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    /**
     * Only mobGriefing is declared in this stub; the game's GameRules define many more keys.
     */
    public static final RuleKey<Boolean> field_223599_b = new RuleKey<>("mobGriefing", Boolean.TRUE);

    private final Map<RuleKey<?>, Object> values = new HashMap<>();

    public boolean func_223586_b(RuleKey<Boolean> key) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : key.defaultValue;
    }

    /** Host-internal: sets a boolean rule. */
    public void setBoolean(RuleKey<Boolean> key, boolean value) {
        values.put(key, value);
    }

    public static final class RuleKey<T> {
        private final String name;
        private final T defaultValue;

        public RuleKey(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
