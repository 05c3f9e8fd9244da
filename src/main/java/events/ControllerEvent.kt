package events

import app.buttons.ButtonType
import app.command.ActionCommand

/**
 * A command on its way to the remote controller, with the way it was given.
 */
class ControllerEvent(val command: ActionCommand, val type: ButtonType?) {

    /**
     * The message the controller sends: the command itself.
     */
    fun build(): Any = command
}
