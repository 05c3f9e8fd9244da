package app.command;

/**
 * Base of every command the command sender hands to the remote controller.
 */
public abstract class ActionCommand {
}
