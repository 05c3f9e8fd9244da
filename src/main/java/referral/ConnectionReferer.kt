package referral

/**
 * Where a connection attempt was started from.
 */
enum class ConnectionReferer { AVAILABLE_DEVICES, MY_DEVICES }
