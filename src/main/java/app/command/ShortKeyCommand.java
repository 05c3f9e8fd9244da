/*
 * A hex key command subtype that adds nothing beyond the stored key.
 */
package app.command;

public final class ShortKeyCommand extends HexKeyCommand {

    public ShortKeyCommand(String key) {
        super(key);
    }
}
