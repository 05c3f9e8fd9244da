package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.remoteforsony.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import com.bravovik.remoteforsony.topbar.TopBarItemProvider

/**
 * The rows of a top bar menu on the floating list: handler draws each row and takes its tap;
 * spacing is the gap kept above and below the rows.
 */
class FeatureAdapter(private val provider: TopBarItemProvider, private val list: FloatingRecycleView) :
    RecyclerView.Adapter<BindingHolder>() {

    private class Entry(val item: Any, val isSelected: Boolean, val isNew: Boolean)

    private val entries = ArrayList<Entry>()
    var handler: ItemAdapterDelegate? = null
    var spacing: Int = 0
        set(value) {
            field = value
            list.setPadding(list.paddingLeft, value, list.paddingRight, value)
        }

    fun addItem(item: Any, isSelected: Boolean, payload: Any?, isNew: Boolean) {
        entries.add(Entry(item, isSelected, isNew))
        notifyItemInserted(entries.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingHolder(provider.createRow(parent))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val entry = entries[position]
        handler?.bindItem(holder, entry.item, entry.isSelected, entry.isNew)
        holder.itemView.setOnClickListener { handler?.onItemClick(entry.item) }
    }

    override fun getItemCount() = entries.size
}
