package stripui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cast.handlers.CastActionHandler
import app.topbar.BankSaveCoroutine
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.onlinecontainer.features.touchpad.TouchPadFragment
import com.bravovik.remoteforsony.topstrip.top.TopStripView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import strip.StripPanelView
import stripshared.StripGroup
import topstrip.adapter.StripItem
import stripshared.StripPanelController
import singletons.Singletons

/**
 * A screen with the top strip; a tap on the strip opens the strip panel in its
 * [Binding.container] with the [bank] items not yet on the strip; a chosen item goes on the strip.
 */
class StripFragment : Fragment(), StripPanelController {
    class Binding(val container: ConstraintLayout, val topStrip: TopStripView)

    var binding: Binding? = null
    override var panel: StripPanelView? = null

    /** The items the strip can hold, by group. */
    var bank = HashMap<StripGroup, ArrayList<StripItem>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_strip, container, false)
        binding = Binding(ViewCompat.requireViewById(view, R.id.container), ViewCompat.requireViewById(view, R.id.topStrip))
        binding!!.topStrip.setOnClickListener { openPanel() }
        return view
    }

    /** Opens the strip panel over this screen with the [bank] items not yet on the strip. */
    fun openPanel() {
        val bankItems = HashMap(bank.mapValues { ArrayList(it.value) })
        lifecycleScope.launch(block = BankSaveCoroutine(CastActionHandler(this, this, ITEMS_KEY, 6), bankItems, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The chosen item takes the strip's first free position (none of the [bank]'s items there) and shows on the strip. */
    override fun onItemChosen(item: StripItem, group: StripGroup?) {
        val store = Singletons.collectionStore()
        val saved = store.load(ITEMS_KEY) ?: HashMap()
        val known = bank.values.flatten().map { it.id }
        val position = generateSequence(0) { it + 1 }.first { saved[it.toString()] !in known }
        saved[position.toString()] = item.id
        store.save(ITEMS_KEY, saved)
        (parentFragment as? TouchPadFragment)?.setUpStrip()
    }

    override fun onPanelClosed() {
        panel = null
        binding?.container?.visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val ITEMS_KEY = "touch_pad_top_strip_items"
    }
}
