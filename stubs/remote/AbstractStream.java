// Stands in for Firestore's AbstractStream: a started stream takes responses until it is closed.
package remote;

import java.util.ArrayList;
import java.util.List;
import rpc.CallStatus;

public class AbstractStream {
    public StreamState state = StreamState.Initial;
    public CallStatus closeStatus;
    public final List<Object> responses = new ArrayList<>();

    public void start() {
        state = StreamState.Open;
    }

    public boolean isStarted() {
        return state == StreamState.Open;
    }

    public void onNext(Object response) {
        responses.add(response);
    }

    public void close(StreamState finalState, CallStatus status) {
        state = finalState;
        closeStatus = status;
    }
}
