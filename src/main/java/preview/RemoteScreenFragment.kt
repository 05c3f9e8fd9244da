package preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.RemoteScreenBinding
import ui.BindingFragment

/**
 * The remote screen with the preview of the last remote under its banner card.
 */
class RemoteScreenFragment : BindingFragment() {
    val previewController = PreviewController(this)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RemoteScreenBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preview = (binding as RemoteScreenBinding).previewView
        preview.showStoredRemote()
        // The preview's height is known only once its picture is in and laid out.
        preview.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> previewController.fitBanner(preview) }
    }
}
