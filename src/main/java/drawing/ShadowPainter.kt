package drawing

import android.os.Build
import android.view.View

/**
 * Colours the elevation shadow of a view.
 */
object ShadowPainter {
    /** Sets both the spot and the ambient shadow to [color]; before Android 9 shadows stay black. */
    @JvmStatic
    fun setShadowColor(color: Int, view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineSpotShadowColor = color
            view.outlineAmbientShadowColor = color
        }
    }
}
