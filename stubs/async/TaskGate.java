// Stands in for Firestore's throttled forwarding executor: a permit is taken per task and given
// back when it ends.
package async;

import java.util.concurrent.Semaphore;

public class TaskGate {
    public final Semaphore semaphore;

    public TaskGate(int permits) {
        semaphore = new Semaphore(permits);
    }
}
