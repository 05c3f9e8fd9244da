package preview

import app.tasks.TaskRunnable
import remotepreview.RemotePreviewView
import ui.BindingFragment

/**
 * Keeps the banner card of its screen clear of the remote preview.
 */
class PreviewController(private val host: BindingFragment) {
    /** The screen, while its view exists. */
    fun hostFragment(): BindingFragment? = host.takeIf { it.binding != null }

    /** Pads the banner card by the preview's height once the preview is measured. */
    fun fitBanner(preview: RemotePreviewView) {
        preview.post(TaskRunnable(19, this, preview))
    }
}
