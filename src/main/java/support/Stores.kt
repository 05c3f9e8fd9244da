package support

/** The app-wide stores, with the managers the screens share. */
typealias Stores = singletons.Singletons
