package apps

import app.remote.sony.RemoteViewModel

/**
 * Handles the remote's apps for [viewModel]; [kind] 1 is the TV's app list.
 */
class AppsHandler(val viewModel: RemoteViewModel, val kind: Int)
