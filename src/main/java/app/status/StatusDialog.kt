package app.status

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.connection.state.ViewActionLambda
import app.databinding.DialogAlertBinding
import app.dialog.PopupBase

/**
 * Shows how the connection to the TV is going; its stop button ends the attempt of [viewModel].
 */
class StatusDialog(context: Context, viewModel: Any, message: CharSequence) : PopupBase(context) {
    val binding = DialogAlertBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.iconIV.visibility = View.GONE
        binding.titleTV.visibility = View.GONE
        binding.actionBtn.visibility = View.GONE
        binding.messageTV.text = message
        binding.cancelBtn.setText(android.R.string.cancel)
        val stop = ViewActionLambda(viewModel, 1)
        binding.cancelBtn.setOnClickListener {
            close()
            stop.invoke(this)
        }
    }
}
