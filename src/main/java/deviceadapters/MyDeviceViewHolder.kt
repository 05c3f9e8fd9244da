package deviceadapters

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDeviceBinding

/**
 * A device row.
 */
class MyDeviceViewHolder(val binding: ItemDeviceBinding) : RecyclerView.ViewHolder(binding.root)
