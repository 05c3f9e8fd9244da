/*
 * Wraps Defaults.value as a no-argument function that reads it again on each call.
 */
package app.lambda

import common.Defaults
import kotlin.jvm.internal.Lambda

class ValueSupplier(arity: Int) : () -> Any?, Lambda<Any?>(arity) {
    override fun invoke(): Any? {
        return Defaults.value
    }

    companion object {
        /**
         * Shared static instance; arity zero matches the argumentless invoke.
         */
        @JvmField
        val instance = ValueSupplier(0)
    }
}
