package floatinglist

import androidx.recyclerview.widget.LinearLayoutManager
import app.tasks.TaskRunnable
import com.bravovik.remoteforsony.addtomodulesssss.views.floatingrecycleview.FloatingRecycleViewListAdapterNew
import databinding.FloatingListBinding

/**
 * Shows a floating list and, on its first layout, scrolls to the selected item.
 */
class FloatingListController(private val binding: FloatingListBinding) {
    var initialScrollDone = false

    fun show(adapter: FloatingRecycleViewListAdapterNew<*, *>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.post(TaskRunnable(20, binding, this))
    }
}
