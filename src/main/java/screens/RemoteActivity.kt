package screens

/** The activity that hosts the remote screens. */
typealias RemoteActivity = com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
