package topstrip

/** A row of the top strip. */
typealias TopStripViewHolder = topstrip.adapter.StripViewHolder
