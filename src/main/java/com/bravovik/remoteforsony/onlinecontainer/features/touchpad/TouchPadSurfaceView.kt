/*
 * Turns raw touches into commands. The GestureDetector resets its state on each onDown, adds drag
 * distance into dx and dy, and marks flings. A fling sends a navigate command right away. If the
 * gesture was not a fling, ACTION_UP turns the total drag into a scroll command. Commands are sent
 * only while touchPadListener is non-null.
 */
package com.bravovik.remoteforsony.onlinecontainer.features.touchpad

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.buttons.ButtonType
import app.command.ActionCommand
import app.command.TouchPadSurfaceNavigate
import app.command.TouchPadSurfaceScrolled
import app.tasks2.ActionRunnable
import remote.findActionHandler
import touch.TouchDirection
import kotlin.math.abs

/**
 * The touch pad: a tap sends a tap (ActionRunnable 16), a fling moves once in its direction, a
 * slow drag scrolls one step per STEP pixels in its main direction.
 */
class TouchPadSurfaceView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var hasTapped = false
    var touchPadListener: Any? = null
    /**
     * Lets ACTION_UP skip the scroll after a fling.
     */
    private var flung = false
    /**
     * Total drag since onDown, in pixels, positive to the right and downward.
     */
    private var dx = 0f
    private var dy = 0f

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            flung = false
            dx = 0f
            dy = 0f
            // Returning true from onDown lets the detector go on to report taps, scrolls and
            // flings for this gesture.
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean = post(ActionRunnable(this@TouchPadSurfaceView, 16))

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // distanceX is the old position minus the new one, so subtracting it adds the finger's
            // movement. A move of 10px to the right gives distanceX -10 and dx +10.
            dx -= distanceX
            dy -= distanceY
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            flung = true
            send(TouchPadSurfaceNavigate(direction(velocityX, velocityY)))
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector runs first, so a fling ending in this event has already set flung before
        // the check below.
        detector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP && !flung) {
            // Example: dx 130 and dy -40 give 130 / 60 = 2.16, which truncates to 2 steps RIGHT. A
            // drag under 60px sends nothing.
            val steps = (maxOf(abs(dx), abs(dy)) / STEP).toInt()
            if (steps > 0) send(TouchPadSurfaceScrolled(steps, direction(dx, dy)))
        }
        return true
    }

    /**
     * Ties go to the vertical axis, so (50, -50) is UP.
     */
    private fun direction(x: Float, y: Float) = if (abs(x) > abs(y)) {
        if (x > 0) TouchDirection.RIGHT else TouchDirection.LEFT
    } else {
        if (y > 0) TouchDirection.DOWN else TouchDirection.UP
    }

    private fun send(command: ActionCommand) {
        touchPadListener?.let { findActionHandler(it)?.sendCommand(command, ButtonType.NORMAL_BUTTON, null) }
    }

    companion object {
        const val STEP = 60f
    }
}
