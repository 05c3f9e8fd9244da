/*
 * Robolectric tests of the top strip, from its adapter up to the touch pad screen. The first test
 * builds a StripAdapter by hand and lays it out in a horizontal RecyclerView. It then checks the
 * binding each row type gets and what a tap hands the adapter's callback. The second test writes
 * saved positions into the shared collection store under StripFragment.ITEMS_KEY before opening
 * the touch pad, and the strip that screen builds is expected to show them without any wait.
 */
package topstrip

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.screens.openRemoteHost
import app.screens.openTouchPad
import databinding.HeaderStripItemBinding
import databinding.LabelStripItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stripui.StripFragment
import singletons.Singletons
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
        // Collects each callback call as (adapter position, item), so the whole tap history can be
        // compared as one list.
        val taps = ArrayList<Pair<Int, StripItemType>>()
        val adapter = StripAdapter { position, item -> taps.add(position to item) }
        val volume = StripItemLabelType("Vol+")
        // One row of each type: header at 0, label at 1, placeholder at 2.
        adapter.items = arrayListOf(StripItemHeaderType(), volume, StripItemPlaceHolderType())
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
        FrameLayout(list.context).addView(list)
        // The raw ints carry no mode bits, so 2000 and 400 act as UNSPECIFIED measure specs of
        // those sizes.
        list.measure(2000, 400); list.layout(0, 0, 2000, 400)
        // Runs work posted to the main looper before view holders are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val header = list.findViewHolderForAdapterPosition(0) as StripViewHolder
        assertTrue(header.binding is HeaderStripItemBinding)
        val row = list.findViewHolderForAdapterPosition(1) as StripViewHolder
        assertEquals("Vol+", (row.binding as LabelStripItemBinding).label.text.toString())
        row.itemView.performClick()
        // One tap gives exactly one call, with position 1 and the very item placed there.
        assertEquals(listOf<Pair<Int, StripItemType>>(1 to volume), taps)
    }

    /** The touch pad's strip lays out the saved items by position; what fits no bank item or position is skipped. */
    @Test
    fun touchPadStripShowsSavedItemsAtTheirPositions() {
        // Here only "0" and "2" match both a position and a bank item, so rows 0 and 2 get labels
        // and row 1 stays a placeholder.
        Singletons.collectionStore().save(StripFragment.ITEMS_KEY, mapOf("0" to "vol_up", "1" to "gone", "2" to "play", "top" to "home"))
        val binding = openTouchPad(openRemoteHost()).binding!!
        assertEquals(View.GONE, binding.stripPlaceholder.visibility)
        val strip = binding.topStripView
        val rows = strip.adapter.items
        assertEquals("Vol+", (rows[0] as StripItemLabelType).text)
        assertEquals("Play", (rows[2] as StripItemLabelType).text)
        assertTrue(rows.filterIndexed { position, _ -> position != 0 && position != 2 }.all { it is StripItemPlaceHolderType })
        // The rows are drawn in the rounded container.
        val drawn = strip.viewBinding.recyclerView.findViewHolderForAdapterPosition(2) as StripViewHolder
        assertEquals("Play", (drawn.binding as LabelStripItemBinding).label.text.toString())
        // The row is drawn fully opaque.
        assertEquals(1f, drawn.itemView.alpha)
        assertTrue(strip.binding.itemsRVContainer.clipToOutline)
    }
}
