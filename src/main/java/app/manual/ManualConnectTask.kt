package app.manual

import android.content.Intent
import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice
import com.bravovik.remoteforsony.connect.ConnectionActivity
import com.bravovik.remoteforsony.manualconnection.ManualConnectionActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import session.ConnectionSession

/**
 * Connects to the typed address: the connection screen opens for a device at that IP. The trailing
 * constructor argument is the completion of the launch call form; the call passes null.
 */
class ManualConnectTask(
    private val address: Ref.ObjectRef<String>,
    private val activity: ManualConnectionActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ip = address.element
        ConnectionSession.pendingDevice = ContactableDevice(ip, ip)
        val intent = Intent(activity, ConnectionActivity::class.java)
        intent.putExtra("is_device_discovered", false)
        activity.startActivity(intent)
    }
}
