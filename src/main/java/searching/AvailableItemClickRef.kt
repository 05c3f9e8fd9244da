/*
 * A function reference bound to a search activity. Invoking it with a device calls that activity's
 * onAvailableItemClick and returns its result.
 */
package searching

import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice
import com.bravovik.remoteforsony.search.SearchActivityNew
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The bound reference to [SearchActivityNew.onAvailableItemClick].
 */
class AvailableItemClickRef(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (ContactableDevice) -> Any? {
    override fun invoke(device: ContactableDevice): Any? {
        // boundReceiver is the receiver object passed to the constructor.
        return (boundReceiver as SearchActivityNew).onAvailableItemClick(device)
    }
}
