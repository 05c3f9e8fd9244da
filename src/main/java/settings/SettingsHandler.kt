package settings

/**
 * Handles the remote's settings action.
 */
interface SettingsHandler
