/*
 * Binds the remote screen: a LinearLayout root with a banner card frame and a RemotePreviewView.
 * inflate, whose @JvmOverloads gives Java callers the shorter forms, inflates the layout and
 * passes it to bind, which finds both children once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R
import remotepreview.RemotePreviewView

/** Binding of fragment_remote_screen.xml. */
class RemoteScreenBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val bannerCard: FrameLayout,
    @JvmField val previewView: RemotePreviewView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): RemoteScreenBinding =
            bind(inflater.inflate(R.layout.fragment_remote_screen, parent, attachToParent))

        /**
         * bind casts each found view, so the layout must declare bannerCard as a FrameLayout and
         * previewView as a RemotePreviewView, otherwise binding throws.
         */
        @JvmStatic
        fun bind(view: View): RemoteScreenBinding = RemoteScreenBinding(
            view as LinearLayout,
            view.findViewById<View>(R.id.bannerCard) as FrameLayout,
            view.findViewById<View>(R.id.previewView) as RemotePreviewView,
        )
    }
}
