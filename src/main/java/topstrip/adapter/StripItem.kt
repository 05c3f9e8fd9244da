package topstrip.adapter

/** An item the strip can hold: [id] is what the strip saves, [label] what the strip and its panel show. */
open class StripItem(@JvmField val id: String, @JvmField val label: String)
