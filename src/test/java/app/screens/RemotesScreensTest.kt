/*
 * Clicks through the remotes screens of the remote host and checks which popups and child screens
 * each button leads to. click finds a view by id inside the home's current child screen and then
 * settles. popupIn searches the host's root layout for a popup of a given type and returns null
 * once it has gone. Each test starts with both App controllers cleared, so no connected controller
 * shapes what opens.
 */
package app.screens

import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import app.popup.DeviceSelectionPopup
import app.status.StatusView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.alerts.ActionAlert
import app.connect.idleUntil
import app.alerts.CancelableAlert
import app.editing.DoneDialog
import app.instructions.InstructionalPresentationView
import app.ircontrol.IrRemoteFragment
import app.lastremote.LastRemoteDialog
import app.pages.PageFragment
import app.popups.NoticeDialog
import app.presentation.CursorKeyboardFragment
import app.remote.sony.RemoteViewModel
import app.remote.RemoteControlFragment
import com.bravovik.remoteforsony.onlinecontainer.types.smart.SmartOnlineContainerActivity
import app.remotes.RemotesFragment
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The remotes screens, the cursor-keyboard help and the dialog buttons. */
@RunWith(RobolectricTestRunner::class)
class RemotesScreensTest {
    /** No TV is connected: earlier tests' controllers would open the media remote on start. */
    @Before
    fun forgetTheTv() {
        App.keyController = null
        App.activeController = null
    }

    private fun open() = openRemoteHost()

    /**
     * Requires a child screen to be shown; settles after the click so any popup or child change
     * has finished.
     */
    private fun click(host: SmartOnlineContainerActivity, id: Int) {
        child(host)!!.requireView().requireViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun lastRemoteDialogNamesTheStoredRemote() {
        // A stored name and category make the last remote button show that name in both the
        // fragment and the dialog.
        App.prefs.edit().putString("last_used_remote_name", "Bedroom TV").putString("last_used_remote_category", "SMART").commit()
        val host = open()
        click(host, R.id.lastRemoteBtn)
        assertEquals("Bedroom TV", (child(host) as RemotesFragment).lastRemoteName)
        val dialog = popupIn<LastRemoteDialog>(host.rootLayout()!!)!!
        assertEquals("Bedroom TV", dialog.binding.messageTV.text.toString())
        // The dialog's action closes it.
        dialog.binding.actionBtn.performClick()
        settle()
        assertNull(popupIn<LastRemoteDialog>(host.rootLayout()!!))
    }

    @Test
    fun mediaAlertOpensTheMediaRemote() {
        val host = open()
        click(host, R.id.mediaBtn)
        // The media alert's action swaps the child for the remote control screen.
        popupIn<ActionAlert>(host.rootLayout()!!)!!.binding.actionBtn.performClick()
        settle()
        assertTrue(child(host) is RemoteControlFragment)
    }

    @Test
    fun irRemoteRetryLooksForTheEmitterAgain() {
        val host = open()
        click(host, R.id.irBtn)
        val ir = child(host) as IrRemoteFragment
        popupIn<ActionAlert>(host.rootLayout()!!)!!.binding.actionBtn.performClick()
        settle()
        // checks counts emitter lookups: opening made one and the retry another, giving 2.
        assertEquals(2, ir.checks)
    }

    @Test
    fun cancellingThePageCleansUpAndGoesBack() {
        val host = open()
        click(host, R.id.pageBtn)
        assertTrue(child(host) is PageFragment)
        // Cancelling the page's alert returns the child to RemotesFragment.
        popupIn<CancelableAlert>(host.rootLayout()!!)!!.binding.cancelBtn.performClick()
        settle()
        assertTrue(child(host) is RemotesFragment)
    }

    @Test
    fun keyboardAlertCancelledStaysAway() {
        val host = open()
        click(host, R.id.keyboardBtn)
        popupIn<CancelableAlert>(host.rootLayout()!!)!!.binding.cancelBtn.performClick()
        settle()
        // Cancelling stores keyboard_alert_dismissed, so after returning to the remotes section a
        // second tap shows no alert.
        assertTrue(App.prefs.getBoolean("keyboard_alert_dismissed", false))
        host.showSection(app.sections.RemoteSection.REMOTES)
        settle()
        click(host, R.id.keyboardBtn)
        assertNull(popupIn<CancelableAlert>(host.rootLayout()!!))
    }

    @Test
    fun cursorKeyboardHelpShowsSixPagesAndCloses() {
        // With the alert already dismissed, the keyboard button opens the cursor keyboard
        // directly.
        App.prefs.edit().putBoolean("keyboard_alert_dismissed", true).commit()
        val host = open()
        click(host, R.id.keyboardBtn)
        val keyboard = child(host) as CursorKeyboardFragment
        // With no controller to give the help its pages, nothing covers the keyboard.
        keyboard.binding!!.helpBtn.performClick()
        settle()
        assertNull(keyboard.binding!!.container.findViewWithTag<View>("InstructionalPresentationView"))
        // With a RemoteViewModel as the active controller, the help gets six pages and six
        // indicator dots.
        App.activeController = RemoteViewModel()
        keyboard.binding!!.helpBtn.performClick()
        settle()
        val presentation = keyboard.binding!!.container.findViewWithTag<InstructionalPresentationView>("InstructionalPresentationView")
        assertEquals(View.VISIBLE, presentation.visibility)
        assertEquals(6, presentation.pagesAdapter.itemCount)
        assertEquals(6, presentation.binding.pageIndicator.childCount)
        // It shows at once: the first page fills the pager, the dots lie inside the window and the close button has its icon.
        val pages = presentation.binding.pagesList
        assertEquals(pages.width, pages.getChildAt(0).width)
        // The first page's text shows with its height, also when the window is laid out at a phone's 1080×1920 px.
        val window = host.window.decorView
        // Forces a 1080×1920 px layout to check that the first page's text still has a height at
        // that size.
        window.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        window.layout(0, 0, 1080, 1920)
        val first = (pages.findViewHolderForAdapterPosition(0) as InstructionalPresentationView.PageHolder).binding.contentTV
        assertEquals(keyboard.getString(R.string.space_key_content), first.text.toString())
        assertTrue(pages.height > 0 && first.height > 0)
        // The indicator's bottom must stay within the presentation's height.
        assertTrue(presentation.binding.pageIndicator.bottom <= presentation.height)
        val dot = presentation.binding.pageIndicator.getChildAt(0).background
        // The dot's colour must differ from the background's so the dots can be seen.
        assertTrue(dot is ColorDrawable && dot.color != (presentation.background as ColorDrawable).color)
        // The close icon can arrive after the view shows, so the test waits for it.
        assertTrue(idleUntil { presentation.closeButton.drawable != null })
        val close = presentation.closeButton
        // A down and up pair at 1,1 acts as a tap on close, after which the presentation is gone
        // from the container.
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertNull(keyboard.binding!!.container.findViewWithTag<View>("InstructionalPresentationView"))
    }

    @Test
    fun deviceSelectionPopupSlidesInAndOut() {
        val host = open()
        val remotes = child(host)!!.requireView() as android.view.ViewGroup
        (remotes.getChildAt(0) as StatusView).performClick()
        val popup = popupIn<DeviceSelectionPopup>(host.rootLayout()!!)!!
        // Once laid out, it starts its slide a full height above its place.
        host.rootLayout()!!.run {
            measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
        // Before the animation, translationY is minus the popup's height; after settling, it
        // reaches 0 and the popup spans the full width.
        assertEquals(-popup.height.toFloat(), popup.translationY)
        settle()
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, popup.layoutParams.width)
        assertEquals(0f, popup.translationY)
        // The Crashlytics log must hold the popup's ready line, which shows onDialogReady ran.
        assertTrue(FirebaseCrashlytics.getInstance().core.logLines().contains("DeviceSelectionPopup: onDialogReady. Animating..."))
        popup.binding.cancelBtn.performClick()
        settle()
        assertNull(popupIn<DeviceSelectionPopup>(host.rootLayout()!!))
    }

    @Test
    fun dialogButtonsRunTheirCallbacksAndClose() {
        val host = open()
        val root = host.rootLayout()!!
        val order = ArrayList<String>()
        val done = DoneDialog(host, R.string.done)
        // The done callback runs while its dialog still shows, and the cancel callback runs after
        // hiding, hence shown=false.
        done.userOnDoneClick = { order.add("done shown=" + it.isShowing) }
        done.show(root)
        done.binding.actionBtn.performClick()
        val cancelable = CancelableAlert(host, R.string.page_loading)
        cancelable.userOnCancelBtnClick = { order.add("cancel shown=" + it.isShowing) }
        cancelable.show(root)
        cancelable.binding.cancelBtn.performClick()
        // This NoticeDialog has no callback set, so its action only closes it.
        val notice = NoticeDialog(host, R.string.done, null, null, null, null)
        notice.show(root)
        notice.binding.actionBtn.performClick()
        settle()
        // The order shows done ran before cancel, and after settling all three dialogs are closed.
        assertEquals(listOf("done shown=true", "cancel shown=false"), order)
        assertNull(popupIn<DoneDialog>(root))
        assertNull(popupIn<CancelableAlert>(root))
        assertNull(popupIn<NoticeDialog>(root))
    }
}
