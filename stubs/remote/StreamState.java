// Stands in for Firestore's AbstractStream.State: where a stream is in its life.
package remote;

public enum StreamState {
    Initial, Open, Error
}
