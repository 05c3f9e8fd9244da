package app.dialog

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout

/**
 * A popup shown over a screen's root layout. Subclasses fill it with their views; the hooks
 * below animate it in and out.
 */
open class PopupBase(context: Context) : FrameLayout(context) {

    /** When true, a tap on the popup dismisses it. */
    open var dismissOnTap = false

    /** Runs once the popup has been removed. */
    var dialogDidDismissed: Runnable? = null

    /** Names the popup in the crash log. */
    val crashUniqueIdentifier: String
        get() = javaClass.simpleName

    var isShowing = false
        private set

    /** Adds the popup on top of [parent] and animates it in when [animated]. */
    fun show(parent: ViewGroup, animated: Boolean = true) {
        if (isShowing) return
        isShowing = true
        isClickable = true
        if (id == NO_ID) id = generateViewId()
        if (dismissOnTap) setOnClickListener { dismiss(true) }
        val params = if (parent is ConstraintLayout) {
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        parent.addView(this, params)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyFixedWidth()
        } else {
            applyResponsiveWidth()
        }
        setInitialLayoutParams2()
        bringToFront()
        // The animation starts once the popup is laid out: it slides by its height.
        if (animated) doOnLayout { if (isShowing) onDialogReady(Runnable { }) } else alpha = 1f
    }

    /** Shows the popup over [activity]'s content. */
    fun show(activity: Activity) = show(activity.findViewById<ViewGroup>(android.R.id.content)!!, true)

    /** Removes the popup, after its exit animation when [animated]. */
    fun dismiss(animated: Boolean = true) {
        if (!isShowing) return
        isShowing = false
        val finish = Runnable {
            (parent as? ViewGroup)?.removeView(this)
            dialogDidDismissed?.run()
        }
        if (animated) dialogWillDismiss(finish) else finish.run()
    }

    /** Dismisses the popup with its animation. */
    fun close() = dismiss(true)

    open fun onDialogReady(doNext: Runnable) {
        alpha = 0f
        animate().alpha(1f).setDuration(200L).withEndAction(doNext).start()
    }

    open fun dialogWillDismiss(doNext: Runnable) {
        animate().alpha(0f).setDuration(150L).withEndAction(doNext).start()
    }

    open fun applyFixedWidth() {}

    open fun applyResponsiveWidth() {}

    open fun setInitialLayoutParams2() {}
}
