package cert.extension;

import util.ByteStrings;

import der.AsciiString;

public final class CertUrlExtension extends AsciiString {

    public final int kind;

    public CertUrlExtension(AsciiString extension, int kind) {
        super(ByteStrings.fromBytes(extension.bytes));
        this.kind = kind;
    }

    @Override
    public final String toString() {
        int i = this.kind;
        byte[] bytes = this.bytes;
        // Kind 0 gets the revocation URL label. Every other kind, not only 1, gets the Verisign
        // label.
        switch (i) {
            case 0:
                return "NetscapeRevocationURL: ".concat(ByteStrings.fromBytes(bytes));
            default:
                return "VerisignCzagExtension: ".concat(ByteStrings.fromBytes(bytes));
        }
    }
}
