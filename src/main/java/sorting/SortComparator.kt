package sorting

import strip.Section
import topstrip.adapter.StripItem

/**
 * Orders the strip panel's entries; [kind] selects what: 8 items by label, 9 sections by first
 * position.
 */
class SortComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        8 -> (a as StripItem).label.compareTo((b as StripItem).label)
        else -> (a as Section).firstPosition.compareTo((b as Section).firstPosition)
    }
}
