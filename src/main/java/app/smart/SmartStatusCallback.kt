package app.smart

import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity

/**
 * What the smart remote's status view acts on.
 */
class SmartStatusCallback(@JvmField val activity: SmartOnlineContainerActivity)
