/*
 * Drives a RemoteViewModel by hand and checks how the smart remote screen reacts to each state it
 * posts: the status indicator, the opened panel, a popup, the instructions activity and a failure.
 * The adapter is set as App.activeController before the screen is built. Every state is followed
 * by idling the main looper, so the screen's reaction has finished before the assertions run.
 */
package app.remote

import android.os.Looper
import app.connection.state.ConnectedPlatformState
import app.connection.state.FailedState
import app.connection.state.PopDialogState
import app.connection.state.RemoteAction
import app.connection.state.RequestInstructionsState
import app.connection.state.SimulateActionState
import app.platform.UserPlatform
import app.remote.sony.RemoteViewModel
import handlers.DefaultActionController
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.instructionsnew.InstructionsActivityNew
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import dialogs.ClosableDialog
import indicator.IndicatorState
import instructions.PairingGuide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import panels.PanelType

/** The smart remote screen renders what the connected adapter reports. */
@RunWith(RobolectricTestRunner::class)
class SmartRemoteTest {
    @Test
    fun adapterStatesDriveTheIndicatorPanelsPopupsAndInstructions() {
        val adapter = RemoteViewModel()
        App.activeController = adapter
        val screen = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup().visible().get()
        // Each state is posted and then the main looper is drained, so the next assertion sees the
        // UI that the state caused.
        fun post(state: app.connection.state.ViewState) {
            adapter.updateState(state)
            shadowOf(Looper.getMainLooper()).idle()
        }

        post(ConnectedPlatformState(UserPlatform.USER_PLATFORM_SONY_WEIRD))
        assertEquals(IndicatorState.CONNECTED, screen.getStatusIndicator()!!.state)
        assertTrue(screen.isDeviceConnected())

        post(SimulateActionState(RemoteAction.OPEN_KEYBOARD))
        assertEquals(PanelType.KEYBOARD, screen.openedPanel)
        // Keeps the keyboard panel's dialog so that its removal can be checked after the close
        // action.
        val panel = activities.ActivityHost.currentDialog(screen) as ClosableDialog
        post(SimulateActionState(RemoteAction.CLOSE_POPUP))
        // Advances the clock two seconds so the close can finish before the dialog is checked as
        // detached from its parent.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertNull(panel.parent)

        val popup = ClosableDialog(screen)
        post(PopDialogState(popup))
        assertSame(popup, activities.ActivityHost.currentDialog(screen))

        // A guide with empty lists and text is enough, because only the started intent and its
        // connected flag are checked.
        val guide = PairingGuide("Sony", 0, arrayListOf(), arrayListOf(), "", false)
        post(RequestInstructionsState(guide))
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(InstructionsActivityNew::class.java.name, intent.component!!.className)
        // The extra is read with a default of false, so true shows the screen set it.
        assertTrue(intent.getBooleanExtra("is_device_connected", false))

        // Failure arrives as a FailedState carrying an exception, and the indicator must switch to
        // FAILED.
        post(FailedState().apply { exception = Exception("gone") })
        assertEquals(IndicatorState.FAILED, screen.getStatusIndicator()!!.state)
    }

    /** Without a PIN the default action controller serves. */
    @Test
    fun withoutAPinTheDefaultControllerServes() {
        assertTrue(RemoteViewModel().createController() is DefaultActionController)
    }
}
