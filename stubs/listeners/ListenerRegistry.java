// Stands in for Firebase Storage's TaskListenerImpl: the listeners of a task (owner), with their
// handlers and the queue of listeners waiting to be called.
package listeners;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Queue;

public class ListenerRegistry {
    public final Object owner;
    public final HashMap<Object, Object> listenersByKey = new HashMap<>();
    public final Queue<Object> pendingQueue = new ArrayDeque<>();

    public ListenerRegistry(Object owner) {
        this.owner = owner;
    }
}
