/*
 * A hex key command with an extra mutable key name, null until assigned.
 */
package app.command;

public final class RawKeyCommand extends HexKeyCommand {

    public String keyName;

    public RawKeyCommand(String key) {
        super(key);
    }
}
