package dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.DialogAlertBinding
import app.dialog.PopupBase

/**
 * Builds the app's confirmation dialogs.
 */
object Dialogs {
    /** A question with a title and an icon: positive closes it and runs [onPositive], negative only closes it. */
    fun create(context: Context, titleRes: Int, positiveRes: Int, onPositive: () -> Unit, negativeRes: Int, iconRes: Int): PopupBase =
        object : PopupBase(context) {
            init {
                val binding = DialogAlertBinding.inflate(LayoutInflater.from(context), this, true)
                binding.titleTV.setText(titleRes)
                binding.iconIV.setImageResource(iconRes)
                binding.messageTV.visibility = View.GONE
                binding.actionBtn.setText(positiveRes)
                binding.cancelBtn.setText(negativeRes)
                binding.actionBtn.setOnClickListener {
                    close()
                    onPositive()
                }
                binding.cancelBtn.setOnClickListener { close() }
            }
        }
}
