/*
 * A popup whose RecyclerView lists the text of each PopupItem as a plain white TextView in a
 * vertical list. Rows come from the adapter's items list, which callers change directly. As with
 * any RecyclerView, the rows change only after the adapter is notified.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PopupListBinding
import app.dialog.PopupBase
import app.items.PopupItem

/** A popup with a title over a list of [PopupItem] rows; a tap on a row calls the item-click listener. */
class TitledListPopup(context: Context) : PopupBase(context) {

    /**
     * Stays null until setUserOnItemClick is called, and taps made before then do nothing.
     */
    private var userOnItemClick: ((Any?, Any?) -> Unit)? = null

    val binding: PopupListBinding = PopupListBinding.inflate(LayoutInflater.from(context), this, true)

    val adapter = ItemsAdapter()

    init {
        binding.itemsRV.layoutManager = LinearLayoutManager(context)
        binding.itemsRV.adapter = adapter
    }

    /** [listener] gets the tapped item and its position. */
    fun setUserOnItemClick(listener: (Any?, Any?) -> Unit) {
        userOnItemClick = listener
    }

    inner class ItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items: MutableList<PopupItem> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context)
            // setPadding takes pixels, so each row has 24 px above and below its text whatever the
            // screen density.
            row.setPadding(0, 24, 0, 24)
            // 0xFFFFFFFF as Int is -1, which is opaque white.
            row.setTextColor(0xFFFFFFFF.toInt())
            // The row is a bare TextView reached through itemView, so the holder keeps no fields.
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = item.text
            // Item and position are captured when the row is bound. If the list shifts without a
            // rebind, the listener gets the old position.
            holder.itemView.setOnClickListener { userOnItemClick?.invoke(item, position) }
        }

        override fun getItemCount(): Int = items.size
    }
}
