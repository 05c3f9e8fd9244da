package app.connection.state;

/**
 * Posted when the connection view model has no device (or no device state or screen) to work with.
 */
public final class DeviceMissingEffect extends ConnectionEffect {
    public static final DeviceMissingEffect INSTANCE = new DeviceMissingEffect();
}
