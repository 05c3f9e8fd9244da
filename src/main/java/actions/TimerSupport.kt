package actions

/**
 * A remote that offers the timer action.
 */
interface TimerSupport
