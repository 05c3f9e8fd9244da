package registry

/** A callback's registration: [register] enters [callback] among the registered ones, once. */
class Registration {
    @JvmField
    var callback: Any? = null

    fun isRegistered(): Boolean = callback != null && registered.contains(callback)

    fun register() {
        callback?.let { registered.add(it) }
    }

    companion object {
        /** The registered callbacks. */
        @JvmField
        val registered: MutableSet<Any> = java.util.Collections.newSetFromMap(java.util.WeakHashMap())
    }
}
