package app.cast.control

/**
 * State of the cast renderer link.
 */
enum class DeviceState {
    IDLE
}
