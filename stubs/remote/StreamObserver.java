// Stands in for Firestore's stream observer: forwards a call's events to its stream (c).
package remote;

public final class StreamObserver {
    public final AbstractStream c;

    public StreamObserver(AbstractStream c) {
        this.c = c;
    }
}
