package remote

/**
 * A view model that drives the remote screen's keys.
 */
interface RemoteAdapter
