// Stands in for DiscreteScrollView's DSVOrientation.Helper: the axis-specific geometry of the
// carousel layout (directions are passed as their codes, 1 and 2).
package app.carousel

import android.graphics.Point
import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager

interface OrientationStrategy {
    fun mainAxisEnd(main: Int, cross: Int): Int
    fun shiftCenter(offset: Int, direction: Int, point: Point)
    fun isInBounds(point: Point, halfSize: Int, crossHalfSize: Int, extent: Int, extra: Int): Boolean
    fun crossAxisPending(delta: Int): Int
    fun mainAxisDistance(main: Int, cross: Int): Int
    fun distanceFromCenter(point: Point, x: Float, y: Float): Float
    fun mainAxisVelocity(main: Int, cross: Int): Int
    fun mainAxisPending(delta: Int): Int
    fun scrollsVertically(): Boolean
    fun scrollsHorizontally(): Boolean
    fun revealsNewChild(manager: DiscreteScrollLayoutManager): Boolean
    fun offsetChildren(amount: Int, helper: LayoutProxy)
    fun placeCenter(point: Point, offset: Int, out: Point)
}
