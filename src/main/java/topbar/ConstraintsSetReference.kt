package topbar

import com.bravovik.remoteforsony.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView

import helpers.animateIn

// Reference to the adapter's onConstraintsSet: once the menu's constraints are set, it is animated in
internal class ConstraintsSetReference(private val receiver: TopBarMenuAdapter, val kind: Int) :
    (FloatingRecycleView) -> Unit {
    override fun invoke(rv: FloatingRecycleView) {
        // When the menu has animated in, the end action runs with code 1; the close path uses 0.
        rv.animateIn(onEnd = MenuAnimationEndAction(receiver, 1))
    }
}
