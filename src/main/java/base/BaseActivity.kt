package base

/**
 * The base of the app's screens, which app.base holds.
 */
typealias BaseActivity = app.base.BaseActivity
