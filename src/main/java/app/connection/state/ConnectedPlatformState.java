/*
 * View state that records which UserPlatform the connection reached. The platform is checked
 * non-null and is the only input to equality, hash and text.
 */
package app.connection.state;

import kotlin.jvm.internal.Intrinsics;

import app.platform.UserPlatform;

public final class ConnectedPlatformState extends ViewState {
    public final UserPlatform platformType;

    public ConnectedPlatformState(UserPlatform platformType) {

        super();

        Intrinsics.checkNotNullParameter(platformType, "platformType");
        this.platformType = platformType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConnectedPlatformState)) {
            return false;
        } else {
            ConnectedPlatformState that = (ConnectedPlatformState) other;
            // == tests identity, so two states are equal only when they hold the very same
            // UserPlatform object.
            return this.platformType == that.platformType;
        }
    }

    @Override
    public final int hashCode() {
        return this.platformType.hashCode();
    }

    @Override
    public final String toString() {
        return "Connected(platformType=" + this.platformType + ")";
    }
}
