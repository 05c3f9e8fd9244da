/*
 * Robolectric tests that drive ConnectionActivity through its buttons and connection jobs against
 * the TV served by TvStandIn on a loopback address. Before each test, the `@Before` method resets
 * the TV log and the shared search. A test may then mark the network as Wi-Fi with wifi() and
 * opens the screen with open(), which passes the device through ConnectionSession.pendingDevice
 * and the discovered flag through the intent. Waits go through idleUntil, which pumps the paused
 * main looper, and success is mostly judged by opensRemote seeing a started activity. Two tests
 * bind their own ServerSocket on loopback to model a TV that answers only one port, or that
 * accepts connections and never replies.
 */
package app.connect

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import app.connection.RemoteConnection
import app.connection.state.AddressChangedEffect
import app.connection.state.ConnectedPlatformState
import app.connection.state.DisconnectedState
import app.connection.state.PopDialogState
import app.connection.state.UpdateStatusEffect
import app.connection.state.ViewActionLambda
import app.databinding.DialogMessageBinding
import app.message.MessageDialog
import app.platform.UserPlatform
import app.remote.sony.RemoteViewModel
import app.search.SearchReporter
import app.sony.remote.SonyRemoteController
import app.status.StatusDialog
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice
import com.bravovik.remoteforsony.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remoteforsony.adapters.smart.devices.saveddevices.SavedDevicesStore
import com.bravovik.remoteforsony.connect.ConnectionActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import session.ConnectionSession
import tv.TvStandIn
import java.net.InetSocketAddress
import java.net.ServerSocket

/** The connection screen's buttons, wake-up, address change, stopping, non-Sony TVs. */
@RunWith(RobolectricTestRunner::class)
class ConnectionJobsTest {
    /**
     * Started afresh before every test, so each test reads the TV's own log and state.
     */
    private lateinit var tv: TvStandIn

    @Before
    fun noSearchRunning() {
        tv = TvStandIn.start()
        // Empties the log so counts such as the Wake-on-LAN lines cover only this test's traffic.
        tv.clearLog()
        // SearchReporter is reached through getInstance, so its search and found devices outlive a
        // single test; stopping and clearing here keeps an earlier test's results from marking a
        // device as already found.
        SearchReporter.getInstance().stop(true)
        SearchReporter.getInstance().clearFoundDevices()
    }

    /**
     * Reports the active network as Wi-Fi through Robolectric's ConnectivityManager shadow;
     * without this the screen's attempt fails and asks for Wi-Fi, as ConnectionScreenTest shows.
     */
    private fun wifi() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
    }

    /** Opens the connection screen for [device]; [watch] sees every effect the screen is sent from the start. */
    private fun open(device: ContactableDevice, discovered: Boolean, watch: (ConnectionActivity, Any) -> Unit = { _, _ -> }): ConnectionActivity {
        // The intent carries only the discovered flag, so the device is handed over through this
        // session field and must be set before the activity is built.
        ConnectionSession.pendingDevice = device
        val intent = Intent(RuntimeEnvironment.getApplication(), ConnectionActivity::class.java)
            .putExtra("is_device_discovered", discovered)
        val screen = Robolectric.buildActivity(ConnectionActivity::class.java, intent).create()
        // The observer is attached after create() but before start(), and observeForever ignores
        // the lifecycle, so watch also receives effects sent while the screen starts and resumes.
        screen.get().viewModel.searchState.observeForever { watch(screen.get(), it) }
        return screen.start().postCreate(null).resume().visible().get()
    }

    /**
     * Waits up to 30 s for the screen to start any activity, which these tests treat as a
     * successful connection.
     */
    private fun opensRemote(activity: ConnectionActivity) =
        idleUntil(30_000) { shadowOf(activity).peekNextStartedActivity() != null }

    @Test
    fun buttonsGoBackConnectAndRetry() {
        val activity = open(ContactableDevice(TvStandIn.NAME, tv.host), true)
        val b = activity.binding
        // Without Wi-Fi the first attempt fails and the flipper moves to page 1, the error page.
        assertTrue(idleUntil { b.flipper.displayedChild == 1 })
        // Back: the first page, then a new attempt (which fails again without Wi-Fi).
        b.backBtn.performClick()
        // Back returns to page 0 at once, and a new attempt starts that again ends on page 1.
        assertEquals(0, b.flipper.displayedChild)
        assertTrue(idleUntil { b.flipper.displayedChild == 1 })
        wifi()
        b.connectBtn.performClick()
        val attempt = activity.viewModel.pendingJob
        assertNotNull(attempt)
        // Runs exactly one queued main-looper task, so the attempt begun by the click is still
        // pending when connect is pressed a second time.
        shadowOf(Looper.getMainLooper()).runOneTask() // delivers "prepare to connect"
        b.connectBtn.performClick()
        // A second connect press keeps the running job rather than starting another one.
        assertSame(attempt, activity.viewModel.pendingJob)
        b.retryBtn.performClick()
        // Retry replaces the pending job with a new one, and that job is the one expected to open
        // the remote.
        assertNotSame(attempt, activity.viewModel.pendingJob)
        assertTrue(opensRemote(activity))
    }

    @Test
    fun undiscoveredSavedTvIsWokenThenConnectedWhenTheSearchSeesIt() {
        wifi()
        val saved = SavedContactableDevice("tv-stand-in", TvStandIn.NAME, tv.host)
        SavedDevicesStore.save(saved)
        // The TV starts asleep, so the screen must wake it before the search can find it.
        tv.asleep = true
        val statuses = ArrayList<String>()
        // Only UpdateStatusEffect messages are collected; each is the loading text followed by a
        // round number in brackets.
        val activity = open(saved, false) { _, effect -> if (effect is UpdateStatusEffect) statuses += effect.messageRes }
        assertTrue(opensRemote(activity))
        assertTrue(activity.viewModel.deviceDiscovered)
        val connecting = activity.getString(R.string.connection_manager_connecting_to_tv_loading)
        // The list is passed as the assertion message so a failure shows every status that was
        // received.
        assertTrue(statuses.toString(), statuses.contains("$connecting (1)"))
        // The search moved on to Connect before the last wake-up round, whose progress never shows.
        assertFalse(statuses.toString(), statuses.contains("$connecting (3)"))
        // Wake-on-LAN from the wake-up rounds besides the Sony way's own packet.
        assertTrue(idleUntil { tv.log().count { it == "WOL " + TvStandIn.MAC } >= 2 })
    }

    @Test
    fun savedTvAtANewAddressIsConnectedThere() {
        wifi()
        val saved = SavedContactableDevice("tv-stand-in", TvStandIn.NAME, "127.0.1.1")
        SavedDevicesStore.save(saved)
        val subtitles = ArrayList<String>()
        val activity = open(saved, false) { screen, effect ->
            if (effect is AddressChangedEffect) subtitles += screen.binding.subtitleText.text.toString()
        }
        assertTrue(opensRemote(activity))
        // Exactly one AddressChangedEffect arrives, and at that moment the subtitle reads the new
        // host followed by the address-changed text.
        assertEquals(listOf(tv.host + " " + activity.getString(R.string.connection_address_changed)), subtitles)
        assertNotNull(tv.waitFor("REST avContent getCurrentExternalInputsStatus", 0))
        // Reloading from storage checks that the new address was saved, not just held in memory.
        SavedDevicesStore.reload()
        assertEquals(tv.host, SavedDevicesStore.devices!!.single { it.id == "tv-stand-in" }.ip)
    }

    @Test
    fun bothWaysFailingShowsTheSecondWaysError() {
        wifi()
        val activity = open(ContactableDevice("Nothing", "127.0.1.1"), true)
        // The second way's error mentions a refused connection; waiting up to 30 s leaves time for
        // both ways to fail one after the other.
        assertTrue(idleUntil(30_000) { activity.binding.errorText.text.contains("refused") })
        assertEquals(1, activity.binding.flipper.displayedChild)
    }

    @Test
    fun nonSonyTvGetsThePairingGuideAndCanBeStopped() {
        // An Android TV without Sony's API: only its remote service port answers.
        ServerSocket().use { androidTv ->
            androidTv.bind(InetSocketAddress("127.0.1.2", RemoteConnection.PORT))
            wifi()
            val activity = open(ContactableDevice("Android TV", "127.0.1.2"), true)
            assertTrue(opensRemote(activity))
            // The cast fails the test unless the adapter is a RemoteViewModel.
            val adapter = activity.viewModel.deviceState!!.adapter as RemoteViewModel
            val connector = adapter.connector
            assertTrue(connector.connection is RemoteConnection)

            // Platform detection is started directly on the connector, and its result arrives
            // later as adapter state.
            runBlocking { connector.detectPlatform(ViewActionLambda(adapter, 0)) }
            assertTrue(idleUntil { (adapter.state.value as? ConnectedPlatformState)?.platformType == UserPlatform.USER_PLATFORM_ANDROID_TV_POLO })
            assertTrue(runBlocking { adapter.isDeviceOnline(activity.viewModel.device!!) })

            // Starts as a non-null marker, so a later null proves the callback ran and passed
            // null.
            var inputs: Any? = "none"
            runBlocking { connector.selectInputSource(activity) { inputs = it } }
            assertEquals(null, inputs)
            assertTrue(idleUntil { adapter.state.value is PopDialogState })
            val guide = (adapter.state.value as PopDialogState).dialog
            // The expected hint is the input-source label followed by the pairing title, as one
            // line of text found among the dialog's TextViews.
            val hint = activity.getString(SonyRemoteController.labels["input_src"]!!) + " " + activity.getString(R.string.sony_pairing_title)
            assertTrue(texts(guide).contains(hint))

            // The status dialog's stop ends the connection.
            val status = StatusDialog(activity, adapter, "Connecting")
            status.show(activity.binding.rootLayout, false)
            status.binding.cancelBtn.performClick()
            // After stopping, the connector is inactive and the device no longer counts as online;
            // isDeviceOnline is suspending, so the check blocks inside the wait.
            assertTrue(idleUntil { !connector.active && !runBlocking { adapter.isDeviceOnline(activity.viewModel.device!!) } })
            runBlocking { connector.detectPlatform(ViewActionLambda(adapter, 0)) }
            // Detecting again on a stopped connection posts DisconnectedState, and its exception's
            // cause carries the message "disconnected".
            assertTrue(idleUntil { (adapter.state.value as? DisconnectedState)?.exception?.cause?.message == "disconnected" })

            // "App does not exist" posts the disconnected state.
            val message = MessageDialog(activity)
            // The dialog's button action is wired to the connector with the value 2; pressing OK
            // must post the DisconnectedState checked below.
            message.userOnBtnClick = ViewActionLambda(connector, 2)
            (message.binding as DialogMessageBinding).okButton.performClick()
            assertTrue(idleUntil { (adapter.state.value as? DisconnectedState)?.exception?.message == "Error: App non exists" })
        }
    }

    @Test
    fun theStatusDialogsStopEndsAPendingAttemptAndTheScreenShowsItStopped() {
        // The silent socket is closed by `use` when the test ends.
        silentHost().use { silent ->
            wifi()
            val activity = open(ContactableDevice("Silent TV", silent.inetAddress.hostAddress!!), true)
            val connector = activity.viewModel.deviceState!!.adapter.connector
            // Both conditions must hold together: the connect job is still running and the screen
            // shows a StatusDialog as its popup.
            assertTrue(idleUntil { connector.connectJob?.isActive == true && activity.popup is StatusDialog })
            val status = activity.popup as StatusDialog
            // The dialog shows the first connection way while the silent TV holds the attempt
            // open.
            assertEquals("Using connection way 1...", status.binding.messageTV.text.toString())
            status.binding.cancelBtn.performClick()
            // Stopping ends the pending attempt, and the screen reports "User stopped" on its
            // error page.
            assertTrue(idleUntil(30_000) { activity.binding.errorText.text.toString() == "User stopped" })
            assertEquals(1, activity.binding.flipper.displayedChild)
            assertFalse(status.isShowing)
            assertFalse(connector.active)
        }
    }

    /** A loopback address where a socket takes connections on the TV's port but nothing answers. */
    private fun silentHost(): ServerSocket {
        for (i in 1..250) {
            val socket = ServerSocket()
            try {
                socket.bind(InetSocketAddress("127.0.3.$i", 80))
                return socket
            } catch (e: java.io.IOException) {
                // Each socket that fails to bind is closed before the next address is tried.
                socket.close()
            }
        }
        // Reached only when all 250 addresses failed to bind.
        throw IllegalStateException("no free loopback address")
    }

    /**
     * Collects, depth first, the text of every TextView under the view, including the view itself;
     * other non-group views add nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
