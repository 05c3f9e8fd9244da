/*
 * Abstract item provider that holds a state LiveData, a context and a coroutine scope. Subclasses
 * supply suspending connect and disconnect, and the update methods publish ViewState objects to
 * observers through postValue.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;
import ui.provider.ItemProvider;
import kotlinx.coroutines.CoroutineScope;

public abstract class ConnectionViewModel extends ItemProvider {
    public MutableLiveData state;
    public Context context;
    public CoroutineScope scope;

    /**
     * Kotlin suspend function in compiled form: it takes a Continuation, and the Object result may
     * be the coroutine suspension marker.
     */
    public abstract Object connect(Continuation continuation);

    public abstract Object disconnect(Continuation continuation);

    /**
     * Context and scope stay null until this call, so anything that reads them depends on it
     * having run first.
     */
    public final void attachContext(Context activityContext, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(activityContext, "activityContext");
        Intrinsics.checkNotNullParameter(scope, "scope");
        System.out.println("Setting risky props: " + activityContext);
        this.context = activityContext;
        this.scope = scope;
    }

    /** Posts state to the adapter's observers; callable from any thread. */
    public final void updateState(ViewState state) {
        this.state.postValue(state);
    }

    public final void postSimulateAction(RemoteAction action) {
        // Wraps the action in a SimulateActionState, so observers receive it through the same
        // state stream as other states.
        this.state.postValue(new SimulateActionState(action));
    }
}
