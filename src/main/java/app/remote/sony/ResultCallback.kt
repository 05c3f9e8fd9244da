package app.remote.sony

import app.connection.AppEntry

/**
 * Called with the apps or inputs a TV offers.
 */
typealias ResultCallback = (ArrayList<AppEntry>?) -> Unit
