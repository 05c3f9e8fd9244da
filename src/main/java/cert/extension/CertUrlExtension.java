/*
 * An IA5 string extension value copied from another DERIA5String and printed with a label chosen
 * by kind.
 */
package cert.extension;

import org.bouncycastle.util.Strings;

import org.bouncycastle.asn1.DERIA5String;

public final class CertUrlExtension extends DERIA5String {

    public final int kind;

    public CertUrlExtension(DERIA5String extension, int kind) {
        super(Strings.fromByteArray(extension.getOctets()));
        this.kind = kind;
    }

    @Override
    public final String toString() {
        int kind = this.kind;
        byte[] bytes = this.getOctets();
        // Kind 0 gets the revocation URL label; every other kind, e.g. 1 or -1, takes the second
        // label.
        switch (kind) {
            case 0:
                return "NetscapeRevocationURL: ".concat(Strings.fromByteArray(bytes));
            default:
                return "VerisignCzagExtension: ".concat(Strings.fromByteArray(bytes));
        }
    }
}
