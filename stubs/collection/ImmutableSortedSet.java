// Stands in for Firestore's ImmutableSortedSet: a sorted set whose insert and remove give a new set.
package collection;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeSet;

public final class ImmutableSortedSet<T extends Comparable<? super T>> implements Iterable<T> {
    private final TreeSet<T> items;

    /**
     * Elements keep their natural order; Firestore's set is built from a list and a Comparator
     * instead.
     */
    public ImmutableSortedSet() {
        this(new TreeSet<>());
    }

    private ImmutableSortedSet(TreeSet<T> items) {
        this.items = items;
    }

    public ImmutableSortedSet<T> insert(T item) {
        TreeSet<T> copy = new TreeSet<>(items);
        copy.add(item);
        return new ImmutableSortedSet<>(copy);
    }

    public ImmutableSortedSet<T> remove(T item) {
        TreeSet<T> copy = new TreeSet<>(items);
        copy.remove(item);
        return new ImmutableSortedSet<>(copy);
    }

    public boolean contains(T item) {
        return items.contains(item);
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableSet(items).iterator();
    }
}
