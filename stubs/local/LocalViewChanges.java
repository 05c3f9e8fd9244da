// Stands in for Firestore's LocalViewChanges: the documents a view of a target gained and lost.
package local;

import collection.ImmutableSortedSet;
import model.DocumentKey;

public final class LocalViewChanges {
    public final int targetId;
    public final boolean fromCache;
    public final ImmutableSortedSet<DocumentKey> addedKeys;
    public final ImmutableSortedSet<DocumentKey> removedKeys;

    public LocalViewChanges(int targetId, boolean fromCache, ImmutableSortedSet<DocumentKey> addedKeys,
            ImmutableSortedSet<DocumentKey> removedKeys) {
        this.targetId = targetId;
        this.fromCache = fromCache;
        this.addedKeys = addedKeys;
        this.removedKeys = removedKeys;
    }
}
