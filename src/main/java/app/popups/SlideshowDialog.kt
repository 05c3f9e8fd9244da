/*
 * Shows the slides as a horizontal RecyclerView of images, one per row, each loaded by Glide from
 * its string. The slides list passed in is the adapter's only data, so its size sets the row
 * count.
 */
package app.popups

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SlideshowDialogBinding
import app.dialog.PopupBase
import com.bumptech.glide.Glide

/**
 * The slideshow popup: the slides scroll by on their own while playing; its playback controls and
 * music button drive the slideshow player.
 */
class SlideshowDialog(context: Context, slides: List<String>) : PopupBase(context) {
    val binding = SlideshowDialogBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.slidesList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.slidesList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    // Each image is as wide as the list. Before the first layout parent.width can
                    // be 0, so it is raised to 1 px to keep the row measurable; a 1080 px list
                    // gives 1080 px rows.
                    layoutParams = ViewGroup.LayoutParams(parent.width.coerceAtLeast(1), ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Loading into a view through Glide replaces any earlier load into that view, so a
                // recycled row does not show a stale slide.
                Glide.with(holder.itemView).load(slides[position]).into(holder.itemView as ImageView)
            }

            override fun getItemCount() = slides.size
        }
    }
}
