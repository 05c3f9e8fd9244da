/*
 * A bit string extension copied from another DERBitString's bytes and pad bits, and printed
 * according to kind.
 */
package cert.extension;

import org.bouncycastle.asn1.DERBitString;

public final class NetscapeCertTypeExtension extends DERBitString {

    public final int kind;

    public NetscapeCertTypeExtension(DERBitString extension, int kind) {
        super(extension.getBytes(), extension.getPadBits());
        this.kind = kind;
    }

    @Override
    public final String toString() {

        switch (this.kind) {
            case 0:
                // Masking with 0xFF keeps a high byte positive, so 0x80 prints as 80 rather than
                // as a sign-extended ffffff80.
                return "NetscapeCertType: 0x" + Integer.toHexString(this.getBytes()[0] & 0xFF);
            default:
                return getString();
        }
    }
}
