/*
 * Each animation frame builds an ARGB color from the animated alpha and the entries at indices 1
 * to 3 of shadowColor. It stores that color in the shared IntRef and applies it to the view
 * through ShadowPainter.
 */
package shadow

import drawing.ShadowPainter
import android.animation.ValueAnimator
import android.view.View
import kotlin.jvm.internal.Ref

class ShadowColorAnimatorListener(
    val outColor: Ref.IntRef,
    val shadowColor: Array<Int>,
    val view: View,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, or this cast throws.
        val alpha = (animation.animatedValue as Int)

        // Animated alpha combined with the RGB channels of the shadow color.
        outColor.element = ((alpha and 0xFF) shl 24) or
                ((shadowColor[1] and 0xFF) shl 16) or
                ((shadowColor[2] and 0xFF) shl 8) or
                (shadowColor[3] and 0xFF)

        ShadowPainter.setShadowColor(outColor.element, view)
    }
}
