package app.util

import android.os.Parcel
import android.os.Parcelable
import creators.ParcelCreator
import parcelbase.BaseParcelable

class NamedIdParcel(label: String?, number: Int) : BaseParcelable() {

    @JvmField
    val label: String = label ?: ""

    @JvmField
    val number: Int = number

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val startPos: Int = kotlin.jvm.internal.j_2.r(
            20293,
            dest
        )
        // label is written as field 1 and number as field 2. Reading must use the same field
        // numbers.
        kotlin.jvm.internal.j_2.m(
            dest,
            1,
            label
        )
        kotlin.jvm.internal.j_2.A(dest, 2, 4)
        dest.writeInt(number)
        kotlin.jvm.internal.j_2.y(
            startPos,
            dest
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NamedIdParcel> = ParcelCreator(18)
    }
}
