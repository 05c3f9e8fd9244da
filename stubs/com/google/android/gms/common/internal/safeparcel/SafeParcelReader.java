// Stands in for Play services' SafeParcelReader: reads what SafeParcelWriter wrote.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public final class SafeParcelReader {
    private SafeParcelReader() {}

    /**
     * Carries only the message; the Play services exception also appends the parcel's data
     * position and size.
     */
    public static class ParseException extends RuntimeException {
        public ParseException(String message) {
            super(message);
        }
    }

    public static int readHeader(Parcel p) {
        return p.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static int readSize(Parcel p, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? p.readInt() : (header >> 16) & 0xFFFF;
    }

    /** Returns the position where the object ends. */
    public static int validateObjectHeader(Parcel p) {
        int header = readHeader(p);
        int size = readSize(p, header);
        int start = p.dataPosition();
        if (getFieldId(header) != 20293) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > p.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void skipUnknownField(Parcel p, int header) {
        int size = readSize(p, header);
        p.setDataPosition(p.dataPosition() + size);
    }

    public static int readInt(Parcel p, int header) {
        checkSize(p, header, 4);
        return p.readInt();
    }

    public static boolean readBoolean(Parcel p, int header) {
        return readInt(p, header) != 0;
    }

    public static float readFloat(Parcel p, int header) {
        checkSize(p, header, 4);
        return p.readFloat();
    }

    public static String createString(Parcel p, int header) {
        int size = readSize(p, header);
        int start = p.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = p.readString();
        p.setDataPosition(start + size);
        return value;
    }

    public static void ensureAtEnd(Parcel p, int end) {
        if (p.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end);
        }
    }

    private static void checkSize(Parcel p, int header, int expected) {
        int size = readSize(p, header);
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size);
        }
    }
}
