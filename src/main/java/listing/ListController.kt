package listing

import androidx.recyclerview.widget.RecyclerView
import scheduling.HostRef
import scheduling.UiScheduler

/**
 * Reloads a list from its source, on the main thread through [scheduler].
 */
class ListController(private val list: RecyclerView, private val source: () -> List<Any?>) :
    HostRef.Host(UiScheduler()) {
    var items: List<Any?> = emptyList()
        private set

    fun reload() {
        items = source()
        list.adapter?.notifyDataSetChanged()
    }

    /** Asks for a reload from any thread. */
    fun requestReload() {
        app.tasks2.ActionRunnable(HostRef(this), 99).run()
    }
}
