// Stands in for a scheduled task that records when it last ran (milliseconds since the epoch).
package async;

public class DelayedTask {
    public long lastRunTime;
}
