/*
 * Describes one photo by URI, file name with extension, MIME type and optional date, and passes
 * the same four values to Asset's constructor. The constructor then rejects a null URI or MIME
 * type, but name and date are not checked. The getters override Asset's versions and return this
 * class's own fields. equals, hashCode and toString all use the same four fields.
 */
package app.observers;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class PhotoAsset extends Asset {
    public final Date date;
    public final String fullNameWithExtension;
    public final String mimeType;
    public final String uriString;

    public PhotoAsset(String uriString, String fullNameWithExtension, String mimeType, Date date) {
        super(uriString, fullNameWithExtension, mimeType, date);
        // These checks run after super(...) returns, so Asset's constructor has already received a
        // null URI or MIME type when one is passed.
        Intrinsics.checkNotNullParameter(uriString, "uriString");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        this.uriString = uriString;
        this.fullNameWithExtension = fullNameWithExtension;
        this.mimeType = mimeType;
        this.date = date;
    }

    @Override
    public Date getDate() {
        return this.date;
    }

    @Override
    public String getFullNameWithExtension() {
        return this.fullNameWithExtension;
    }

    @Override
    public String getUriString() {
        return this.uriString;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoAsset)) {
            return false;
        }
        PhotoAsset photoAsset = (PhotoAsset) obj;
        if (!Intrinsics.areEqual(this.uriString, photoAsset.uriString)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullNameWithExtension, photoAsset.fullNameWithExtension)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mimeType, photoAsset.mimeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, photoAsset.date)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The name is dereferenced here without a null check, so hashCode throws
        // NullPointerException for a photo built with a null name; a null date adds 0 to the hash.
        int mimeHash = ((this.uriString.hashCode() * 31 + this.fullNameWithExtension.hashCode()) * 31 + this.mimeType.hashCode()) * 31;
        Date date = this.date;
        return mimeHash + (date == null ? 0 : date.hashCode());
    }

    public final String toString() {
        StringBuilder description = new StringBuilder("PhotoAsset(uriString=");
        description.append(this.uriString);
        description.append(", fullNameWithExtension=");
        description.append(this.fullNameWithExtension);
        description.append(", mimeType=");
        description.append(this.mimeType);
        description.append(", date=");
        description.append(this.date);
        description.append(")");
        return description.toString();
    }
}
