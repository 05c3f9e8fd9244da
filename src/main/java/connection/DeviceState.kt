package connection

import app.remote.sony.RemoteViewModel

/**
 * What the connection screen connects a device with: the adapter that runs the connection ways and
 * then serves the remote screens.
 */
open class DeviceState(val adapter: RemoteViewModel)
