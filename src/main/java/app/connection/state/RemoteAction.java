package app.connection.state;

/**
 * Actions an adapter asks the remote screen to simulate; the order is the one the screen switches on.
 */
public enum RemoteAction {
    OPEN_INPUT,
    OPEN_KEYBOARD,
    CLOSE_POPUP,
    ON_START_VOICE_COMMAND_CLICK,
    ON_STOP_VOICE_COMMAND_CLICK,
    OPEN_TIMER
}
