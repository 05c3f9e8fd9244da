// Stands in for Firestore's TargetData: what the local store knows of a listened-to target.
package local;

import com.google.protobuf.ByteString;

public final class TargetData {
    public final Object target;
    public final int targetId;
    public final long sequenceNumber;
    public final Object purpose;
    public final Object snapshotVersion;
    public final Object lastLimboFreeSnapshotVersion;
    public final ByteString resumeToken;
    public final Integer expectedCount;

    /**
     * This stub keeps a null target, snapshot version or resume token, unlike Firestore, whose
     * constructor rejects them.
     */
    public TargetData(Object target, int targetId, long sequenceNumber, Object purpose, Object snapshotVersion,
            Object lastLimboFreeSnapshotVersion, ByteString resumeToken, Integer expectedCount) {
        this.target = target;
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.purpose = purpose;
        this.snapshotVersion = snapshotVersion;
        this.lastLimboFreeSnapshotVersion = lastLimboFreeSnapshotVersion;
        this.resumeToken = resumeToken;
        this.expectedCount = expectedCount;
    }
}
