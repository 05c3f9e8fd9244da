/*
 * Robolectric tests for two screens. ManualConnectionActivity checks the contrast of its hint,
 * rejects a malformed address with a MessageDialog and, for a valid address, starts
 * ConnectionActivity with the device in ConnectionSession. ConnectionActivity first fails without
 * Wi-Fi, and once the network shadow reports Wi-Fi, its retry connects to TvStandIn and starts
 * SmartOnlineContainerActivity.
 */
package app.connect

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import app.databinding.DialogMessageBinding
import app.message.MessageDialog
import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice
import com.bravovik.remoteforsony.connect.ConnectionActivity
import com.bravovik.remoteforsony.manualconnection.ManualConnectionActivity
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import session.ConnectionSession
import tv.TvStandIn

/** The manual address check, then the connection screen failing without Wi-Fi and connecting on retry. */
@RunWith(RobolectricTestRunner::class)
class ConnectionScreenTest {
    @Test
    fun aTypedAddressIsCheckedAndAValidOneIsConnected() {
        val tv = TvStandIn.start()
        val manual = Robolectric.buildActivity(ManualConnectionActivity::class.java).setup().get()
        // The field's hint reads clearly on the screen's dark background.
        val background = (manual.binding.root.background as ColorDrawable).color
        // 4.5 is the WCAG contrast ratio for normal-size text.
        assertTrue(ColorUtils.calculateContrast(manual.binding.ipEditText.currentHintTextColor, background) >= 4.5)
        // "192,168" has only two parts, so the check is expected to reject it with a dialog.
        manual.binding.ipEditText.setText("192,168")
        manual.binding.connectButton.performClick()
        // The dialog is looked for among the root's direct children, and single() fails if there
        // is none or more than one.
        val dialog = (0 until manual.binding.root.childCount).map { manual.binding.root.getChildAt(it) }
            .filterIsInstance<MessageDialog>().single()
        assertEquals(manual.getString(2131886386), (dialog.binding as DialogMessageBinding).messageText.text.toString())
        // The icon is checked only after the main looper has run, since it is not yet present
        // right after the click.
        assertTrue(idleUntil { (dialog.binding as DialogMessageBinding).iconImage.drawable != null })

        // The valid address is typed with commas in place of dots, and the screen is still
        // expected to connect.
        manual.binding.ipEditText.setText(tv.host.replace(".", ","))
        manual.binding.connectButton.performClick()
        assertTrue(idleUntil { shadowOf(manual).peekNextStartedActivity() != null })
        // nextStartedActivity takes the intent off the queue that peekNextStartedActivity only
        // looked at.
        assertEquals(ConnectionActivity::class.java.name, shadowOf(manual).nextStartedActivity.component!!.className)
        // The device handed over carries the dotted host, not the comma form that was typed.
        assertEquals(tv.host, ConnectionSession.pendingDevice!!.ip)
    }

    @Test
    fun theConnectionScreenConnectsToTheTvAndOpensTheRemote() {
        val tv = TvStandIn.start()
        tv.clearLog()
        // Set before the activity is built, since the intent carries only the discovered flag.
        ConnectionSession.pendingDevice = ContactableDevice(TvStandIn.NAME, tv.host)
        val intent = Intent(RuntimeEnvironment.getApplication(), ConnectionActivity::class.java)
            .putExtra("is_device_discovered", true)
        val activity = Robolectric.buildActivity(ConnectionActivity::class.java, intent).setup().get()
        // Without Wi-Fi the attempt fails at once and asks for it.
        assertTrue(idleUntil { activity.binding.errorText.text.contains("Wi-Fi") })
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Same steps as wifi() in ConnectionJobsTest: the active network now reports Wi-Fi.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        activity.binding.retryBtn.performClick()
        assertTrue(idleUntil(30_000) { shadowOf(activity).peekNextStartedActivity() != null })
        // A wait of 0 expects the request to be in the log already, because the remote has been
        // started.
        assertNotNull(tv.waitFor("REST system getSystemSupportedFunction", 0))
        assertEquals(TvStandIn.NAME, activity.binding.deviceNameText.text.toString())
        // A Sony TV leads to SmartOnlineContainerActivity.
        assertEquals(SmartOnlineContainerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
