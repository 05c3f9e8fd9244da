/*
 * A PopupBase holding an alert layout cut down to its message and one button labelled done. The
 * button's clicks go to a ViewActionLambda made with this dialog.
 */
package app.editing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.connection.state.ViewActionLambda
import app.databinding.DialogAlertBinding
import app.dialog.PopupBase
import com.bravovik.remoteforsony.R

/**
 * Tells that something is done; its button runs [userOnDoneClick], then closes it.
 */
class DoneDialog(context: Context, message: Int) : PopupBase(context) {
    /**
     * The alert layout is inflated into the popup itself and becomes its content.
     */
    val binding = DialogAlertBinding.inflate(LayoutInflater.from(context), this, true)
    var userOnDoneClick: ((DoneDialog) -> Unit)? = null

    init {
        binding.iconIV.visibility = View.GONE
        binding.titleTV.visibility = View.GONE
        // After this only the message and the action button stay visible.
        binding.cancelBtn.visibility = View.GONE
        binding.messageTV.setText(message)
        binding.actionBtn.setText(R.string.done)
        val done = ViewActionLambda(this, 6)
        binding.actionBtn.setOnClickListener { done.invoke(it) }
    }
}
