// Stands in for Firestore's ActivityScope stop-listener fragment: a headless fragment that runs
// the callbacks registered on it when its activity stops.
package app.tasks;

import android.app.Fragment;

public class FirestoreOnStopObserverFragment extends Fragment {
    public final CallbackList onStopCallbacks = new CallbackList();

    @Override
    public void onStop() {
        super.onStop();
        onStopCallbacks.run();
    }

    /** Casts a fragment found by [tag]; a fragment of another class is an error. */
    public static <T> T castFragment(Class<T> fragmentClass, Object fragment, String tag) {
        try {
            return fragmentClass.cast(fragment);
        } catch (ClassCastException e) {
            throw new IllegalStateException("Fragment with tag '" + tag + "' is a " + fragment.getClass().getName()
                    + " but should be a " + fragmentClass.getName());
        }
    }

    public static final class CallbackList {
        private final java.util.List<Runnable> callbacks = new java.util.ArrayList<>();

        public synchronized void register(Runnable callback) {
            callbacks.add(callback);
        }

        public synchronized void run() {
            for (Runnable callback : callbacks) {
                callback.run();
            }
        }
    }
}
