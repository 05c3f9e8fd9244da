// Stands in for Firestore's Datastore list of response headers that may be logged.
package remote;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class GrpcHeaders {
    private GrpcHeaders() {}

    public static final Set<String> allowedHeaderNames = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "date", "x-google-backends", "x-google-netmon-label", "x-google-service", "x-google-gfe-request-trace")));
}
