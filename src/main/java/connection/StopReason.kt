package connection

/**
 * Why a connection attempt was stopped.
 */
enum class StopReason {
    DEVICE_ADDRESS_CHANGED
}
