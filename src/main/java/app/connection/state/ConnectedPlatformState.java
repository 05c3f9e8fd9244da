package app.connection.state;

import checks.NullChecks;

import platform.PlatformType;

public final class ConnectedPlatformState extends ViewState {
    public final PlatformType platformType;

    public ConnectedPlatformState(PlatformType platformType) {

        super();

        // A null platform type is rejected because hashCode dereferences it.
        NullChecks.checkParameter(platformType, "platformType");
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
            // Compares by reference while hashCode defers to platformType, so equal states need
            // the same PlatformType instance.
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
