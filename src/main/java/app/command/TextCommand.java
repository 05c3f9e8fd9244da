/*
 * A command holding one mutable text string, null until assigned.
 */
package app.command;

public final class TextCommand extends ActionCommand {

    public String text;
}
