/*
 * Drives SettingsActivity under Robolectric and checks what it leaves behind: the
 * "curr_session_state_name" pref in App.prefs, the intents it starts, Crashlytics log lines and
 * App.activeController. Each test builds an activity, clicks real views found by tag or id, then
 * reads prefs or the next started intent. The first test keeps its ActivityController so it can
 * pause, stop and later restart the same settings screen around a LearnMoreActivityNew. This lets
 * it expect the selection marks to follow a state stored elsewhere once the screen resumes.
 */
package app.screens

import android.view.View
import android.widget.TextView
import app.alerts.ActionAlert
import app.remote.sony.RemoteViewModel
import app.session.SessionState
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.learnmore.LearnMoreActivityNew
import com.bravovik.remoteforsony.removeads.RemoveAdsActivity
import com.bravovik.remoteforsony.settings.SettingsActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The settings screen: session selector, learn more, remove ads and the disconnect alert. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * setup() runs create, start and resume, so the returned activity's binding is ready for
     * clicks.
     */
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * Rows in sessionContainer are found by a tag equal to the SessionState itself. A null result
     * means no row carries that tag, and a following click would throw.
     */
    private fun row(activity: SettingsActivity, state: SessionState) =
        activity.binding.sessionContainer.findViewWithTag<TextView>(state)

    /** Switching marks the new state; once learn more's mode select stores SMART, settings marks SMART when it shows again. */
    @Test
    fun choosingAnotherSessionSwitchesAndMarksIt() {
        // The controller, not just the activity, is kept so the screen can later be paused,
        // stopped and restarted.
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val activity = screen.get()
        row(activity, SessionState.INPUT).performClick()
        settle()
        // The choice is stored as the enum's name string, so "INPUT" here stands for
        // SessionState.INPUT.
        assertEquals("INPUT", App.prefs.getString("curr_session_state_name", null))
        assertTrue(row(activity, SessionState.INPUT).isSelected)
        assertFalse(row(activity, SessionState.SMART).isSelected)

        nextStarted(activity)
        activity.binding.sessionContainer.requireViewById<TextView>(com.bravovik.remoteforsony.R.id.sessionLearnMore).performClick()
        // Settings is paused and stopped before learn more is set up, in the order one activity
        // covering another goes through.
        screen.pause().stop()
        // The intent from the learn-more click launches LearnMoreActivityNew, so it gets the same
        // "first_state" extra the app passes.
        val learnMore = Robolectric.buildActivity(LearnMoreActivityNew::class.java, nextStarted(activity)).setup().get()
        learnMore.requireViewById<View>(com.bravovik.remoteforsony.R.id.smartBtn).performClick()
        assertEquals("SMART", App.prefs.getString("curr_session_state_name", null))
        // Restarting the same controller resumes the same activity instance, so the asserts below
        // check that the shown marks follow the pref without the screen being recreated.
        screen.restart().start().resume()
        assertTrue(row(activity, SessionState.SMART).isSelected)
        assertFalse(row(activity, SessionState.INPUT).isSelected)
    }

    @Test
    fun choosingTheCurrentSessionChangesNothing() {
        // commit() writes synchronously, so the activity created next already reads SMART.
        App.prefs.edit().putString("curr_session_state_name", "SMART").commit()
        // The count is taken before the screen opens, so equality afterwards means neither opening
        // nor reselecting added a Crashlytics line.
        val before = FirebaseCrashlytics.getInstance().core.logLines().size
        val activity = open()
        row(activity, SessionState.SMART).performClick()
        settle()
        assertEquals("SMART", App.prefs.getString("curr_session_state_name", null))
        assertEquals(before, FirebaseCrashlytics.getInstance().core.logLines().size)
    }

    @Test
    fun learnMoreOpensWithTheCurrentState() {
        // A fresh install starts in SMART.
        val activity = open()
        val learnMore = activity.binding.sessionContainer.requireViewById<TextView>(com.bravovik.remoteforsony.R.id.sessionLearnMore)
        learnMore.performClick()
        // The extra is read back as a serialized enum, so it is compared with SessionState itself,
        // not a string.
        assertEquals(SessionState.SMART, nextStarted(activity)!!.getSerializableExtra("first_state"))
        // The pref changes while the screen stays open, so the second click must read the state at
        // click time rather than a value kept from opening.
        App.prefs.edit().putString("curr_session_state_name", "INPUT").commit()
        learnMore.performClick()
        val intent = nextStarted(activity)!!
        assertEquals(LearnMoreActivityNew::class.java.name, intent.component!!.className)
        assertEquals(SessionState.INPUT, intent.getSerializableExtra("first_state"))
    }

    @Test
    fun removeAdsRowOpensRemoveAds() {
        val activity = open()
        activity.binding.removeAdsTV.performClick()
        assertEquals(RemoveAdsActivity::class.java.name, nextStarted(activity)!!.component!!.className)
    }

    @Test
    fun disconnectAlertDisconnectsTheActiveController() {
        val controller = RemoteViewModel()
        App.activeController = controller
        val activity = open()
        activity.binding.disconnectTV.performClick()
        // The disconnect row only raises an ActionAlert; clicking the alert's action button
        // confirms it.
        popupIn<ActionAlert>(activity.binding.root)!!.binding.actionBtn.performClick()
        // Disconnecting finishes asynchronously, so the check is retried: each try settles 50 ms,
        // then needs the connector inactive and the disconnect row disabled.
        assertTrue(waitFor { settle(50); !controller.connector.active && !activity.binding.disconnectTV.isEnabled })
        assertNull(App.activeController)
    }

    /**
     * Polls every 20 ms for up to 5 s of wall time and returns one last check, so a condition that
     * turns true right at the deadline still passes. It does not run the main looper, so callers
     * settle inside done.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
        return done()
    }
}
