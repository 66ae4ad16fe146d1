// Stand-in for net.minecraft.network.datasync.DataSerializers (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.network.datasync;

public class DataSerializers {
    public static final IDataSerializer<Byte> field_187191_a = new Named<>("byte");
    public static final IDataSerializer<Integer> field_187192_b = new Named<>("varint");
    public static final IDataSerializer<Float> field_187193_c = new Named<>("float");
    public static final IDataSerializer<String> field_187194_d = new Named<>("string");
    public static final IDataSerializer<Boolean> field_187198_h = new Named<>("boolean");

    /**
     * Only a name; Minecraft's serializers also write and read PacketBuffer values.
     */
    private static final class Named<T> implements IDataSerializer<T> {
        private final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
