package app.connect

/**
 * Extra state a connection view model may keep beside its machine state.
 */
class ExtraState
