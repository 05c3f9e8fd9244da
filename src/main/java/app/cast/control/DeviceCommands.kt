package app.cast.control

/**
 * Marks what drives the cast renderer: DLNA transport, keys and renderer discovery.
 */
interface DeviceCommands
