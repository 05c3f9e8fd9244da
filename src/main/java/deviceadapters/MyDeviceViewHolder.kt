package deviceadapters

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDeviceBinding

/**
 * A device row.
 */
class MyDeviceViewHolder(@JvmField val binding: ItemDeviceBinding) : RecyclerView.ViewHolder(binding.root)
