package strip

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a title row before each section of [items]' cells; a title spans the grid's whole row.
 */
class SectionedAdapter(list: RecyclerView, private val items: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val sectionsByPosition = HashMap<Int, Section>()

    init {
        val grid = list.layoutManager as GridLayoutManager
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (position in sectionsByPosition) grid.spanCount else 1
        }
    }

    override fun getItemViewType(position: Int) = if (position in sectionsByPosition) HEADER else items.getItemViewType(itemPosition(position)) + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == HEADER) object : RecyclerView.ViewHolder(TextView(parent.context)) {} else items.onCreateViewHolder(parent, viewType - 1)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sectionsByPosition[position]
        if (section != null) (holder.itemView as TextView).text = section.title
        else items.onBindViewHolder(holder, itemPosition(position))
    }

    override fun getItemCount() = items.itemCount + sectionsByPosition.size

    /** The position in [items] of the cell at [position]: less the headers at or before it. */
    private fun itemPosition(position: Int) = position - sectionsByPosition.keys.count { it <= position }

    private companion object {
        const val HEADER = 0
    }
}
