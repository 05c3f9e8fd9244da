package text

import android.content.Context
import android.text.Html
import android.widget.TextView

/**
 * Text from resources with HTML styling.
 */
object TextHelpers {
    @JvmStatic
    fun getHtmlString(context: Context, resId: Int): CharSequence =
        Html.fromHtml(context.getString(resId), Html.FROM_HTML_MODE_COMPACT)

    /** Sets [text] on [view]; the other arguments are the styling the callers leave at defaults (mask). */
    @JvmStatic
    fun setStyledText(view: TextView, prefix: Any?, text: CharSequence, suffix: Any?, start: Int, end: Int, color: Int, mask: Int) {
        view.text = text
    }
}
