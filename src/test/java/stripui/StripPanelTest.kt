package stripui

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.bravovik.remoteforsony.onlinecontainer.features.touchpad.TouchPadFragment
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.connect.idleUntil
import app.screens.openRemoteHost
import app.screens.openTouchPad
import app.screens.viewsUnder
import com.bravovik.remoteforsony.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import strip.StripPanelView
import stripshared.StripGroup
import topstrip.adapter.StripItem
import singletons.Singletons
import topstrip.adapter.StripItemLabelType

/**
 * A tap on the top strip opens the strip panel: a grid of the bank's groups under their
 * titles, without the items already on the strip; a chosen item goes on the strip and the panel
 * closes.
 */
@RunWith(RobolectricTestRunner::class)
class StripPanelTest {

    @Test
    fun stripTapOpensPanelWithoutSavedItemsAndChoiceIsSaved() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = StripFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.bank = hashMapOf(
            StripGroup(R.string.feature_remote) to arrayListOf(StripItem("vol_up", "Vol+"), StripItem("home", "Home"), StripItem("back", "Back")),
            StripGroup(R.string.feature_media) to arrayListOf(StripItem("play", "Play"))
        )
        Singletons.collectionStore().save(StripFragment.ITEMS_KEY, mapOf("0" to "vol_up"))

        val binding = fragment.binding!!
        binding.topStrip.performClick()
        assertTrue(idleUntil { fragment.panel?.visibility == View.VISIBLE })
        val panel = fragment.panel!!
        assertEquals(View.VISIBLE, binding.container.visibility)
        assertEquals(binding.container, panel.parent)
        val list = panel.binding.list
        assertTrue((list.layoutManager as GridLayoutManager).spanCount >= 1)
        // Headers "Media" at 0 and "Remote" at 2; vol_up is on the strip already.
        assertEquals(listOf("Media", "Remote"), panel.listAdapter.sectionsByPosition.toSortedMap().values.map { it.title })
        assertEquals(listOf(0, 2), panel.listAdapter.sectionsByPosition.keys.sorted())
        assertEquals(5, panel.listAdapter.itemCount)

        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(mapOf("0" to "vol_up", "1" to "play"), Singletons.collectionStore().load(StripFragment.ITEMS_KEY))
        assertNull(panel.parent)
        assertNull(fragment.panel)
        assertEquals(View.INVISIBLE, binding.container.visibility)
    }

    /**
     * On the touch pad, a tap on the strip opens its panel over the screen; the chosen item takes the first
     * position with no known item, shows on the strip at once and is there when the screen opens anew.
     */
    @Test
    fun touchPadStripChoiceIsThereWhenTheScreenOpensAnew() {
        Singletons.collectionStore().save(StripFragment.ITEMS_KEY, mapOf("0" to "vol_up", "1" to "gone", "2" to "play"))
        val host = openRemoteHost()
        val pad = openTouchPad(host)
        val label = { screen: TouchPadFragment, at: Int -> (screen.binding!!.topStripView.adapter.items[at] as? StripItemLabelType)?.text }
        pad.binding!!.topStripView.viewBinding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val strip = pad.childFragmentManager.findFragmentById(R.id.stripContainer) as StripFragment
        assertTrue(idleUntil { strip.panel?.visibility == View.VISIBLE })
        assertEquals(255, (strip.panel!!.background as ColorDrawable).alpha)
        val list = strip.panel!!.binding.list
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        viewsUnder(list).filterIsInstance<TextView>().first { it.text == "Mute" }.performClick()
        assertEquals(mapOf("0" to "vol_up", "1" to "mute", "2" to "play"), Singletons.collectionStore().load(StripFragment.ITEMS_KEY))
        assertTrue(idleUntil { label(pad, 1) == "Mute" })

        val again = openTouchPad(host)
        assertNotSame(pad, again)
        assertEquals(listOf("Vol+", "Mute", "Play"), (0..2).map { label(again, it) })
    }
}
