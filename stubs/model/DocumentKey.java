// Stands in for Firestore's DocumentKey: a document's path, ordered by path.
package model;

import collection.ImmutableSortedSet;

public final class DocumentKey implements Comparable<DocumentKey> {
    public static final ImmutableSortedSet<DocumentKey> emptyKeySet = new ImmutableSortedSet<>();

    public final String path;

    public DocumentKey(String path) {
        this.path = path;
    }

    @Override
    public int compareTo(DocumentKey other) {
        // The whole path strings are compared in this stub, unlike Firestore, which compares paths
        // segment by segment.
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentKey && path.equals(((DocumentKey) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
