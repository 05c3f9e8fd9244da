package app.remoteactivity

/** The remote host is the smart remote's container. */
typealias RemoteHostActivity = com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
