package com.bravovik.remoteforsony.topbar

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.cast.handlers.CastActionHandler
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import databinding.TopBarBinding
import strip.StripPanelView

/**
 * The app's posted layout steps. Kind 5: a = the floating list, b = the top bar's binding, c = the
 * list's adapter, d = the reveal callback; places the list under the features title, then hands it
 * to d, which reveals it. Kind 6: a = the strip panel, b = its container, c = the bank items, d =
 * the saved items; fills the container with the panel, lays out its grid with as many columns as
 * strip items fit across (CastActionHandler kind 5) and shows it.
 */
class PostedLayoutStep(private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val list = a as FloatingRecycleView
                placeUnder(list, (b as TopBarBinding).capabilitiesContainer)
                @Suppress("UNCHECKED_CAST")
                (d as (FloatingRecycleView) -> Unit).invoke(list)
            }
            6 -> {
                val panel = a as StripPanelView
                val container = b as ConstraintLayout
                container.addView(panel, ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                })
                val columns = (container.width / panel.resources.getDimension(R.dimen.strip_item_size)).toInt()
                CastActionHandler(panel, c, d, 5).invoke(maxOf(columns, 1))
                panel.visibility = View.VISIBLE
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
