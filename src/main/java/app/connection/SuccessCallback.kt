package app.connection

/**
 * Called with null on success, else with the error.
 */
typealias SuccessCallback = (Any?) -> Unit
