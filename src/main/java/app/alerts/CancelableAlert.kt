/*
 * Builds a message-only alert from the shared alert layout by hiding its icon, title and action
 * button, so only the message and the cancel button show.
 */
package app.alerts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.connection.state.ViewActionLambda
import app.databinding.DialogAlertBinding
import app.dialog.PopupBase

/**
 * An alert with a message and a cancel button; cancelling closes it, then runs
 * [userOnCancelBtnClick].
 */
class CancelableAlert(context: Context, message: Int) : PopupBase(context) {
    val binding = DialogAlertBinding.inflate(LayoutInflater.from(context), this, true)
    var userOnCancelBtnClick: ((CancelableAlert) -> Unit)? = null

    init {
        binding.iconIV.visibility = View.GONE
        binding.titleTV.visibility = View.GONE
        binding.actionBtn.visibility = View.GONE
        binding.messageTV.setText(message)
        binding.cancelBtn.setText(android.R.string.cancel)
        // One ViewActionLambda, built from this alert and kind 8, is created here and reused for
        // every tap on the cancel button.
        val cancel = ViewActionLambda(this, 8)
        binding.cancelBtn.setOnClickListener { cancel.invoke(it) }
    }
}
