package status

import android.view.View
import app.tasks2.ActionRunnable
import androidx.viewbinding.ViewBinding

/**
 * Shows the waiting message in the status view of its [holder] once that view is laid out.
 */
class StatusUpdater(@JvmField var holder: Holder?) {
    class Holder(@JvmField val statusView: StatusViewRef)

    /** The status view and its binding. */
    class StatusViewRef(@JvmField val binding: ViewBinding)

    fun showWaiting(view: View) {
        view.post(ActionRunnable(this, 26))
    }
}
