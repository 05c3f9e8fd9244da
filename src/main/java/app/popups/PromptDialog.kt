/*
 * Reduces the shared alert layout to a message from a string resource and an OK button, with the
 * icon, title and cancel button hidden.
 */
package app.popups

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.connection.state.ViewActionLambda
import app.databinding.DialogAlertBinding
import app.dialog.PopupBase

/**
 * A short prompt with a close button.
 */
class PromptDialog(context: Context, message: Int) : PopupBase(context) {
    val binding = DialogAlertBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.iconIV.visibility = View.GONE
        binding.titleTV.visibility = View.GONE
        binding.cancelBtn.visibility = View.GONE
        binding.messageTV.setText(message)
        binding.actionBtn.setText(android.R.string.ok)
        // OK runs the action lambda bound to this dialog.
        val close = ViewActionLambda(this, 4)
        binding.actionBtn.setOnClickListener { close.invoke(it) }
    }
}
