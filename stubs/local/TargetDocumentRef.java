// Stands in for Firestore's DocumentReference (of the reference set): a document held by a target.
package local;

import model.DocumentKey;

public final class TargetDocumentRef implements Comparable<TargetDocumentRef> {
    public final int targetId;
    public final DocumentKey key;

    public TargetDocumentRef(int targetId, DocumentKey key) {
        this.targetId = targetId;
        this.key = key;
    }

    @Override
    public int compareTo(TargetDocumentRef other) {
        // Only key-then-target order exists in this stub; Firestore's reference set also orders
        // target-then-key.
        int byKey = key.compareTo(other.key);
        return byKey != 0 ? byKey : Integer.compare(targetId, other.targetId);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TargetDocumentRef && compareTo((TargetDocumentRef) o) == 0;
    }

    @Override
    public int hashCode() {
        return key.hashCode() * 31 + targetId;
    }
}
