package androidx.media3.exoplayer.audio

import androidx.media3.exoplayer.source.l_2
import com.bravovik.remoteforsony.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import databinding.TopBarBinding
import topbar.TopBarMenuAdapter

/**
 * The app's posted step that shows the actions menu (kept under this name). Kind 2: places the
 * floating list under the actions button, shows the open actions icon and turns its chevron,
 * then hands the list to the reveal callback.
 */
class m_2(
    private val list: Any?, private val binding: Any?, private val adapter: Any?,
    private val menu: Any?, private val reveal: Any?, private val kind: Int
) : Runnable {
    override fun run() {
        if (kind != 2) return
        val rv = list as FloatingRecycleView
        val bar = binding as TopBarBinding
        l_2.placeUnder(rv, bar.actionsContainer)
        (menu as TopBarMenuAdapter).loadActionIcons(bar, true, true)
        @Suppress("UNCHECKED_CAST")
        (reveal as (FloatingRecycleView) -> Unit).invoke(rv)
    }
}
