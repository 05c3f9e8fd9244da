package app.network;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Builds the scope for requests (on the IO dispatcher) when RemoteRequests.requestScope is first read.
 */
public final class ConfigFactory implements Function0 {
    public static final ConfigFactory instance = new ConfigFactory();

    @Override
    public Object invoke() {
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }
}
