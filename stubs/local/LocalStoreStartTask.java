// Stands in for the local store's start steps: kind 0 starts the index manager, 1 the mutation queue.
package local;

public final class LocalStoreStartTask implements Runnable {
    private final LocalStore localStore;
    private final int kind;

    public LocalStoreStartTask(LocalStore localStore, int kind) {
        this.localStore = localStore;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            localStore.indexManagerStarted = true;
        } else {
            localStore.mutationQueue.start();
        }
    }
}
