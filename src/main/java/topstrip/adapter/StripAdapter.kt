/*
 * Shows strip items in a RecyclerView, picking one of five view-binding layouts for each item by
 * its runtime class. The view type is the position, so onCreateViewHolder reads items[viewType] to
 * choose the layout, and bindItem fills that layout from the item at the same position with text
 * or a Glide-loaded image. bindItem also stores the position in the root view's tag, and the
 * shared clickListener reads that tag to call listener with the position and its item.
 */
package topstrip.adapter

import com.bumptech.glide.Glide
import databinding.HeaderStripItemBinding
import databinding.ImageAndLabelStripItemBinding
import databinding.ImageStripItemBinding
import databinding.LabelStripItemBinding
import databinding.PlaceHolderStripItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class StripAdapter(val listener: (Int, StripItemType) -> Unit) : RecyclerView.Adapter<StripViewHolder>() {


    var items: ArrayList<StripItemType> = ArrayList()

    /**
     * One listener is shared by every row and relies on bindItem having put an Int position in the
     * view's tag; it reads the item at click time, so a click on the row bound at 3 calls
     * listener(3, items[3]).
     */
    val clickListener = View.OnClickListener { listener(it.tag as Int, items[it.tag as Int]) }

    /**
     * Returning the position gives every row its own view type, which is what lets
     * onCreateViewHolder use viewType as an index into items.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): StripViewHolder {
        val item = items[viewType]
        // Item types other than these five end in a RuntimeException.
        val binding: ViewBinding = when (item) {
            is StripItemImageType -> ImageStripItemBinding.inflate(LayoutInflater.from(parent.context),
                parent,false)
            is StripItemLabelType -> LabelStripItemBinding.inflate(LayoutInflater.from(parent.context),
                parent,false)
            is StripItemPlaceHolderType -> PlaceHolderStripItemBinding.inflate(LayoutInflater.from(parent.context),
                parent,false)
            is StripItemImageAndLabelType -> ImageAndLabelStripItemBinding.inflate(LayoutInflater.from(parent.context),
                parent,false)
            is StripItemHeaderType -> HeaderStripItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> throw RuntimeException("What is dis strip item??: $item")
        }
        // The holder keeps the binding so that bindItem can tell by its class which layout it
        // holds.
        return StripViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StripViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Binds the item at [position] to [holder].
     * @param holder the view holder showing the item.
     * @param position the position of the item in [items].
     */
    fun bindItem(holder: StripViewHolder, position: Int) {
        val binding = holder.binding
        val rootView: View = binding.root
//        Stash the position in the root view's tag
        rootView.tag = position
        rootView.setOnClickListener(clickListener)


        // The binding class was chosen from the item's class in onCreateViewHolder, so each cast
        // below needs items[position] to still be of that class, or it throws ClassCastException.
        when (binding) {
            is ImageStripItemBinding -> {
                val imageStripItem = items[position] as StripItemImageType

                // Glide loads the url asynchronously and sets the result on binding.image when it
                // arrives.
                Glide.with(binding.root.context).load(imageStripItem.url).into(binding.image)
            }

            is ImageAndLabelStripItemBinding -> {
                val imageAndLabelStripItem = items[position] as StripItemImageAndLabelType
                binding.label.text = imageAndLabelStripItem.text

                Glide.with(binding.root.context).load(imageAndLabelStripItem.url)
                    .into(binding.image)
            }
            is LabelStripItemBinding -> {
                val labelStripItem = items[position] as StripItemLabelType
                binding.label.text = labelStripItem.text

            }
            is HeaderStripItemBinding -> {
                // Header and placeholder rows only get the tag and click listener set above; the
                // cast still throws if the item is of another class.
                val headerStripItem = items[position] as StripItemHeaderType

            }
            is PlaceHolderStripItemBinding -> {
                val placeHolderStripItem = items[position] as StripItemPlaceHolderType

            }
            else -> {
                throw RuntimeException("What is dis binding??")
            }
        }
    }
}
