package ordering

import strip.StripPanelView
import stripshared.StripGroup

/** Orders the strip panel's groups by their titles in [panel]'s language ([kind] 3). */
class GroupComparator(private val panel: StripPanelView, private val kind: Int) : Comparator<StripGroup> {
    override fun compare(a: StripGroup, b: StripGroup) =
        panel.context.getString(a.titleRes).compareTo(panel.context.getString(b.titleRes))
}
