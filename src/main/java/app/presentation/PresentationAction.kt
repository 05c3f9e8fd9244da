package app.presentation

import android.view.ViewGroup
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import app.util.findHost

/**
 * An action on the presentation of [adapter]'s fragment; kind 1 closes it and brings the top bar
 * back.
 */
class PresentationAction(@JvmField val adapter: CursorKeyboardModeAdapter, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val fragment = adapter.listener ?: return
        val container: ViewGroup = fragment.binding?.container ?: return
        container.findViewWithTag<android.view.View>("InstructionalPresentationView")?.let { container.removeView(it) }
        (findHost(fragment) as? SmartOnlineContainerActivity)?.topBar()?.setHide(false, 250L, null)
    }
}
