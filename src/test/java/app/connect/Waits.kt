package app.connect

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the paused main looper until [done] holds or [timeoutMs] passes; returns [done]. */
fun idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return done()
}
