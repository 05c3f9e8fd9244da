package common

import app.search.SearchReporter

/** The shared default that [app.lambda.ValueSupplier] hands out. */
object Defaults {
    @JvmField
    val value: Any? = SearchReporter()
}
