/*
 * Holds a label and a number and writes them as a safe-parcel object, with field 1 the label
 * string and field 2 the int.
 */
package app.util

import android.os.Parcel
import android.os.Parcelable
import creators.ParcelCreator
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class NamedIdParcel(label: String?, number: Int) : AbstractSafeParcelable() {

    /**
     * A null label is stored as an empty string, so writeToParcel writes no null string.
     */
    @JvmField
    val label: String = label ?: ""

    @JvmField
    val number: Int = number

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val startPos: Int = SafeParcelWriter.beginObjectHeader(
            dest,
            20293
        )
        SafeParcelWriter.writeString(
            dest,
            1,
            label
        )
        // The header marks field 2 as 4 bytes long, the size of the int written next.
        SafeParcelWriter.writeHeader(dest, 2, 4)
        dest.writeInt(number)
        SafeParcelWriter.finishObjectHeader(
            dest,
            startPos
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NamedIdParcel> = ParcelCreator(18)
    }
}
