// Stands in for DiscreteScrollView's Direction.applyTo, with the direction passed as its code:
// 1 keeps the offset, 2 turns it around.
package com.yarolegovich.discretescrollview

object Direction {
    @JvmStatic
    fun applyTo(offset: Int, direction: Int): Int = if (direction == 2) -offset else offset
}
