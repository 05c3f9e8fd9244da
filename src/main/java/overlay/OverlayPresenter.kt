package overlay

import android.view.View
import app.dialog.PopupBase
import app.tasks2.ActionRunnable

/**
 * Shows an overlay on its host screen once the screen is laid out, and only once.
 */
class OverlayPresenter(@JvmField val host: Any) {
    var pendingOverlay: PopupBase? = null

    fun present(overlay: PopupBase, root: View) {
        pendingOverlay = overlay
        root.post(ActionRunnable(this, 9))
    }
}
