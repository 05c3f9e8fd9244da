package refresh

import android.view.View
import app.tasks2.ActionRunnable

/**
 * Runs a screen's refresh once its view has been laid out.
 */
class RefreshHelper(private val onRefresh: Runnable) {
    fun refresh() = onRefresh.run()

    fun refreshAfterLayout(view: View) {
        view.post(ActionRunnable(this, 8))
    }
}
