/*
 * Looks up every view of the device search screen once, in property initialisers, when the binding
 * is built from the inflated activity_search root. Each lookup uses requireViewById, so a missing
 * id throws IllegalArgumentException during construction rather than on first use. The manual
 * device slot is wrapped in its own ItemDeviceBinding, which gives it the same fields as a row of
 * the device lists.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R
import deviceadapters.DevicesHeaderView

/**
 * The device search screen.
 */
class SearchBinding(private val rootView: View) : ViewBinding {
    @JvmField val toolbar: Toolbar = rootView.requireViewById(R.id.toolbar)
    @JvmField val helpBtn: AppCompatImageView = rootView.requireViewById(R.id.helpBtn)
    @JvmField val scrollView: NestedScrollView = rootView.requireViewById(R.id.scrollView)
    @JvmField val topTitleTV: AppCompatTextView = rootView.requireViewById(R.id.topTitleTV)
    @JvmField val myDevicesHeader: DevicesHeaderView = rootView.requireViewById(R.id.myDevicesHeader)
    @JvmField val editTV: AppCompatTextView = rootView.requireViewById(R.id.editTV)
    @JvmField val myDevicesRV: RecyclerView = rootView.requireViewById(R.id.myDevicesRV)
    @JvmField val refreshContainer: View = rootView.requireViewById(R.id.refreshContainer)
    @JvmField val refreshTV: AppCompatTextView = rootView.requireViewById(R.id.refreshTV)
    @JvmField val refreshIV: AppCompatImageView = rootView.requireViewById(R.id.refreshIV)
    @JvmField val progressBar: ProgressBar = rootView.requireViewById(R.id.progressBar)
    @JvmField val availableDevicesRV: RecyclerView = rootView.requireViewById(R.id.availableDevicesRV)
    @JvmField val noDevicesFoundLabel: AppCompatTextView = rootView.requireViewById(R.id.noDevicesFoundLabel)
    @JvmField val manualDeviceContainerView: View = rootView.requireViewById(R.id.manualDeviceContainerView)
    /**
     * ItemDeviceBinding.bind casts the view found here to ConstraintLayout, so manualDeviceItem in
     * the layout must be one. Its children are reached through the nested binding, not through
     * fields of this class.
     */
    val manualDeviceItem: ItemDeviceBinding = ItemDeviceBinding.bind(rootView.requireViewById(R.id.manualDeviceItem))
    @JvmField val searchTipsContainer: View = rootView.requireViewById(R.id.searchTipsContainer)
    @JvmField val wifiTipContainer: View = rootView.requireViewById(R.id.wifiTipContainer)
    /** The edit label, under the name the screen's edit toggle is set on. */
    @JvmField val moreInfoTV: AppCompatTextView = editTV
    @JvmField val adContainer: FrameLayout = rootView.requireViewById(R.id.adContainer)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Passes no parent, so the root comes back unattached and the caller has to place it, for
         * example with setContentView.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = SearchBinding(inflater.inflate(R.layout.activity_search, null, false))
    }
}
