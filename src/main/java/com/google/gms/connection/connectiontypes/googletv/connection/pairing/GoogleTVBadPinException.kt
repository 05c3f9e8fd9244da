package com.google.gms.connection.connectiontypes.googletv.connection.pairing

/**
 * The pairing code typed for a Google TV is not a valid one.
 */
class GoogleTVBadPinException(message: String) : Exception(message)
