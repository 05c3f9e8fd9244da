package scheduling

/**
 * Points at a host that owns a scheduler.
 */
class HostRef(@JvmField val host: Host) {
    /** A host with a scheduler. */
    open class Host(@JvmField val scheduler: Any)
}
