package stripshared

/** An item of the strip panel: the strip's own item. */
typealias StripItem = topstrip.adapter.StripItem
