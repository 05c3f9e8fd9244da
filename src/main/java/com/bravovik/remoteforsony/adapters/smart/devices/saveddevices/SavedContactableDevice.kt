package com.bravovik.remoteforsony.adapters.smart.devices.saveddevices

import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice

/**
 * A TV the user has connected to before, kept in the saved-devices store under its id.
 */
class SavedContactableDevice(val id: String, name: String, ip: String) : ContactableDevice(name, ip)
