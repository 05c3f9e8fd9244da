package devices

/**
 * A remote that hands out the adapter its screens drive.
 */
interface DeviceAdapter {
    fun getAdapter(): Any
}
