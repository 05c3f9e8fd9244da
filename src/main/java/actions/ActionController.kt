package actions

/**
 * Runs the remote's actions for the connection's kind of session.
 */
interface ActionController
