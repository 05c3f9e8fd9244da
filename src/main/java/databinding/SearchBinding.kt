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
    val toolbar: Toolbar = rootView.requireViewById(R.id.toolbar)
    val helpBtn: AppCompatImageView = rootView.requireViewById(R.id.helpBtn)
    val scrollView: NestedScrollView = rootView.requireViewById(R.id.scrollView)
    val topTitleTV: AppCompatTextView = rootView.requireViewById(R.id.topTitleTV)
    val myDevicesHeader: DevicesHeaderView = rootView.requireViewById(R.id.myDevicesHeader)
    val editTV: AppCompatTextView = rootView.requireViewById(R.id.editTV)
    val myDevicesRV: RecyclerView = rootView.requireViewById(R.id.myDevicesRV)
    val refreshContainer: View = rootView.requireViewById(R.id.refreshContainer)
    val refreshTV: AppCompatTextView = rootView.requireViewById(R.id.refreshTV)
    val refreshIV: AppCompatImageView = rootView.requireViewById(R.id.refreshIV)
    val progressBar: ProgressBar = rootView.requireViewById(R.id.progressBar)
    val availableDevicesRV: RecyclerView = rootView.requireViewById(R.id.availableDevicesRV)
    val noDevicesFoundLabel: AppCompatTextView = rootView.requireViewById(R.id.noDevicesFoundLabel)
    val manualDeviceContainerView: View = rootView.requireViewById(R.id.manualDeviceContainerView)
    val manualDeviceItem: ItemDeviceBinding = ItemDeviceBinding.bind(rootView.requireViewById(R.id.manualDeviceItem))
    val searchTipsContainer: View = rootView.requireViewById(R.id.searchTipsContainer)
    val wifiTipContainer: View = rootView.requireViewById(R.id.wifiTipContainer)
    val moreInfoTV: AppCompatTextView = rootView.requireViewById(R.id.moreInfoTV)
    val adContainer: FrameLayout = rootView.requireViewById(R.id.adContainer)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = SearchBinding(inflater.inflate(R.layout.activity_search, null, false))
    }
}
