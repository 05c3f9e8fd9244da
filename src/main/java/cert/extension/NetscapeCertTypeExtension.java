package cert.extension;

import com.google.crypto.asn1.BitString;

/**
 * Kind 0 prints only the first byte as unsigned hex, so it needs at least one byte. Other kinds
 * use getString().
 */
public final class NetscapeCertTypeExtension extends BitString {

    public final int kind;

    public NetscapeCertTypeExtension(BitString extension, int kind) {
        super(extension.getBytes(), extension.padBits);
        this.kind = kind;
    }

    @Override
    public final String toString() {

        switch (this.kind) {
            case 0:
                return "NetscapeCertType: 0x" + Integer.toHexString(this.data[0] & 0xFF);
            default:
                return getString();
        }
    }
}
