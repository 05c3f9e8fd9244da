/*
 * Exercises several timed helpers in turn on Robolectric's main looper, advancing its clock with
 * settle between steps. A second test sends loopback datagrams to a DataReceiver on a real socket,
 * retrying until one arrives or five seconds pass, and then stops it.
 */
package app.screens

import android.view.View
import android.widget.TextView
import app.tasks2.DataListener
import com.bravovik.remoteforsony.App
import databinding.SearchPanelBinding
import databinding.ViewTitleSwitcherBinding
import debounce.Debouncer
import discovery.DeviceSearcher
import listing.ListController
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import receiver.DataReceiver
import scheduling.UiScheduler
import search.SearchPanel
import search.SearchTimer
import tasks.TaskState
import title.TitleSwitcher
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/** The other ActionRunnable kinds on their objects. */
@RunWith(RobolectricTestRunner::class)
class ActionKindsTest {
    private val inflater get() = LayoutInflater.from(App.instance)

    @Test
    fun actionKindsDoTheirJobs() {
        // Kind 1: the debouncer takes a new action only after its interval.
        val debouncer = Debouncer(300)
        var runs = 0
        assertTrue(debouncer.run { runs++ })
        assertFalse(debouncer.run { runs++ })
        // 400 ms is past the 300 ms interval, so the third run is taken; runs ends at 2 because
        // the second was refused.
        settle(400)
        assertTrue(debouncer.run { runs++ })
        assertEquals(2, runs)

        // Kind 13: the search timer searches the typed query once typing pauses.
        val queries = ArrayList<String>()
        val panelBinding = SearchPanelBinding.inflate(inflater)
        val panel = SearchPanel(panelBinding) { query, _ -> queries.add(query) }
        panelBinding.queryTV.setText("news")
        val timer = SearchTimer(panel, 500)
        timer.restart()
        // 600 ms passes the 500 ms delay, so the timer fires once with the text set before
        // restart.
        settle(600)
        assertTrue(timer.hasFired)
        assertEquals(listOf("news"), queries)

        // Kind 19: the device search reports completion when its time is up.
        var completed = false
        val searcher = DeviceSearcher(1000)
        searcher.searchListener = DeviceSearcher.SearchListener { completed = true }
        searcher.start()
        // 1100 ms is past the 1000 ms search time, so completion has been reported.
        settle(1100)
        assertTrue(completed)

        // Kind 20: the title switcher swaps in the next title and becomes clickable again.
        val title = TitleSwitcher(ViewTitleSwitcherBinding.inflate(inflater))
        title.switchTo("Apps")
        // While the switch runs, the container is not clickable; settle's default 2000 ms lets it
        // end.
        assertFalse(title.binding.container.isClickable)
        settle()
        assertEquals("Apps", title.binding.titleTV.text.toString())
        assertTrue(title.binding.container.isClickable)

        // Kind 27: a deferred action runs only while its task is still on.
        val scheduler = UiScheduler()
        val ran = ArrayList<String>()
        scheduler.defer(TaskState()) { ran.add("live") }
        settle(10)
        // A task marked cancelled before it is deferred must suppress its action, leaving only
        // "live".
        scheduler.defer(TaskState().also { it.isCancelled = true }) { ran.add("cancelled") }
        settle(10)
        assertEquals(listOf("live"), ran)

        // Other kinds: a reload asked through the host's scheduler reloads the list.
        var source = listOf<Any?>("a")
        val list = ListController(RecyclerView(App.instance)) { source }
        list.requestReload()
        settle(10)
        // The source lambda is read on each reload, so changing the list before the second request
        // shows whether the controller reads it again.
        source = listOf("a", "b")
        list.requestReload()
        settle(10)
        assertEquals(listOf("a", "b"), list.items)
    }

    @Test
    fun receiverDeliversDatagramsUntilStopped() {
        // Port 0 binds a free loopback port, read back through socket.localPort for the sender.
        val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())
        val got = ArrayList<ByteArray>()
        val receiver = DataReceiver(socket, object : DataListener {
            // The listener and the loop both lock got, so adding and reading never overlap.
            override fun onDataReceived(bytes: ByteArray) { synchronized(got) { got.add(bytes) } }
            override fun onError(e: Exception) {}
        })
        receiver.start()
        val sender = DatagramSocket()
        val end = System.currentTimeMillis() + 5000
        // Sends again every 100 ms because the receiver may not be reading yet; stops at the first
        // delivery or after five seconds.
        while (synchronized(got) { got.isEmpty() } && System.currentTimeMillis() < end) {
            sender.send(DatagramPacket(byteArrayOf(1, 2, 3), 3, InetAddress.getLoopbackAddress(), socket.localPort))
            Thread.sleep(100)
        }
        receiver.stop()
        sender.close()
        assertArrayEquals(byteArrayOf(1, 2, 3), synchronized(got) { got.first() })
    }
}
