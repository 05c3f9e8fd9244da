package stripshared

import strip.StripPanelView

/** Handles the strip panel it opened: the item chosen in it and its closing. */
interface StripPanelController {
    var panel: StripPanelView?

    fun onItemChosen(item: StripItem, group: StripGroup?)

    fun onPanelClosed()
}
