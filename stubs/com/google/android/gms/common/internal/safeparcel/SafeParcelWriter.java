// Stands in for Play services' SafeParcelWriter. Each field is a header int, (size << 16) | id, or
// 0xFFFF0000 | id followed by the size when the size is only known after writing, then the value.
// An object is such a field with the id 20293 around its fields.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public final class SafeParcelWriter {
    private SafeParcelWriter() {}

    public static int beginObjectHeader(Parcel p, int id) {
        return beginVariableData(p, id);
    }

    public static void finishObjectHeader(Parcel p, int start) {
        finishVariableData(p, start);
    }

    public static void writeHeader(Parcel p, int id, int size) {
        if (size >= 0xFFFF) {
            p.writeInt(0xFFFF0000 | id);
            p.writeInt(size);
        } else {
            p.writeInt((size << 16) | id);
        }
    }


    /** A null value writes nothing, so the reader keeps its default. */
    public static void writeString(Parcel p, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginVariableData(p, id);
        p.writeString(value);
        finishVariableData(p, start);
    }

    private static int beginVariableData(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    private static void finishVariableData(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }
}
