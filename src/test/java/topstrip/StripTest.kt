package topstrip

import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.topbar.BankSaveCoroutine
import databinding.HeaderStripItemBinding
import databinding.LabelStripItemBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import topstrip.adapter.StripAdapter
import topstrip.adapter.StripItemHeaderType
import topstrip.adapter.StripItemLabelType
import topstrip.adapter.StripItemPlaceHolderType
import topstrip.adapter.StripItemType
import topstrip.adapter.StripViewHolder

@RunWith(RobolectricTestRunner::class)
class StripTest {
    @Test
    fun stripRowsAreDrawnWithTheirHeaderAndTapped() {
        val taps = ArrayList<Pair<Int, StripItemType>>()
        val adapter = StripAdapter { position, item -> taps.add(position to item) }
        val volume = StripItemLabelType("Vol+")
        adapter.items = arrayListOf(StripItemHeaderType(), volume, StripItemPlaceHolderType())
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
        FrameLayout(list.context).addView(list)
        list.measure(2000, 400); list.layout(0, 0, 2000, 400)
        shadowOf(Looper.getMainLooper()).idle()
        val header = list.findViewHolderForAdapterPosition(0) as StripViewHolder
        assertTrue(header.binding is HeaderStripItemBinding)
        val row = list.findViewHolderForAdapterPosition(1) as StripViewHolder
        assertEquals("Vol+", (row.binding as LabelStripItemBinding).label.text.toString())
        row.itemView.performClick()
        assertEquals(listOf<Pair<Int, StripItemType>>(1 to volume), taps)
    }

    @Test
    fun bankItemsAreHandedToTheSaver() {
        val saved = ArrayList<Any?>()
        val bank = hashMapOf<Any, Any>("remote" to arrayListOf("vol_up"))
        runBlocking { BankSaveCoroutine({ it: Any? -> saved.add(it) }, bank, null).invoke(this, null) }
        assertEquals(listOf<Any?>(bank), saved)
    }
}
