package adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row held through its view binding. */
open class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

/** Draws the rows of a list and takes their taps. */
interface ItemAdapterDelegate {
    fun onItemClick(item: Any)
    fun bindItem(viewHolder: BindingHolder, item: Any, isSelected: Boolean, isNew: Boolean)
}
