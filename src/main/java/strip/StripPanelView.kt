package strip

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.remoteforsony.R
import stripshared.StripGroup
import topstrip.adapter.StripItem
import stripshared.StripPanelController

/**
 * The strip panel: a grid of the items the strip can hold, in titled groups. Choosing one hands it
 * to [callback] and closes the panel.
 */
class StripPanelView(context: Context) : FrameLayout(context) {
    class Binding(val list: RecyclerView)

    val binding = Binding(RecyclerView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) })
    var idToGroupMap = HashMap<String, StripGroup>()
    lateinit var listAdapter: SectionedAdapter
    var callback: StripPanelController? = null
    var collectionDelegate: StripPanelController? = null
    var onDismiss: (() -> Unit)? = null

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.dialog_bg))
    }

    fun onItemClick(item: StripItem) {
        callback?.onItemChosen(item, idToGroupMap[item.id])
        dismiss()
    }

    fun dismiss() {
        (parent as ViewGroup?)?.removeView(this)
        onDismiss?.invoke()
    }
}
