package app.connection.state

/**
 * State posting for the dispatchers of this package.
 */
object Util {
    /** Posts [state] to [vm]'s observers, from any thread. */
    fun postState(vm: ConnectionViewModel, state: ViewState) = vm.updateState(state)
}
