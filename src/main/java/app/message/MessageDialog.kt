package app.message

import android.content.Context
import android.view.LayoutInflater
import app.databinding.DialogMessageBinding
import app.dialog.PopupBase

/**
 * A popup with a message, an icon and an OK button; OK runs [userOnBtnClick], else closes it.
 */
class MessageDialog(context: Context) : PopupBase(context) {
    val binding: Any = DialogMessageBinding.inflate(LayoutInflater.from(context), this, true)

    var userOnBtnClick: ((MessageDialog) -> Unit)? = null

    init {
        (binding as DialogMessageBinding).okButton.setOnClickListener {
            val onClick = userOnBtnClick
            if (onClick != null) onClick(this) else close()
        }
    }
}
