/*
 * Base for popups that slide into their parent when shown, slide out when dismissed, and size
 * their width for tablets or phones. The show, dismiss and initial-position overrides each hand
 * the view, its parent and fixed numeric arguments to ViewTranslator, and the show and dismiss
 * overrides pass along the caller's doNext. Before each of these steps, a breadcrumb tagged with
 * crashUniqueIdentifier is written to the Crashlytics log. Every override here is final, so
 * subclasses can change only dismissOnTap and the two durations.
 */
package app.popup

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.ViewTranslator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.device.DeviceType
import app.dialog.PopupBase
import com.google.firebase.FirebaseApp
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity

abstract class AnimatedPopupView(context: SmartOnlineContainerActivity) : PopupBase(context) {

    override var dismissOnTap = true
    /**
     * Duration handed to the show slide; it is open so subclasses can lengthen or shorten it.
     */
    open var popDuration = 300L
    open var dismissDuration = 200L

    /**
     * The view must already sit in a ViewGroup: the parent cast below is unchecked, unlike the
     * check in dialogWillDismiss.
     */
    final override fun onDialogReady(doNext: Runnable) {

        ViewTranslator.prepare(this)

        val vg = getParent() as ViewGroup
        val classIdentifier = crashUniqueIdentifier
        // The Crashlytics component is fetched straight from the default FirebaseApp; if it is
        // missing this throws, so the slide never starts and doNext is never run.
        val crashReporter = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java) as FirebaseCrashlytics?
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        crashReporter.core.log(classIdentifier + ": onDialogReady. Animating...")
        ViewTranslator.slide(
            this,
            4,
            3,
            vg,
            3,
            0,
            popDuration,
            doNext,
            80
        )
    }

    final override fun dialogWillDismiss(doNext: Runnable) {

        val parent = parent
        // A detached popup skips the animation and continues at once, so dismissal still goes
        // ahead.
        if (parent !is ViewGroup) {
            doNext.run()
            return
        }
        val classIdentifier = crashUniqueIdentifier
        val crashReporter = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java) as FirebaseCrashlytics?
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        crashReporter.core.log(classIdentifier + ": dialogWillDismiss. Animating...")
        // Same call shape as the show slide, but the first two numeric arguments are swapped and
        // dismissDuration is used in place of popDuration.
        ViewTranslator.slide(
            this,
            3,
            4,
            parent,
            3,
            0,
            dismissDuration,
            doNext,
            80
        )
    }

    /**
     * The cast needs ConstraintLayout.LayoutParams, and any other params type throws; reassigning
     * them through setLayoutParams makes the view lay out again with the new width.
     */
    final override fun applyFixedWidth() {
        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width =
            resources.getDimension(R.dimen.ui_size_250).toInt()
        setLayoutParams(layoutParams)
    }

    /**
     * Tablets get the same fixed dimension as applyFixedWidth, while phones stretch to the
     * parent's full width.
     */
    final override fun applyResponsiveWidth() {
        if (DeviceType.isTablet) {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width =
                resources.getDimension(R.dimen.ui_size_250).toInt()
            setLayoutParams(layoutParams)
        } else {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            setLayoutParams(layoutParams)
        }
    }

    /**
     * Returns without positioning when the parent is not a ConstraintLayout, including when the
     * view has no parent at all.
     */
    final override fun setInitialLayoutParams2() {
        val parent = getParent()
        if (parent !is ConstraintLayout) return
        val vg = parent
        val classIdentifier = crashUniqueIdentifier
        val crashReporter = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java) as FirebaseCrashlytics?
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        crashReporter.core.log(classIdentifier + ": setInitialLayoutParams()")
        ViewTranslator.setStartPosition(
            this,
            4,
            vg,
            3,
            0
        )
    }
}
