package constraints

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Re-attaches views inside their ConstraintLayout parent (sides as in ConstraintSet: 3 top,
 * 4 bottom).
 */
object ConstraintHelpers {
    /** Clears the margins of [view]'s constraints. */
    @JvmStatic
    fun resetConstraints(view: View) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = 0
        params.bottomMargin = 0
        view.layoutParams = params
    }

    /** Attaches [view]'s top to its parent's top, [margin] px below it. */
    @JvmStatic
    fun pinToParentTop(margin: Int, view: View) {
        apply(view) { it.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin) }
    }

    /** Attaches [view]'s [side] to [other]'s [otherSide], [margin] px apart. */
    @JvmStatic
    fun connect(view: View, side: Int, other: View, otherSide: Int, margin: Int) {
        apply(view) { it.connect(view.id, side, other.id, otherSide, margin) }
    }

    private fun apply(view: View, change: (ConstraintSet) -> Unit) {
        val parent = view.parent as ConstraintLayout
        val set = ConstraintSet()
        set.clone(parent)
        change(set)
        set.applyTo(parent)
    }
}
