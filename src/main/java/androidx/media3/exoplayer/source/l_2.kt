package androidx.media3.exoplayer.source

import android.view.View
import android.view.ViewGroup
import com.bravovik.remoteforsony.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import databinding.TopBarBinding

/**
 * The app's posted layout steps (kept under this name). Kind 5: a = the floating list, b = the top
 * bar's binding, c = the list's adapter, d = the reveal callback; places the list under the
 * features title, then hands it to d, which reveals it.
 */
class l_2(private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val list = a as FloatingRecycleView
                placeUnder(list, (b as TopBarBinding).capabilitiesContainer)
                @Suppress("UNCHECKED_CAST")
                (d as (FloatingRecycleView) -> Unit).invoke(list)
            }
        }
    }

    companion object {
        /** Moves the list's start edge under the anchor's start edge (both in the window). */
        @JvmStatic
        fun placeUnder(list: View, anchor: View) {
            val anchorAt = IntArray(2).also { anchor.getLocationInWindow(it) }
            val parentAt = IntArray(2).also { (list.parent as View).getLocationInWindow(it) }
            val params = list.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = anchorAt[0] - parentAt[0]
            list.layoutParams = params
        }
    }
}
