/*
 * A hex key command subtype that adds nothing beyond the stored key.
 */
package app.command;

public final class LongKeyCommand extends HexKeyCommand {

    public LongKeyCommand(String key) {
        super(key);
    }
}
