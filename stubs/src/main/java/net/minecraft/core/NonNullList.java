// Stand-in for Minecraft 1.20.1's net.minecraft.core.NonNullList.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/** A list made withSize keeps its size: clear() puts the default value back in every slot. */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final @Nullable E defaultValue;

    protected NonNullList(List<E> list, @Nullable E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>(), null); }
    public static <E> NonNullList<E> withSize(int size, E value) { return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, value)), value); }
    public E get(int index) { return list.get(index); }
    /**
     * Null is accepted here, while Minecraft's list rejects null in set and add.
     */
    public E set(int index, E value) { return list.set(index, value); }
    public void add(int index, E value) { list.add(index, value); }
    public E remove(int index) { return list.remove(index); }
    public int size() { return list.size(); }

    public void clear() {
        if (defaultValue == null) {
            list.clear();
        } else {
            Collections.fill(list, defaultValue);
        }
    }
}
