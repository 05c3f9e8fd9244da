package screens

/** What a remote screen delegates its top bar to: its presenter. */
typealias ScreenDelegate = app.topbar.TopBarPresenter
