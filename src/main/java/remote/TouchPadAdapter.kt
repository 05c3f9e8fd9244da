package remote

/**
 * A view model that drives the touch pad.
 */
interface TouchPadAdapter
