/*
 * A command value carrying an app's AppProps, with equality, hash and text all derived from that
 * single field.
 */
package app.command;

import kotlin.jvm.internal.Intrinsics;

import apps.AppProps;

public final class AppFromAppFragment extends ActionCommand {

    public final AppProps appProps;

    public AppFromAppFragment(AppProps props) {
        this.appProps = props;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppFromAppFragment)) {
            return false;
        }
        // Matches only another AppFromAppFragment, and areEqual handles null on either side when
        // comparing the props.
        if (Intrinsics.areEqual(this.appProps, ((AppFromAppFragment) obj).appProps)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.appProps.hashCode();
    }

    public final String toString() {
        return "AppFromAppFragment(appProps=" + this.appProps + ")";
    }
}
