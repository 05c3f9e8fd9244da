package app.anim

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Moves a view inside its ConstraintLayout parent by re-attaching one of its sides (the sides are
 * ConstraintSet's: 3 top, 4 bottom).
 */
object ViewTranslator {
    /** Gives the view an id, which constraints need. */
    @JvmStatic
    fun prepare(view: View) {
        if (view.id == View.NO_ID) view.id = View.generateViewId()
    }

    /**
     * Places the view with its [side] attached to the parent's [parentSide], without animation.
     */
    @JvmStatic
    fun setStartPosition(view: View, side: Int, parent: ViewGroup, parentSide: Int, margin: Int) {
        val layout = parent as? ConstraintLayout ?: return
        prepare(view)
        val set = ConstraintSet()
        set.clone(layout)
        set.clear(view.id, ConstraintSet.TOP)
        set.clear(view.id, ConstraintSet.BOTTOM)
        set.connect(view.id, side, ConstraintSet.PARENT_ID, parentSide, margin)
        set.applyTo(layout)
    }

    /**
     * Detaches the view's [fromSide], attaches its [toSide] to the parent's [parentSide] and
     * slides the view there over [duration] ms; [doNext] runs at the end. A parent that is not a
     * ConstraintLayout cannot move the view, so [doNext] runs at once. [mask] is the defaults
     * mask of the call form.
     */
    @JvmStatic
    fun slide(
        view: View, fromSide: Int, toSide: Int, parent: ViewGroup, parentSide: Int, margin: Int,
        duration: Long, doNext: Runnable?, mask: Int = 0
    ) {
        val layout = parent as? ConstraintLayout
        if (layout == null) {
            doNext?.run()
            return
        }
        prepare(view)
        val set = ConstraintSet()
        set.clone(layout)
        set.clear(view.id, fromSide)
        set.connect(view.id, toSide, ConstraintSet.PARENT_ID, parentSide, margin)
        // Attached to the same side of the parent, the view lies inside it: it slides in from
        // that side. Otherwise it slides out past that side and is re-attached at the end.
        val outside = (if (parentSide == ConstraintSet.TOP) -1f else 1f) * view.height
        if (toSide == parentSide) {
            set.applyTo(layout)
            view.translationY = outside
            view.animate().translationY(0f).setDuration(duration).withEndAction { doNext?.run() }.start()
        } else {
            view.animate().translationY(outside).setDuration(duration).withEndAction {
                set.applyTo(layout)
                view.translationY = 0f
                doNext?.run()
            }.start()
        }
    }

    /**
     * Detaches [view]'s [fromSide] and attaches its [toSide] to [parent]'s [parentSide], [margin]
     * px from it, sliding it there.
     */
    @JvmStatic
    fun animateConnect(view: View, fromSide: Int, toSide: Int, parent: ConstraintLayout, parentSide: Int, margin: Int) {
        prepare(view)
        val before = view.top
        val set = ConstraintSet()
        set.clone(parent)
        set.clear(view.id, fromSide)
        set.connect(view.id, toSide, ConstraintSet.PARENT_ID, parentSide, margin)
        (view.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.topMargin = 0
            view.layoutParams = it
        }
        set.applyTo(parent)
        view.translationY = (before - margin).toFloat()
        view.animate().translationY(0f).setDuration(200L).start()
    }

    /** Disables (lock) or enables the view and everything in it; a lock lasts until a fade is over. */
    @JvmStatic
    fun lockEvents(view: View, lock: Boolean) {
        setEnabledTree(view, !lock)
        if (lock) view.postDelayed({ setEnabledTree(view, true) }, LOCK_DURATION)
    }

    private const val LOCK_DURATION = 300L

    private fun setEnabledTree(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) for (i in 0 until view.childCount) setEnabledTree(view.getChildAt(i), enabled)
    }
}
