// Stands in for Play services' AbstractSafeParcelable: the base of parcelables written in the
// SafeParcel format (see SafeParcelWriter).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
