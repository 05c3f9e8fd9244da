package controls

/**
 * Told about the controls a presenter shows.
 */
interface ControlCallbacks
