package auth

/**
 * Credentials of a session paired with a PIN.
 */
class PinAuth(val pin: String)
