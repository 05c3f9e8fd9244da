// Stands in for Firestore's ConnectivityMonitor.NetworkStatus.
package remote;

public enum NetworkStatus {
    UNREACHABLE, REACHABLE
}
