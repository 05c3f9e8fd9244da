package stripshared

/** A group of the strip panel's items, shown under the title [titleRes]. */
class StripGroup(val titleRes: Int)
