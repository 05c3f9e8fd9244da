/*
 * Shows each item as a padded TextView whose text comes from label, and marks the row at
 * selectedPosition as selected.
 */
package com.bravovik.remoteforsony.addtomodulesssss.views.floatingrecycleview

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A floating list of items shown by [label]; one of them is the selected one.
 */
class FloatingRecycleViewListAdapterNew<T, L : (T) -> CharSequence>(
    private val items: List<T>,
    private val label: L,
    var selectedPosition: Int,
) : RecyclerView.Adapter<FloatingRecycleViewListAdapterNew.Row>() {
    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context).apply { setPadding(24, 24, 24, 24) })

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = label(items[position])
        // Changing selectedPosition does not rebind rows by itself; a value outside the item range
        // selects no row.
        holder.text.isSelected = position == selectedPosition
    }
}
