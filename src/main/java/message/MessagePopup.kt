/*
 * Builds the popup's whole content once, in its init block: a vertical column holding the icon,
 * the message and the button in that order, centred.
 */
package message

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.PopupBase

/** A popup with an icon, a message and one button. */
class MessagePopup(context: Context, textRes: Int, iconRes: Int, buttonRes: Int, onButton: Runnable) :
    PopupBase(context) {
    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER
        column.addView(ImageView(context).apply { setImageResource(iconRes) })
        column.addView(TextView(context).apply { setText(textRes) })
        column.addView(Button(context).apply {
            setText(buttonRes)
            // The click only runs onButton; nothing here dismisses the popup.
            setOnClickListener { onButton.run() }
        })
        // The column spans the popup's width, is as tall as its content and is centred within the
        // popup.
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
