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
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    val helpBtn: AppCompatImageView = rootView.findViewById(R.id.helpBtn)
    val scrollView: NestedScrollView = rootView.findViewById(R.id.scrollView)
    val topTitleTV: AppCompatTextView = rootView.findViewById(R.id.topTitleTV)
    val myDevicesHeader: DevicesHeaderView = rootView.findViewById(R.id.myDevicesHeader)
    val editTV: AppCompatTextView = rootView.findViewById(R.id.editTV)
    val myDevicesRV: RecyclerView = rootView.findViewById(R.id.myDevicesRV)
    val refreshContainer: View = rootView.findViewById(R.id.refreshContainer)
    val refreshTV: AppCompatTextView = rootView.findViewById(R.id.refreshTV)
    val refreshIV: AppCompatImageView = rootView.findViewById(R.id.refreshIV)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progressBar)
    val availableDevicesRV: RecyclerView = rootView.findViewById(R.id.availableDevicesRV)
    val noDevicesFoundLabel: AppCompatTextView = rootView.findViewById(R.id.noDevicesFoundLabel)
    val manualDeviceContainerView: View = rootView.findViewById(R.id.manualDeviceContainerView)
    val manualDeviceItem: ItemDeviceBinding = ItemDeviceBinding.bind(rootView.findViewById(R.id.manualDeviceItem))
    val searchTipsContainer: View = rootView.findViewById(R.id.searchTipsContainer)
    val wifiTipContainer: View = rootView.findViewById(R.id.wifiTipContainer)
    val moreInfoTV: AppCompatTextView = rootView.findViewById(R.id.moreInfoTV)
    val adContainer: FrameLayout = rootView.findViewById(R.id.adContainer)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = SearchBinding(inflater.inflate(R.layout.activity_search, null, false))
    }
}
