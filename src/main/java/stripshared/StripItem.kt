package stripshared

/** An item the strip can hold: [id] is what the strip saves, [label] what the panel shows. */
open class StripItem(val id: String, val label: String)
