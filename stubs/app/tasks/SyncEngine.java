// Stands in for Firestore's sync engine: the current user, the pending-writes waiters, the local
// and remote stores, and the snapshots it emits.
package app.tasks;

import auth.User;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import local.LocalStore;
import remote.RemoteStore;

public class SyncEngine {
    public User currentUser;
    public final HashMap<Integer, List<com.google.android.gms.tasks.TaskCompletionSource<Void>>> pendingWritesCallbacks = new HashMap<>();
    public LocalStore localStore;
    public RemoteStore remoteStore;
    public final List<Object> emittedSnapshots = new ArrayList<>();

    public void emitNewSnapshots(Object changes, Object remoteEvent) {
        emittedSnapshots.add(changes);
    }
}
