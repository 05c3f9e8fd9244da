package app.alerts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.DialogAlertBinding
import app.dialog.PopupBase

/**
 * An alert with a message, an action button and a cancel button. The action closes the alert,
 * then runs [userOnActionClick].
 */
class ActionAlert(context: Context, message: Int, action: Int) : PopupBase(context) {
    val binding = DialogAlertBinding.inflate(LayoutInflater.from(context), this, true)
    var userOnActionClick: ((ActionAlert) -> Unit)? = null

    init {
        binding.iconIV.visibility = View.GONE
        binding.titleTV.visibility = View.GONE
        binding.messageTV.setText(message)
        binding.actionBtn.setText(action)
        binding.cancelBtn.setText(android.R.string.cancel)
        binding.actionBtn.setOnClickListener {
            close()
            userOnActionClick?.invoke(this)
        }
        binding.cancelBtn.setOnClickListener { close() }
    }
}
