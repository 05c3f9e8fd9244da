package app.search

/** The UPnP client that finds the TV's renderer. */
typealias DiscoveryHelper = app.upnp.UpnpClient
