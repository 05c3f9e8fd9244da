package session

/** What manages the connection to a TV: the connection screen's view model. */
interface ConnectionManager
