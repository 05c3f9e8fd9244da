/*
 * Walks through info and settings screens by clicking their views and reading the intents they
 * start. It covers mode select, the remote select settings, remove ads with its banner, choosing
 * the input remote and its learn-more alert, the instructions pad sending a key to a connected TV,
 * and the feedback form. Several tests choose the session by writing curr_session_state_name
 * before the activity is built.
 */
package app.screens

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import app.alerts.ActionAlert
import app.connect.idleUntil
import app.remote.connectToTv
import app.control.KeyCode
import app.popups.NoticeDialog
import app.popups.PromptDialog
import app.session.SessionState
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.form.FormActivity
import com.bravovik.remoteforsony.instructionsnew.InstructionsActivityNew
import com.bravovik.remoteforsony.learnmore.LearnMoreActivityNew
import com.bravovik.remoteforsony.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import com.bravovik.remoteforsony.remoteselect.RemoteSelectActivity
import com.bravovik.remoteforsony.removeads.RemoveAdsActivity
import com.bravovik.remoteforsony.settings.SettingsActivity
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Mode and remote select, remove ads, learn more, IR input, instructions, feedback form. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {
    @Test
    fun modeSelectSmartOpensRemoteSelect() {
        val activity = Robolectric.buildActivity(LearnMoreActivityNew::class.java).setup().get()
        // Tapping smart stores SMART as the session, starts remote select with the clear-top and
        // single-top flags, and finishes this screen.
        activity.requireViewById<View>(R.id.smartBtn).performClick()
        val intent = nextStarted(activity)!!
        assertEquals(RemoteSelectActivity::class.java.name, intent.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.flags)
        assertEquals("SMART", App.prefs.getString("curr_session_state_name", null))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun remoteSelectSettingsOpenOnlyForTheSmartRemote() {
        // With INPUT as the session, the settings button starts nothing; with SMART, it starts
        // settings with sender_tag 0.
        App.prefs.edit().putString("curr_session_state_name", "INPUT").commit()
        val input = Robolectric.buildActivity(RemoteSelectActivity::class.java).setup().get()
        input.requireViewById<View>(R.id.settingsBtn).performClick()
        assertNull(nextStarted(input))
        App.prefs.edit().putString("curr_session_state_name", "SMART").commit()
        val smart = Robolectric.buildActivity(RemoteSelectActivity::class.java).setup().get()
        smart.requireViewById<View>(R.id.settingsBtn).performClick()
        val intent = nextStarted(smart)!!
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        assertEquals(0, intent.getIntExtra("sender_tag", -1))
    }

    @Test
    fun removeAdsShowsActionsAndAnUnpaidPurchaseKeepsTheAds() {
        val activity = Robolectric.buildActivity(RemoveAdsActivity::class.java).setup().get()
        // Settling lets loading finish, after which the actions show and the loading view is gone.
        settle()
        val binding = activity.binding!!
        assertEquals(View.VISIBLE, binding.actionsContainer.visibility)
        assertEquals(View.GONE, binding.loadingContainer.visibility)
        // No purchase is paid here, so buying ends in a NoticeDialog whose title is compared with
        // a string resource given by its numeric id.
        binding.buyBtn.performClick()
        settle()
        val notice = popupIn<NoticeDialog>(binding.root)!!
        assertEquals(activity.getString(0x7f120200), notice.binding.titleTV.text.toString())
        val learnMore = Robolectric.buildActivity(LearnMoreActivityNew::class.java).setup().get()
        settle()
        val banner = learnMore.requireBinding().adsContainer.getChildAt(0) as AdView
        assertEquals(LearnMoreActivityNew.BANNER_ID, banner.adUnitId)
        // The banner placed in the ads container is the same object the activity keeps in
        // bannerView.
        assertEquals(banner, learnMore.bannerView)
    }

    @Test
    fun choosingTheInputRemoteInSettingsOpensItAndItsAlertLeadsToLearnMoreAboutInput() {
        App.prefs.edit().putString("curr_session_state_name", "SMART").commit()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Session options are found by their SessionState tag, and INPUT opens the IR input
        // container.
        settings.binding.sessionContainer.findViewWithTag<View>(SessionState.INPUT).performClick()
        val opened = nextStarted(settings)!!
        assertEquals(OnlineContainerIRInputActivity::class.java.name, opened.component!!.className)
        // The started intent is reused to build the next activity, so that activity gets the same
        // extras.
        val activity = Robolectric.buildActivity(OnlineContainerIRInputActivity::class.java, opened).setup().get()
        activity.requireViewById<View>(R.id.learnMoreBtn).performClick()
        popupIn<ActionAlert>(activity.window.decorView)!!.binding.actionBtn.performClick()
        val intent = nextStarted(activity)!!
        assertEquals(LearnMoreActivityNew::class.java.name, intent.component!!.className)
        // The learn-more intent carries INPUT as its serializable first_state extra.
        assertEquals(SessionState.INPUT, intent.getSerializableExtra("first_state"))
    }

    @Test
    fun instructionsPadSendsTheReleasedArrowsKey() {
        // Connects first so key presses reach the TV's log.
        val tv = connectToTv()
        val activity = Robolectric.buildActivity(InstructionsActivityNew::class.java).setup().visible().get()
        settle()
        val pad = activity.binding.contentLayout
        // A positive centerX shows the pad was laid out; a touch at x 5 and centerY lands on the
        // left arrow.
        assertTrue(activity.centerX > 0f)
        fun touch(action: Int, x: Float, y: Float) =
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 5f, activity.centerY)
        assertEquals(activity.binding.leftIV, activity.pressedView)
        // On release, the TV log must show IRCC with the left key's code, and then the left arrow
        // hides.
        touch(MotionEvent.ACTION_UP, 5f, activity.centerY)
        settle()
        assertTrue(idleUntil { tv.log().contains("IRCC " + KeyCode.LEFT.code()) })
        assertEquals(View.GONE, activity.binding.leftIV.visibility)
        assertNotNull(activity.bannerView)
    }

    @Test
    fun feedbackFromSettingsIsThankedAndAnEmptyFieldOnlyPrompts() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.feedbackTV.performClick()
        val opened = nextStarted(settings)!!
        assertEquals(FormActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(FormActivity::class.java, opened).setup().get()
        val binding = activity.binding
        // Submitting an empty field only shows a PromptDialog and keeps the form visible.
        binding.submitBtn.performClick()
        settle()
        assertNotNull(popupIn<PromptDialog>(binding.root))
        assertEquals(View.VISIBLE, binding.contentContainer.visibility)
        binding.inputET.setText("Great app")
        // The clear button empties the input.
        binding.clearBtn.performClick()
        assertEquals("", binding.inputET.text.toString())
        binding.inputET.setText("Great app")
        // Submitting text hides the form and shows the thank-you text.
        binding.submitBtn.performClick()
        settle()
        assertEquals(View.GONE, binding.contentContainer.visibility)
        assertEquals(View.VISIBLE, binding.thankYouTV.visibility)
    }
}
