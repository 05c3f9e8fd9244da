package app.upnp;

import android.os.Build;

import kotlin.jvm.functions.Function0;

/**
 * Builds the User-Agent header of the UPnP requests once: the Android release and the UPnP version.
 */
public final class UserAgentFactory implements Function0<String> {
    public static final UserAgentFactory INSTANCE = new UserAgentFactory();

    @Override
    public String invoke() {
        return "Android/" + Build.VERSION.RELEASE + " UPnP/1.0 DLNADOC/1.50";
    }
}
