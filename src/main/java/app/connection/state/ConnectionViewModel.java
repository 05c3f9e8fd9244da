package app.connection.state;

import checks.NullChecks;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import continuations.Completion;
import ui.provider.ItemProvider;
import scopes.Scope;

public abstract class ConnectionViewModel extends ItemProvider {
    public MutableLiveData state;
    public Context context;
    public Scope scope;

    public abstract Object connect(Completion continuation);

    public abstract Object disconnect(Completion continuation);

    /**
     * Both arguments are required, and the context is printed to standard output before being
     * stored.
     */
    public final void attachContext(Context activityContext, Scope scope) {
        NullChecks.checkParameter(activityContext, "activityContext");
        NullChecks.checkParameter(scope, "scope");
        System.out.println((Object) ("Setting risky props: " + activityContext));
        this.context = activityContext;
        this.scope = scope;
    }

    /**
     * Uses postValue, so it can be called from any thread; state must be assigned first or this
     * throws.
     */
    public final void postSimulateAction(RemoteAction action) {
        this.state.postValue(new SimulateActionState(action));
    }
}
