package topstrip.adapter

import app.tasks2.ActionRunnable
import com.bravovik.remoteforsony.topstrip.top.TopStripView
import stripview.StripCallback

/**
 * The top strip's controller: the strip tells it of a tap and of each new row. A tap opens the
 * strip panel through [host]; a new row appears (ActionRunnable 23).
 */
class StripController : StripCallback {
    @JvmField
    var host: StripHost? = null

    @JvmField
    var stripView: TopStripView? = null

    fun onRowCreated(holder: StripViewHolder) {
        holder.itemView.post(ActionRunnable(holder, 23))
    }

    override fun onStripClicked() {
        host?.openStripPanel()
    }
}
