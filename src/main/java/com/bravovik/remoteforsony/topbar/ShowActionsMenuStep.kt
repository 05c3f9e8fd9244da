package com.bravovik.remoteforsony.topbar

import com.bravovik.remoteforsony.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import databinding.TopBarBinding
import topbar.TopBarMenuAdapter

/**
 * The app's posted step that shows the actions menu. Kind 2: places the floating list under the
 * actions button, shows the open actions icon and turns its chevron, then hands the list to the
 * reveal callback.
 */
class ShowActionsMenuStep(
    private val list: Any?, private val binding: Any?, private val adapter: Any?,
    private val menu: Any?, private val reveal: Any?, private val kind: Int
) : Runnable {
    override fun run() {
        if (kind != 2) return
        val rv = list as FloatingRecycleView
        val bar = binding as TopBarBinding
        PostedLayoutStep.placeUnder(rv, bar.actionsContainer)
        (menu as TopBarMenuAdapter).loadActionIcons(bar, true, true)
        @Suppress("UNCHECKED_CAST")
        (reveal as (FloatingRecycleView) -> Unit).invoke(rv)
    }
}
