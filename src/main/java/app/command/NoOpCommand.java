/*
 * A command with no data, shared through one static instance.
 */
package app.command;

public final class NoOpCommand extends ActionCommand {

    public static final NoOpCommand instance = new NoOpCommand();
}
