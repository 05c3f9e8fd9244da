// Stands in for Firestore's LocalStore: the user's mutation queue, the persistence it runs in,
// the documents it holds, the documents referenced by each target and the targets' data.
package local;

import android.util.SparseArray;
import auth.User;
import collection.ImmutableSortedSet;
import com.google.protobuf.ByteString;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import model.DocumentKey;
import mutation.MutationBatch;

public class LocalStore {
    private final Map<String, MutationQueue> queuesByUser = new HashMap<>();
    public MutationQueue mutationQueue = new MutationQueue();
    public boolean indexManagerStarted;
    public final Persistence persistence = new Persistence();
    public final LocalDocuments localDocuments = new LocalDocuments();
    public final ReferenceSet localViewReferences = new ReferenceSet();
    public final SparseArray<TargetData> targetIdToData = new SparseArray<>();
    public final TargetCache targetCache = new TargetCache();

    /** Switches to the mutation queue of [user]. */
    public void initializeUserComponents(User user) {
        MutationQueue queue = queuesByUser.get(user.uid);
        if (queue == null) {
            queue = new MutationQueue();
            queuesByUser.put(user.uid, queue);
        }
        mutationQueue = queue;
    }

    /** Only a non-empty resume token that differs from the stored one is worth writing. */
    public static boolean shouldPersistTargetData(TargetData oldData, TargetData newData, Object changes) {
        if (newData.resumeToken == null || newData.resumeToken.isEmpty()) {
            return false;
        }
        // The changes argument is ignored in this stub, unlike Firestore, which also weighs the
        // documents a change touched.
        return oldData.resumeToken == null || !oldData.resumeToken.equals(newData.resumeToken);
    }

    public static class MutationQueue {
        public final List<MutationBatch> batches = new ArrayList<>();
        public ByteString lastStreamToken = ByteString.EMPTY;
        public boolean started;

        public void start() {
            started = true;
        }

        public List<MutationBatch> allMutationBatches() {
            return new ArrayList<>(batches);
        }

        public void setLastStreamToken(ByteString token) {
            lastStreamToken = token;
        }
    }

    public static class Persistence {
        private final ReferenceDelegate referenceDelegate = new ReferenceDelegate();

        public void runTransaction(String action, Runnable operation) {
            // The operation runs under a lock on this object, not inside a database transaction as
            // in Firestore.
            synchronized (this) {
                operation.run();
            }
        }

        public ReferenceDelegate referenceDelegate() {
            return referenceDelegate;
        }
    }

    /** Counts the references each document still has. */
    public static class ReferenceDelegate {
        public final Map<DocumentKey, Integer> references = new HashMap<>();

        public void removeReference(DocumentKey key) {
            Integer count = references.get(key);
            if (count != null && count > 1) {
                references.put(key, count - 1);
            } else {
                references.remove(key);
            }
        }
    }

    public static class LocalDocuments {
        public final Map<DocumentKey, Object> documents = new HashMap<>();

        public Map<DocumentKey, Object> getDocuments(ImmutableSortedSet<DocumentKey> keys) {
            Map<DocumentKey, Object> found = new HashMap<>();
            for (DocumentKey key : keys) {
                found.put(key, documents.get(key));
            }
            return found;
        }
    }

    /** The references held by targets, by key and by target. */
    public static class ReferenceSet {
        public Object referencesByKey = new ImmutableSortedSet<TargetDocumentRef>();
        public Object referencesByTarget = new ImmutableSortedSet<TargetDocumentRef>();
    }

    public static class TargetCache {
        public final SparseArray<TargetData> targets = new SparseArray<>();

        public void updateTargetData(TargetData data) {
            targets.put(data.targetId, data);
        }
    }
}
