package handlers

import app.remote.sony.RemoteViewModel
import settings.SettingsHandler

/**
 * Handles one group of the remote's commands for [viewModel], which may be set after construction.
 */
class CommandHandler() : SettingsHandler {
    var viewModel: RemoteViewModel? = null

    constructor(viewModel: RemoteViewModel) : this() {
        this.viewModel = viewModel
    }
}
