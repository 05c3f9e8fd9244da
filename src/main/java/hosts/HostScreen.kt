package hosts

/**
 * A screen that hosts the remote's feature screens.
 */
interface HostScreen
