package app.cast.devices

/**
 * A device the user can pick by name; [target] is what reaches it (null when it cannot be reached).
 */
class DeviceEntry(val name: String, val target: Any?)
