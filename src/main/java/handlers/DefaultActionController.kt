package handlers

import actions.ActionController
import app.remote.sony.RemoteViewModel

/**
 * The action controller of a session without a PIN.
 */
class DefaultActionController(val viewModel: RemoteViewModel) : ActionController
