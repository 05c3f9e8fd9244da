/*
 * Checks the remote host's home, panels and helpers. It covers the home banner and where child
 * screens sit, a tool panel's laid-out height and shadow fade, the preview's padding and scale
 * from a stored image, a floating list's first scroll, prompt cancellation driven by lifecycle
 * events, and whether pairing failures ask for a retry. Most tests open the host with
 * openRemoteHost and advance the main looper with settle, and each starts with both App
 * controllers cleared.
 */
package app.screens

import android.graphics.Color
import android.os.Build
import android.util.Base64
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.lifecycle.CompositeLifecycleCallbacks
import app.presentation.CursorKeyboardFragment
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.addtomodulesssss.views.floatingrecycleview.FloatingRecycleViewListAdapterNew
import com.google.android.gms.ads.AdView
import com.google.gms.connection.connectiontypes.googletv.connection.pairing.GoogleTVBadPinException
import databinding.FloatingListBinding
import databinding.RemoteScreenBinding
import databinding.ToolPanelBinding
import floatinglist.FloatingListController
import home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pairing.PairingClient
import panel.ToolPanelFragment
import playback.LifeSpan
import playback.PlaybackController
import playback.PlaybackState
import preview.RemoteScreenFragment
import java.io.ByteArrayOutputStream
import java.net.ServerSocket

/** Home placement and banner, panels, preview, floating list, prompts, shadow, pairing. */
@RunWith(RobolectricTestRunner::class)
class HomePanelsTest {
    /** No TV is connected: earlier tests' controllers would open the media remote on start. */
    @Before
    fun forgetTheTv() {
        App.keyController = null
        App.activeController = null
    }

    private fun open() = openRemoteHost()

    @Test
    fun homeShowsItsBannerAndPlacesChildScreens() {
        val host = open()
        val binding = host.home.requireBinding()
        val banner = binding.bannerContainer.getChildAt(0) as AdView
        assertEquals(HomeFragment.BANNER_ID, banner.adUnitId)
        // A lambda, so the layout params are read again after the child screen changes them.
        val params = { binding.fragmentContainerView.layoutParams as ConstraintLayout.LayoutParams }
        // By default the container sits below the top bar; with a cursor keyboard child, it starts
        // at the parent's top instead.
        assertEquals(binding.topBarView.id, params().topToBottom)
        host.showChild(CursorKeyboardFragment())
        settle()
        assertEquals(ConstraintSet.PARENT_ID, params().topToTop)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy render node keeps no shadow colours
    fun panelsReadTheirLaidOutSizes() {
        val host = open()
        val panel = ToolPanelFragment()
        host.showChild(panel)
        settle()
        val toolContainer = (panel.binding as ToolPanelBinding).toolContainer
        // shadowTemp must equal both the dimension resource and the laid-out tool container
        // height, so the panel read its size after layout.
        assertEquals(host.resources.getDimensionPixelSize(R.dimen.tool_panel_height), panel.shadowTemp)
        assertEquals(toolContainer.height, panel.shadowTemp)
        // Fades to the colour over 100 ms; settle's 2000 ms leaves it at the final value.
        panel.fadeShadowIn(Color.argb(200, 10, 20, 30), 100)
        settle()
        assertEquals(Color.argb(200, 10, 20, 30), panel.shadowColor.element)
        // The spot shadow colour property exists only from API 28, so older SDKs skip this check.
        if (Build.VERSION.SDK_INT >= 28) assertEquals(panel.shadowColor.element, toolContainer.outlineSpotShadowColor)
    }

    @Test
    fun previewPadsTheBannerAndScalesTheStoredRemote() {
        // A 4×4 PNG, stored in Base64 with NO_WRAP next to a 1080×1920 size, gives the preview an
        // image to decode.
        val image = ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        App.prefs.edit().putInt("last_used_remote_width", 1080).putInt("last_used_remote_height", 1920)
            .putString("last_used_remote_cg", Base64.encodeToString(image, Base64.NO_WRAP)).commit()
        val host = open()
        val screen = RemoteScreenFragment()
        host.showChild(screen)
        settle()
        val binding = screen.binding as RemoteScreenBinding
        assertEquals(binding.previewView.measuredHeight, binding.bannerCard.paddingBottom)
        // The scale is the measured width over the stored width of 1080; for example, a 540 px
        // wide preview gives 0.5.
        assertEquals(binding.previewView.measuredWidth / 1080.0, binding.previewView.shownScale, 1e-9)
        assertTrue(binding.previewView.drawable != null)
    }

    @Test
    fun floatingListScrollsToTheSelectedItemOnce() {
        val host = open()
        val list = FloatingListBinding.inflate(host.layoutInflater, host.rootLayout(), true)
        val controller = FloatingListController(list)
        // With fifty items and position 40 passed to the adapter, a view holder exists at 40 only
        // if the list scrolled there.
        val items = (1..50).map { "Item $it" }
        controller.show(FloatingRecycleViewListAdapterNew(items, { s: String -> s }, 40))
        settle()
        assertTrue(controller.initialScrollDone)
        assertTrue(list.recyclerView.findViewHolderForAdapterPosition(40) != null)
    }

    @Test
    fun promptControllerIsCanceledWhenTheCountsReachItsThreshold() {
        // A minimal LifecycleOwner whose state the test sets directly; createUnsafe skips the
        // main-thread checks.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry.createUnsafe(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val rate = PlaybackController(owner, LifeSpan.SESSION_LIFE, 6, 2)
        val other = PlaybackController(owner, LifeSpan.EVENT_LIFE, 10, 0)
        // Both controllers sit in one CompositeLifecycleCallbacks, so each session event reaches
        // both.
        val callbacks = CompositeLifecycleCallbacks()
        callbacks.items = arrayOf(rate, other)
        callbacks.onSessionEvent()
        // One event does not cancel rate; the owner goes to STARTED and back to RESUMED before the
        // second event, after which rate is cancelled once and inactive.
        assertEquals(0, rate.canceledCount)
        owner.registry.currentState = Lifecycle.State.STARTED
        owner.registry.currentState = Lifecycle.State.RESUMED
        callbacks.onSessionEvent()
        settle()
        assertEquals(1, rate.canceledCount)
        assertEquals(PlaybackState.CANCELED, rate.state.value)
        assertFalse(rate.isActive())
    }

    @Test
    fun pairingFailuresSayWhetherToRetry() {
        val reports = ArrayList<Pair<Exception, Boolean>>()
        // Opens and closes a server socket to get a port nothing listens on, so every connection
        // attempt fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        val client = PairingClient("127.0.0.1", closedPort) { e, retry -> reports.add(e to retry) }
        client.pair("12x")
        // Joining the pairing thread and then settling makes sure its report is in before the next
        // pair call.
        client.pairingThread!!.join()
        settle()
        client.pair("A1B2C3")
        client.pairingThread!!.join()
        settle()
        // The first PIN is reported as GoogleTVBadPinException without retry, and the second,
        // refused by the closed port, is reported with retry.
        assertTrue(reports[0].first is GoogleTVBadPinException)
        assertFalse(reports[0].second)
        assertTrue(reports[1].second)
    }
}
