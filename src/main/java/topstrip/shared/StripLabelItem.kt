package topstrip.shared

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import creator.StripLabelItemCreator
import kotlin.jvm.internal.j_2
import parcel.ParcelableBase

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
) : ParcelableBase() {


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // each field is written as a header with its id and byte size, followed by its value
        val token = j_2.r(20293, dest)
        j_2.A(dest, 2, 4)
        // Booleans go out as an int, 1 for true and 0 for false.
        dest.writeInt(if (visible) 1 else 0)
        j_2.A(dest, 3, 4)
        dest.writeInt(if (centered) 1 else 0)
        j_2.m(dest, 4, text)
        j_2.A(dest, 5, 4)
        dest.writeInt(if (uppercase) 1 else 0)
        j_2.A(dest, 6, 4)
        dest.writeFloat(textSize)
        j_2.A(dest, 7, 4)
        dest.writeInt(color)
        j_2.A(dest, 8, 4)
        dest.writeInt(if (enabled) 1 else 0)
        j_2.A(dest, 9, 4)
        dest.writeInt(if (selected) 1 else 0)
        j_2.A(dest, 10, 4)
        dest.writeInt(if (clickable) 1 else 0)
        j_2.y(token, dest)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StripLabelItem> = StripLabelItemCreator(19)
    }

    /**
     * Leaves text null and sets color to white. The other flags pass through unchanged.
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
