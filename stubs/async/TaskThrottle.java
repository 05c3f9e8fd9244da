// Stands in for the storage task scheduler's throttle: a permit is taken per task and given back
// when it ends.
package async;

import java.util.concurrent.Semaphore;

public class TaskThrottle {
    public final Semaphore semaphore;

    public TaskThrottle(int permits) {
        semaphore = new Semaphore(permits);
    }
}
