/*
 * A command holding a mutable integer index, which starts at zero.
 */
package app.command;

public final class IndexCommand extends ActionCommand {

    public int index;
}
