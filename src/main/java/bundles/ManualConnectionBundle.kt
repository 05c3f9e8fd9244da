package bundles

import java.io.Serializable

/**
 * What the manual connection screen shows: the ids of its requirement messages, in order.
 */
class ManualConnectionBundle(val messages: ArrayList<Int>) : Serializable
