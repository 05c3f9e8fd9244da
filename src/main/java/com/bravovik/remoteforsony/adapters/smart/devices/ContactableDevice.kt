package com.bravovik.remoteforsony.adapters.smart.devices

import app.connection.ConnectionInfo

/**
 * A TV the app can reach: its name, its address and the services found at that address.
 */
open class ContactableDevice(var name: String, var ip: String) {

    val services = ArrayList<ConnectionInfo>()

    /** Adds a service found at this device's address, once per service id. */
    fun addService(discoveredServiceInfo: ConnectionInfo) {
        if (services.none { it.id == discoveredServiceInfo.id }) services.add(discoveredServiceInfo)
    }
}
