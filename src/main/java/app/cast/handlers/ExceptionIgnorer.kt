/*
 * Provides three shared error callbacks that take an exception and do nothing with it, whatever
 * their kind.
 */
package app.cast.handlers

import kotlin.jvm.internal.Lambda

/**
 * Error callback that ignores the exception it receives.
 */
class ExceptionIgnorer(@JvmField val kind: Int) : Lambda<Unit>(1), (Exception?) -> Unit {

    override fun invoke(e: Exception?) {
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            else -> {
            }
        }
    }

    /**
     * The instances differ only in kind, and every kind has the same empty body.
     */
    companion object {
        @JvmField
        val FIRST = ExceptionIgnorer(0)

        @JvmField
        val SECOND = ExceptionIgnorer(1)

        @JvmField
        val THIRD = ExceptionIgnorer(2)
    }
}
