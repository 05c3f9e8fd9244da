package commands

/** The device a command is sent to, by name. */
typealias CommandTarget = app.cast.devices.DeviceEntry
