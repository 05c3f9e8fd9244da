package prefs

/** The app's preferences store under the name the tasks use. */
typealias PreferencesStore = app.prefs.Preferences
