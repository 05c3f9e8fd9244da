package com.bravovik.remoteforsony.startup.remotes

/**
 * A key and value holder representing a remote's properties
 */
data class RemotePropsHolder(val k: ByteArray, val v: ByteArray)
