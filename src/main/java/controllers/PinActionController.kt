package controllers

import actions.ActionController
import app.remote.sony.RemoteViewModel

/**
 * The action controller of a session paired with a PIN.
 */
class PinActionController(val viewModel: RemoteViewModel) : ActionController
