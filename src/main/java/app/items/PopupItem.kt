package app.items

/** One row of a popup list, shown by its [text]. */
class PopupItem(val text: String)
