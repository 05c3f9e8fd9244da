package pairs

/** A pair of values: Kotlin's own. */
typealias ValuePair = Pair<Any?, Any?>
