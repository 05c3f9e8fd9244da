// Stands in for Firestore's client: holds the sync engine once it is started.
package app.tasks;

public class FirestoreClient {
    public SyncEngine syncEngine;
}
