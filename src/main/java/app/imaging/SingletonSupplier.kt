/*
 * Supplies ImagingDefaults.value whenever invoked, as a zero-argument function object.
 */
package app.imaging

import kotlin.jvm.internal.Lambda

object SingletonSupplier : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val value = ImagingDefaults.value
        return value
    }
}
