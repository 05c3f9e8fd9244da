/*
 * Holds five bindings, one for each kind of row the top strip shows: image, label, image with
 * label, empty slot and header. Each has a private constructor and only an inflate factory, so a
 * row binding can only be made by inflating its own layout. Child lookups run as property
 * initialisers and throw a NullPointerException when an id is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** Binding of an image row of the top strip (strip_item_image.xml). */
class ImageStripItemBinding private constructor(private val rootView: View) : ViewBinding {
    val image: ImageView = rootView.findViewById<ImageView>(R.id.image)!!
    override fun getRoot() = rootView

    companion object {
        /**
         * attach goes straight to LayoutInflater. With true, the inflater returns parent rather
         * than the new row, so the image lookup then searches the parent's whole subtree and
         * getRoot returns the parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ImageStripItemBinding(inflater.inflate(R.layout.strip_item_image, parent, attach))
    }
}

/** Binding of a label row of the top strip (strip_item_label.xml). */
class LabelStripItemBinding private constructor(private val rootView: View) : ViewBinding {
    val label: TextView = rootView.findViewById<TextView>(R.id.label)!!
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            LabelStripItemBinding(inflater.inflate(R.layout.strip_item_label, parent, attach))
    }
}

/** Binding of an image-and-label row of the top strip (strip_item_image_label.xml). */
class ImageAndLabelStripItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Reuses the image and label ids of the single-child rows, and both lookups must succeed
     * before the binding exists.
     */
    val image: ImageView = rootView.findViewById<ImageView>(R.id.image)!!
    val label: TextView = rootView.findViewById<TextView>(R.id.label)!!
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ImageAndLabelStripItemBinding(inflater.inflate(R.layout.strip_item_image_label, parent, attach))
    }
}

/** Binding of an empty slot of the top strip (strip_item_placeholder.xml). */
class PlaceHolderStripItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Has no child fields and keeps only the root view, so nothing inside strip_item_placeholder
     * is reached through this binding.
     */
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            PlaceHolderStripItemBinding(inflater.inflate(R.layout.strip_item_placeholder, parent, attach))
    }
}

/** Binding of a header row of the top strip (strip_item_header.xml). */
class HeaderStripItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Like the placeholder, keeps only the root, and nothing inside strip_item_header is looked
     * up.
     */
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            HeaderStripItemBinding(inflater.inflate(R.layout.strip_item_header, parent, attach))
    }
}
