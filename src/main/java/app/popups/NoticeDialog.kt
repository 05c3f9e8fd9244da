/*
 * Fills the shared alert layout from resource ids. The message and icon are hidden when null, and
 * the single button reads OK when no text id is given.
 */
package app.popups

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.connection.state.ViewActionLambda
import app.databinding.DialogAlertBinding
import app.dialog.PopupBase

/**
 * A notice with title, message, icon and one button that dismisses it; [onButton] runs once the
 * notice is gone.
 */
class NoticeDialog(context: Context, title: Int, message: Int?, icon: Int?, button: Int?, onButton: ((Any?) -> Any?)?) :
    PopupBase(context) {
    val binding = DialogAlertBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.titleTV.setText(title)
        if (message != null) binding.messageTV.setText(message) else binding.messageTV.visibility = View.GONE
        if (icon != null) binding.iconIV.setImageResource(icon) else binding.iconIV.visibility = View.GONE
        binding.actionBtn.setText(button ?: android.R.string.ok)
        binding.cancelBtn.visibility = View.GONE
        // The button runs the action lambda bound to this dialog.
        val ok = ViewActionLambda(this, 5)
        binding.actionBtn.setOnClickListener { ok.invoke(it) }
        // onButton receives the dialog itself as its argument. When onButton is null, dismissal
        // runs nothing extra.
        dialogDidDismissed = Runnable { onButton?.invoke(this) }
    }
}
