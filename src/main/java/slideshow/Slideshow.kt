package slideshow

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView

/**
 * The slides of the slideshow player and their auto-scroll.
 */
class Slideshow {
    val autoScroller = AutoScroller()

    /** Moves a slides list one slide on every [intervalMs] while started, back to the first after the last. */
    class AutoScroller(private val intervalMs: Long = 3000L) {
        private val handler = Handler(Looper.getMainLooper())
        var position = 0
            private set

        fun start(list: RecyclerView) {
            stop(list)
            handler.postDelayed(object : Runnable {
                override fun run() {
                    val count = list.adapter?.itemCount ?: 0
                    if (count > 0) {
                        position = (position + 1) % count
                        list.smoothScrollToPosition(position)
                    }
                    handler.postDelayed(this, intervalMs)
                }
            }, intervalMs)
        }

        fun stop(list: RecyclerView) {
            handler.removeCallbacksAndMessages(null)
            list.stopScroll()
        }
    }
}
