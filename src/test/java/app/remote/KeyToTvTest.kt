/*
 * Sends one key through App.keyController on an IO coroutine, pumping the main looper until it
 * completes. It then requires that the TV's log holds exactly that key's IRCC line and nothing
 * else.
 */
package app.remote

import app.connect.idleUntil
import app.control.KeyCode
import com.bravovik.remoteforsony.App
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A key sent to the active controller reaches the TV as its IRCC command. */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class KeyToTvTest {
    private fun send(key: KeyCode) {
        // keyController is set by connectToTv; the !! fails the test if no controller is active.
        val job = GlobalScope.launch(Dispatchers.IO) { App.keyController!!.sendKey(key) }
        assertTrue(idleUntil { job.isCompleted })
    }

    @Test
    fun keyReachesTvAsItself() {
        val tv = connectToTv()
        send(KeyCode.VOLUP)
        // Comparing the whole list means any other request logged by the TV fails the test.
        assertEquals(listOf("IRCC volume_vol_up"), tv.log())
    }
}
