package popups

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.PopupBase

/**
 * Builds the remote screens' popups.
 */
object Remote {
    /**
     * A popup with an icon ([deviceId] is its drawable), a [title], a hint text and an OK button
     * labelled [textOk] that runs [onOkClick] with the popup and closes it.
     */
    fun createDialog(
        context: Context,
        textInputHint: String?,
        onOkClick: (Any?) -> Unit,
        title: Int,
        textOk: Int,
        deviceId: Int,
    ): PopupBase {
        val popup = PopupBase(context)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER_HORIZONTAL
        content.addView(ImageView(context).apply { setImageResource(deviceId) })
        content.addView(TextView(context).apply { setText(title) })
        content.addView(TextView(context).apply { text = textInputHint })
        content.addView(Button(context).apply {
            setText(textOk)
            setOnClickListener {
                onOkClick(popup)
                popup.close()
            }
        })
        popup.addView(content)
        return popup
    }
}
