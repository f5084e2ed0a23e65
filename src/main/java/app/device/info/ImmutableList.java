/*
 * List wrapper that passes every List method to an unmodifiable view of the list given at
 * construction. Reads such as get, size, contains, indexOf and iteration go straight through. The
 * mutating methods also reach that view, which throws UnsupportedOperationException instead of
 * changing anything. Iterators and subList come from the same view, so they cannot change the
 * contents either, and equals and hashCode follow the List contract of the backing list.
 */
package app.device.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Read-only view of a list; the mutating methods throw {@link UnsupportedOperationException}.
 */
public final class ImmutableList<E> implements List<E>, RandomAccess {
    /**
     * This is an unmodifiable view, not a copy, so later changes made through the original list
     * passed to the constructor still show up here.
     */
    public final List<E> list;

    public ImmutableList(List<E> list) {
        // Collections.unmodifiableList throws NullPointerException for a null list, so a null
        // argument fails at construction rather than on first use.
        this.list = Collections.unmodifiableList(list);
    }

    @NonNull
    @Override
    public final E get(int index) {
        return list.get(index);
    }

    @Override
    public final int size() {
        return list.size();
    }

    @Override
    public final boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public final boolean contains(@Nullable Object o) {
        return list.contains(o);
    }

    @NonNull
    @Override
    public final Iterator<E> iterator() {
        return list.iterator();
    }

    @Nullable
    @Override
    public final Object[] toArray() {
        return list.toArray();
    }

    @Override
    public final <T> T[] toArray(@Nullable T[] a) {
        return list.toArray(a);
    }

    /**
     * Like every mutator below, this delegates to the unmodifiable view and therefore throws
     * UnsupportedOperationException instead of returning a result.
     */
    @Override
    public final boolean add(@NonNull E e) {
        return list.add(e);
    }

    @Override
    public final boolean remove(@Nullable Object o) {
        return list.remove(o);
    }

    @Override
    public final boolean containsAll(@NonNull Collection<?> c) {
        return list.containsAll(c);
    }

    @Override
    public final boolean addAll(@NonNull Collection<? extends E> c) {
        return list.addAll(c);
    }

    @Override
    public final boolean addAll(int index, @NonNull Collection<? extends E> c) {
        return list.addAll(index, c);
    }

    @Override
    public final boolean removeAll(@NonNull Collection<?> c) {
        return list.removeAll(c);
    }

    @Override
    public final boolean retainAll(@NonNull Collection<?> c) {
        return list.retainAll(c);
    }

    @Override
    public final void clear() {
        list.clear();
    }

    @NonNull
    @Override
    public final E set(int index, @NonNull E element) {
        return list.set(index, element);
    }

    @Override
    public final void add(int index, @NonNull E element) {
        list.add(index, element);
    }

    @Override
    public final E remove(int index) {
        return list.remove(index);
    }

    @Override
    public final int indexOf(@Nullable Object o) {
        return list.indexOf(o);
    }

    @Override
    public final int lastIndexOf(@Nullable Object o) {
        return list.lastIndexOf(o);
    }

    @NonNull
    @Override
    public final ListIterator<E> listIterator() {
        return list.listIterator();
    }

    @NonNull
    @Override
    public final ListIterator<E> listIterator(int index) {
        return list.listIterator(index);
    }

    @NonNull
    @Override
    public final List<E> subList(int fromIndex, int toIndex) {
        return list.subList(fromIndex, toIndex);
    }

    /**
     * Equal to any List holding equal elements in the same order, whatever its class, because the
     * comparison is the backing list's List equals.
     */
    @Override
    public final boolean equals(@Nullable Object o) {
        return list.equals(o);
    }

    @Override
    public final int hashCode() {
        return list.hashCode();
    }
}
