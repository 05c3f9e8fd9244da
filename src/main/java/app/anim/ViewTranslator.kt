package app.anim

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager

/** Moves views by their constraints inside a ConstraintLayout, animated. */
object ViewTranslator {
    private const val LOCK_DURATION = 300L

    /**
     * Drops the view's [clearSide] constraint and ties its [side] to the parent's [parentSide]
     * with [margin] (sides as in ConstraintSet: 3 top, 4 bottom), animating the move over
     * [duration]; [next] runs when it ends. For example (3, 4, parent, 3) puts a view's bottom on
     * the parent's top, out of sight; (4, 3, parent, 3) brings it back.
     */
    fun slide(view: View, clearSide: Int, side: Int, parent: ViewGroup, parentSide: Int, margin: Int, duration: Long, next: Runnable?) {
        val layout = parent as ConstraintLayout
        val set = ConstraintSet()
        set.clone(layout)
        set.clear(view.id, clearSide)
        set.connect(view.id, side, ConstraintSet.PARENT_ID, parentSide, margin)
        val transition = ChangeBounds().setDuration(duration)
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                next?.run()
            }
        })
        TransitionManager.beginDelayedTransition(layout, transition)
        set.applyTo(layout)
    }

    /** Disables (lock) or enables the view and everything in it; a lock lasts until a fade is over. */
    fun lockEvents(view: View, lock: Boolean) {
        setEnabledTree(view, !lock)
        if (lock) view.postDelayed({ setEnabledTree(view, true) }, LOCK_DURATION)
    }

    private fun setEnabledTree(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) for (i in 0 until view.childCount) setEnabledTree(view.getChildAt(i), enabled)
    }
}
