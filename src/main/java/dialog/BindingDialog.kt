package dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.dialog.PopupBase

/**
 * A popup over the view binding [create] inflates into it.
 */
open class BindingDialog(context: Context, create: (LayoutInflater, PopupBase) -> ViewBinding) : PopupBase(context) {
    val binding: ViewBinding = create(LayoutInflater.from(context), this)
}
