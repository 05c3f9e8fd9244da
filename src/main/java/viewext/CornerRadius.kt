package viewext

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounds the view's corners by [radius] pixels, clipping its content. */
fun View.applyCornerRadius(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}
