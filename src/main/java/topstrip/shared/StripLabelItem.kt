/*
 * Holds the display settings of one strip label and writes them to a Parcel in the SafeParcelable
 * layout, where each field has a numbered header before its value. Reading goes through CREATOR,
 * so the field ids written here are how a reader matches the values to fields. The secondary
 * constructor leaves text null and sets color to white.
 */
package topstrip.shared

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import creators.ParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class StripLabelItem(
    val visible: Boolean,

    val centered: Boolean,

    val text: String?,

    val uppercase: Boolean,

    val textSize: Float,

    val color: Int,

    val enabled: Boolean,

    val selected: Boolean,

    val clickable: Boolean
) : AbstractSafeParcelable() {


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // each field is written as a header with its id and byte size, followed by its value
        val token = SafeParcelWriter.beginObjectHeader(dest, 20293)
        // Booleans are written as 4-byte ints, 1 for true and 0 for false, under ids 2, 3, 5, 8, 9
        // and 10.
        SafeParcelWriter.writeHeader(dest, 2, 4)
        dest.writeInt(if (visible) 1 else 0)
        SafeParcelWriter.writeHeader(dest, 3, 4)
        dest.writeInt(if (centered) 1 else 0)
        // writeString writes both the header and the text for id 4, so it needs no separate
        // writeHeader call.
        SafeParcelWriter.writeString(dest, 4, text)
        SafeParcelWriter.writeHeader(dest, 5, 4)
        dest.writeInt(if (uppercase) 1 else 0)
        SafeParcelWriter.writeHeader(dest, 6, 4)
        // The float textSize and the int color each take 4 bytes, matching the size of 4 given in
        // their headers.
        dest.writeFloat(textSize)
        SafeParcelWriter.writeHeader(dest, 7, 4)
        dest.writeInt(color)
        SafeParcelWriter.writeHeader(dest, 8, 4)
        dest.writeInt(if (enabled) 1 else 0)
        SafeParcelWriter.writeHeader(dest, 9, 4)
        dest.writeInt(if (selected) 1 else 0)
        SafeParcelWriter.writeHeader(dest, 10, 4)
        dest.writeInt(if (clickable) 1 else 0)
        // Fills in the object's total size at the position recorded in token, so it must come
        // after every field has been written.
        SafeParcelWriter.finishObjectHeader(dest, token)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StripLabelItem> = ParcelCreator(19)
    }

    /**
     * For example, StripLabelItem(true, false, true, 14f, true, false, true) gets text null and
     * color Color.WHITE.
     */
    constructor(visible: Boolean,
                centered: Boolean,
                uppercase: Boolean,
                textSize: Float,
                enabled: Boolean,
                selected: Boolean,
                clickable: Boolean)
            : this(visible, centered, null, uppercase, textSize, Color.WHITE, enabled, selected, clickable)
}
