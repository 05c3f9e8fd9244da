package wakeup

import app.remote.sony.RemoteViewModel
import connection.DeviceState

/**
 * A device that can be woken with wake-on-LAN; [mac] is its MAC when already known, else the TV is
 * asked for it.
 */
class WakeableDeviceState(adapter: RemoteViewModel, val mac: String? = null) : DeviceState(adapter)
