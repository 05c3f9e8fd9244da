package display

import android.content.res.Resources

/**
 * The size of the screen.
 */
object ScreenMetrics {
    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
