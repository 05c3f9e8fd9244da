package app.connect

/** The connection screen's view model, which manages the connection to the TV. */
typealias ConnectionManager = ConnectionViewModel
