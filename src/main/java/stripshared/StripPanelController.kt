package stripshared

import strip.StripPanelView
import topstrip.adapter.StripItem

/** Handles the strip panel it opened: the item chosen in it and its closing. */
interface StripPanelController {
    var panel: StripPanelView?

    fun onItemChosen(item: StripItem, group: StripGroup?)

    fun onPanelClosed()
}
