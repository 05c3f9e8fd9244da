package handlers

import app.remote.sony.RemoteViewModel

/**
 * Handles the remote's media keys for [viewModel].
 */
class MediaHandler(val viewModel: RemoteViewModel)
