/*
 * A FrameLayout that inflates the presentation layout into itself and exposes the close button and
 * a pages adapter. The adapter shows pageCount pages, which the caller sets. It takes each page's
 * text, image and colors from callback when the page is bound. callback and pageCount must be set
 * before pages bind, and pageCount must not exceed the callback's item count.
 */
package app.instructions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPresentationPageBinding
import app.databinding.ViewPresentationBinding
import app.presentation.CursorKeyboardModeAdapter

/**
 * A full-screen presentation: pages side by side in a pager, dots under them and a close button.
 * The pages come from [callback].
 */
class InstructionalPresentationView(context: Context) : FrameLayout(context) {
    val binding = ViewPresentationBinding.inflate(LayoutInflater.from(context), this, true)
    val closeButton: ImageView = binding.closeButton
    var callback: CursorKeyboardModeAdapter? = null
    val pagesAdapter = PagesAdapter()

    init {
        // A clickable view consumes touches, so taps on the presentation do not reach views
        // beneath it.
        isClickable = true
    }

    class PageHolder(val binding: ItemPresentationPageBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows page i of the callback's items. */
    inner class PagesAdapter : RecyclerView.Adapter<PageHolder>() {
        var pageCount = 0

        override fun getItemCount() = pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val page = ItemPresentationPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PageHolder(page)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // With no callback the holder is left as it is: a new one stays blank, and a recycled
            // one keeps its last page.
            val source = callback ?: return
            val item = source.items[position]
            holder.binding.headerTV.setText(item.headerRes)
            // The colors are the callback's accent, cardContent and accentBg, read again at each
            // bind.
            holder.binding.headerTV.setTextColor(source.accent)
            holder.binding.contentTV.setText(item.contentRes)
            holder.binding.contentTV.setTextColor(source.cardContent)
            holder.binding.illustrationIV.setImageResource(item.illustrationRes)
            holder.binding.illustrationIV.setBackgroundColor(source.accentBg)
        }
    }
}
