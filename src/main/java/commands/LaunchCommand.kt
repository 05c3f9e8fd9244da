package commands

/**
 * An app or an input named by voice; "apps" and "inputs" ask for the list.
 */
data class LaunchCommand(val app: String?, val input: String?)
