// Stands in for Firebase Storage's ActivityLifecycleListener: the listeners tied to an activity's
// life, by cookie.
package lifecycle;

import java.util.HashMap;
import java.util.Map;

public final class LifecycleListeners {
    public static final LifecycleListeners instance = new LifecycleListeners();

    private final Map<Object, Runnable> byCookie = new HashMap<>();

    public synchronized void addCookie(Object cookie, Runnable onStop) {
        byCookie.put(cookie, onStop);
    }

    public synchronized void removeCookie(Object cookie) {
        byCookie.remove(cookie);
    }
}
