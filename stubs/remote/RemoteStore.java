// Stands in for Firestore's RemoteStore: whether the network is enabled, its online state (codes
// 1 unknown, 2 online, 3 offline) and how often its streams were restarted.
package remote;

public class RemoteStore {
    public boolean networkEnabled;
    public final OnlineStateTracker onlineStateTracker = new OnlineStateTracker();
    public int restarts;

    public void restartNetwork() {
        restarts++;
        onlineStateTracker.state = 1;
    }

    public static class OnlineStateTracker {
        public int state = 1;
    }
}
