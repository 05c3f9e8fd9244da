package topstrip.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A row of the top strip. */
open class StripItemType

class StripItemImageType(val url: String) : StripItemType()

class StripItemLabelType(val text: String) : StripItemType()

class StripItemImageAndLabelType(val text: String, val url: String) : StripItemType()

class StripItemPlaceHolderType : StripItemType()

class StripItemHeaderType : StripItemType()

/** Holds one strip row through its binding. */
open class StripViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
