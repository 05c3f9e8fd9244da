// Stands in for Firestore's stream observer: forwards a call's events to its stream.
package remote;

public final class StreamObserver {
    public final AbstractStream stream;

    public StreamObserver(AbstractStream stream) {
        this.stream = stream;
    }
}
