/*
 * Shows each StripItem in items as a plain TextView with its label. Tapping a cell passes that
 * item to onClick.
 */
package stripshared

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import topstrip.adapter.StripItem

/** The strip panel's item cells; a click hands the item to [onClick]. */
class StripItemsAdapter(private val onClick: (StripItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = ArrayList<StripItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.label
        // Set on every bind, so a recycled holder calls back with its new item, not the old one.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size
}
