// Stands in for DiscreteScrollView's Direction.applyTo, with the direction passed as its code:
// 1 keeps the offset, 2 turns it around.
package androidx.media3.common

object e_2 {
    @JvmStatic
    fun f(offset: Int, direction: Int): Int = if (direction == 2) -offset else offset
}
