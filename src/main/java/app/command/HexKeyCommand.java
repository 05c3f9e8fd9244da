/*
 * A base command holding the hex key string given to its constructor.
 */
package app.command;

public abstract class HexKeyCommand extends ActionCommand {

    public final String hexKey;

    public HexKeyCommand(String key) {
        this.hexKey = key;
    }
}
