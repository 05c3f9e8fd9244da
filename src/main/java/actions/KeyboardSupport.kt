package actions

/**
 * A remote that offers the keyboard action.
 */
interface KeyboardSupport
