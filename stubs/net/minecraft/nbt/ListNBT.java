// Stand-in for net.minecraft.nbt.ListNBT (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A list of tags that all have one type (the type of the first element added). */
public class ListNBT implements net.minecraft.nbt.INBT {
    private final List<INBT> list = new ArrayList<>();
    private byte elementType = 0;

    public ListNBT() {
    }

    private boolean accepts(INBT tag) {
        if (tag == null || tag.getTypeId() == 0) return false;
        if (list.isEmpty()) {
            elementType = tag.getTypeId();
            return true;
        }
        return tag.getTypeId() == elementType;
    }

    /** Appends the tag; a tag of another type than the list's is refused (returns false). */
    public boolean add(INBT tag) {
        if (!accepts(tag)) return false;
        list.add(tag);
        return true;
    }

    public void add(int index, INBT tag) {
        if (!accepts(tag)) throw new UnsupportedOperationException("Trying to add tag of type " + (tag == null ? "null" : tag.getTypeId()) + " to list of " + elementType);
        list.add(index, tag);
    }

    public INBT get(int index) {
        return list.get(index);
    }

    /** Host-internal: replaces the element at {@code index}. */
    public INBT set(int index, INBT tag) {
        if (list.size() == 1 && index == 0) {
            elementType = 0;
        }
        if (!accepts(tag)) throw new UnsupportedOperationException("Trying to set tag of type " + (tag == null ? "null" : tag.getTypeId()) + " in list of " + elementType);
        return list.set(index, tag);
    }

    /** Host-internal: removes the element at {@code index}. */
    public INBT remove(int index) {
        INBT old = list.remove(index);
        if (list.isEmpty()) elementType = 0;
        return old;
    }

    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    /** Host-internal: the type id of the elements (0 when empty). */
    public byte getElementType() {
        return list.isEmpty() ? 0 : elementType;
    }

    /** The compound at {@code index}, or an empty one when out of range or not a compound. */
    public CompoundNBT func_150305_b(int index) {
        if (index >= 0 && index < list.size()) {
            INBT tag = list.get(index);
            if (tag instanceof CompoundNBT) return (CompoundNBT) tag;
        }
        return new CompoundNBT();
    }

    /** The string at {@code index} (other tags as their text), or "" when out of range. */
    public String func_150307_f(int index) {
        if (index < 0 || index >= list.size()) return "";
        // Other tags give their text here; the real method returns "" for non-strings.
        return list.get(index).asString();
    }

    @Override
    public ListNBT func_74737_b() {
        ListNBT copy = new ListNBT();
        for (INBT tag : list) copy.add(tag.func_74737_b());
        return copy;
    }

    @Override
    public byte getTypeId() {
        return 9;
    }

    @Override
    public void writeTo(DataOutput out) throws IOException {
        out.writeByte(getElementType());
        out.writeInt(list.size());
        for (INBT tag : list) tag.writeTo(out);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(list.get(i));
        }
        return sb.append(']').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListNBT && ((ListNBT) o).list.equals(list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }
}
