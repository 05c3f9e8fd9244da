package app.lambda

import common.Defaults
import functions.NoArgFunction
import kotlin.jvm.internal.Lambda

class ValueSupplier(arity: Int) : NoArgFunction, Lambda<Any?>(arity) {
    override fun invoke(): Any? {
        return Defaults.value
    }

    companion object {
        /**
         * Shared instance; arity 0 matches invoke, which takes no arguments.
         */
        @JvmField
        val instance = ValueSupplier(0)
    }
}
