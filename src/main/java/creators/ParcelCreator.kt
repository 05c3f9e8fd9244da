/*
 * Rebuilds two parcelable types from SafeParcel-encoded parcels, with the type picked by the kind
 * given at construction. Each reader takes the object's end position from its header and reads
 * field headers until that position. It stores the field ids it knows and skips the others. It
 * then checks that it stopped exactly at the end before building the object.
 */
package creators

import android.os.Parcel
import android.os.Parcelable
import app.util.NamedIdParcel
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import topstrip.shared.StripLabelItem

/** Parcelable creators, chosen by [kind]: 18 reads a [NamedIdParcel], 19 a [StripLabelItem]. */
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    /**
     * The cast is unchecked, so a creator built with kind 18 but typed for another T fails only
     * where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        18 -> readNamedIdParcel(source) as T
        19 -> readStripLabelItem(source) as T
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T> = when (kind) {
        18 -> arrayOfNulls<NamedIdParcel>(size) as Array<T>
        19 -> arrayOfNulls<StripLabelItem>(size) as Array<T>
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    }

    private fun readNamedIdParcel(source: Parcel): NamedIdParcel {
        val end = SafeParcelReader.validateObjectHeader(source)
        var label: String? = null
        var number = 0
        // Fields may come in any order or be absent, and absent ones keep these defaults. For
        // example, a parcel holding only field 1 "A" yields NamedIdParcel("A", 0).
        while (source.dataPosition() < end) {
            val header = SafeParcelReader.readHeader(source)
            when (SafeParcelReader.getFieldId(header)) {
                1 -> label = SafeParcelReader.createString(source, header)
                2 -> number = SafeParcelReader.readInt(source, header)
                else -> SafeParcelReader.skipUnknownField(source, header)
            }
        }
        SafeParcelReader.ensureAtEnd(source, end)
        return NamedIdParcel(label, number)
    }

    private fun readStripLabelItem(source: Parcel): StripLabelItem {
        val end = SafeParcelReader.validateObjectHeader(source)
        // Indexed directly by field id, so ids 2 to 10 fit in eleven slots. Slots 0, 1, 4, 6 and 7
        // stay unused.
        val flags = BooleanArray(11)
        var text: String? = null
        var textSize = 0f
        var color = 0
        while (source.dataPosition() < end) {
            val header = SafeParcelReader.readHeader(source)
            // Field 4 is the text, 6 the text size and 7 the color. The six boolean ids go into
            // flags and reach the constructor in id order.
            when (val id = SafeParcelReader.getFieldId(header)) {
                2, 3, 5, 8, 9, 10 -> flags[id] = SafeParcelReader.readBoolean(source, header)
                4 -> text = SafeParcelReader.createString(source, header)
                6 -> textSize = SafeParcelReader.readFloat(source, header)
                7 -> color = SafeParcelReader.readInt(source, header)
                else -> SafeParcelReader.skipUnknownField(source, header)
            }
        }
        // Throws when the fields read do not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(source, end)
        return StripLabelItem(flags[2], flags[3], text, flags[5], textSize, color, flags[8], flags[9], flags[10])
    }
}
