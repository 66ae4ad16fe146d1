// Stand-in for net.minecraft.util.NonNullList (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

/** A list that refuses nulls; a list made with a fill element resets to it on clear(). */
public class NonNullList<E> extends java.util.AbstractList<E> {
    private final List<E> delegate;
    private final E fill;

    protected NonNullList(List<E> delegate, E fill) {
        this.delegate = delegate;
        this.fill = fill;
    }

    /** Host-internal: an empty growable list. */
    public static <E> NonNullList<E> create() {
        return new NonNullList<>(new ArrayList<>(), null);
    }

    /** Host-internal: a list of {@code size} copies of {@code fill}. */
    public static <E> NonNullList<E> withSize(int size, E fill) {
        if (fill == null) throw new NullPointerException("fill");
        // Unlike Minecraft, whose withSize list is fixed-size and rejects add and remove, this one
        // can grow.
        List<E> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add(fill);
        return new NonNullList<>(list, fill);
    }

    @Override
    public E get(int index) {
        return delegate.get(index);
    }

    @Override
    public E set(int index, E element) {
        if (element == null) throw new NullPointerException("NonNullList element");
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        if (element == null) throw new NullPointerException("NonNullList element");
        delegate.add(index, element);
    }

    @Override
    public E remove(int index) {
        return delegate.remove(index);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public void clear() {
        if (fill == null) {
            delegate.clear();
        } else {
            for (int i = 0; i < delegate.size(); i++) delegate.set(i, fill);
        }
    }
}
