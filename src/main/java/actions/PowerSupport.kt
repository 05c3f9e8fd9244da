package actions

/**
 * A remote that offers the power action.
 */
interface PowerSupport
