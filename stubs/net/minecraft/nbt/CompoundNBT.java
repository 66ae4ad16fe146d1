// Stand-in for net.minecraft.nbt.CompoundNBT (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/** Named tags by key. Getters return 0 / "" / empty values for missing or mistyped keys. */
public class CompoundNBT implements net.minecraft.nbt.INBT {
    private static final Pattern PLAIN_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    /**
     * A LinkedHashMap keeps keys in insertion order for func_150296_c, writeTo and toString; the
     * game's CompoundNBT uses a HashMap, so code must not rely on this order.
     */
    private final Map<String, INBT> tags = new LinkedHashMap<>();

    public CompoundNBT() {
    }

    // ---- put ----

    public INBT func_218657_a(String key, INBT value) {
        if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }

    public void func_74774_a(String key, byte value) {
        tags.put(key, new ByteNBT(value));
    }

    public void func_74777_a(String key, short value) {
        tags.put(key, new ShortNBT(value));
    }

    public void func_74768_a(String key, int value) {
        tags.put(key, new IntNBT(value));
    }

    public void func_74772_a(String key, long value) {
        tags.put(key, new LongNBT(value));
    }

    public void func_74776_a(String key, float value) {
        tags.put(key, new FloatNBT(value));
    }

    /** Host-internal: stores a double. */
    public void putDouble(String key, double value) {
        tags.put(key, new DoubleNBT(value));
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, new StringNBT(value));
    }

    public void func_74773_a(String key, byte[] value) {
        tags.put(key, new ByteArrayNBT(value));
    }

    /** Host-internal: stores an int array. */
    public void putIntArray(String key, int[] value) {
        tags.put(key, new IntArrayNBT(value));
    }

    public void func_74757_a(String key, boolean value) {
        func_74774_a(key, (byte) (value ? 1 : 0));
    }

    /** Stores the id as an int array of four. */
    public void func_186854_a(String key, UUID id) {
        long most = id.getMostSignificantBits();
        long least = id.getLeastSignificantBits();
        putIntArray(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    // ---- get ----

    public INBT func_74781_a(String key) {
        return tags.get(key);
    }

    public byte func_150299_b(String key) {
        INBT tag = tags.get(key);
        return tag == null ? 0 : tag.getTypeId();
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** True when {@code key} holds a tag of {@code type} (99: any number). */
    public boolean func_150297_b(String key, int type) {
        int id = func_150299_b(key);
        if (id == type) return true;
        return type == 99 && id >= 1 && id <= 6;
    }

    private NumberNBT number(String key) {
        INBT tag = tags.get(key);
        return tag instanceof NumberNBT ? (NumberNBT) tag : null;
    }

    public byte func_74771_c(String key) {
        NumberNBT n = number(key);
        return n == null ? 0 : n.asByte();
    }

    public short func_74765_d(String key) {
        NumberNBT n = number(key);
        return n == null ? 0 : n.asShort();
    }

    public int func_74762_e(String key) {
        NumberNBT n = number(key);
        return n == null ? 0 : n.asInt();
    }

    public long func_74763_f(String key) {
        NumberNBT n = number(key);
        return n == null ? 0L : n.func_150291_c();
    }

    public float func_74760_g(String key) {
        NumberNBT n = number(key);
        return n == null ? 0.0F : n.asFloat();
    }

    /** Host-internal: reads a double. */
    public double getDouble(String key) {
        NumberNBT n = number(key);
        return n == null ? 0.0D : n.asDouble();
    }

    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    public String func_74779_i(String key) {
        INBT tag = tags.get(key);
        return tag instanceof StringNBT ? tag.asString() : "";
    }

    public byte[] func_74770_j(String key) {
        INBT tag = tags.get(key);
        return tag instanceof ByteArrayNBT ? ((ByteArrayNBT) tag).getValues() : new byte[0];
    }

    /** Host-internal: reads an int array. */
    public int[] getIntArray(String key) {
        INBT tag = tags.get(key);
        return tag instanceof IntArrayNBT ? ((IntArrayNBT) tag).getValues() : new int[0];
    }

    public long[] func_197645_o(String key) {
        INBT tag = tags.get(key);
        return tag instanceof LongArrayNBT ? ((LongArrayNBT) tag).getValues() : new long[0];
    }

    /** The stored compound itself (edits show through), or a new empty one. */
    public CompoundNBT func_74775_l(String key) {
        INBT tag = tags.get(key);
        return tag instanceof CompoundNBT ? (CompoundNBT) tag : new CompoundNBT();
    }

    /** The stored list when its elements are of {@code type} (or it is empty), else a new empty list. */
    public ListNBT func_150295_c(String key, int type) {
        INBT tag = tags.get(key);
        if (tag instanceof ListNBT) {
            ListNBT list = (ListNBT) tag;
            if (list.isEmpty() || list.getElementType() == type) return list;
        }
        return new ListNBT();
    }

    public boolean func_186855_b(String key) {
        INBT tag = tags.get(key);
        return tag instanceof IntArrayNBT && ((IntArrayNBT) tag).getValues().length == 4;
    }

    public UUID func_186857_a(String key) {
        int[] a = getIntArray(key);
        if (a.length != 4) throw new IllegalArgumentException("Expected a UUID int array of length 4 at " + key);
        long most = ((long) a[0] << 32) | (a[1] & 0xFFFFFFFFL);
        long least = ((long) a[2] << 32) | (a[3] & 0xFFFFFFFFL);
        return new UUID(most, least);
    }

    // ---- map ----

    public Set<String> func_150296_c() {
        return tags.keySet();
    }

    public int func_186856_d() {
        return tags.size();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public void func_82580_o(String key) {
        tags.remove(key);
    }

    @Override
    public CompoundNBT func_74737_b() {
        CompoundNBT copy = new CompoundNBT();
        for (Map.Entry<String, INBT> e : tags.entrySet()) copy.tags.put(e.getKey(), e.getValue().func_74737_b());
        return copy;
    }

    @Override
    public byte getTypeId() {
        return 10;
    }

    /** Entries as (type, name, payload), ended by a 0 byte. */
    @Override
    public void writeTo(DataOutput out) throws IOException {
        for (Map.Entry<String, INBT> e : tags.entrySet()) {
            out.writeByte(e.getValue().getTypeId());
            out.writeUTF(e.getKey());
            e.getValue().writeTo(out);
        }
        out.writeByte(0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, INBT> e : tags.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            String key = e.getKey();
            sb.append(PLAIN_KEY.matcher(key).matches() ? key : StringNBT.quote(key)).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundNBT && ((CompoundNBT) o).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
