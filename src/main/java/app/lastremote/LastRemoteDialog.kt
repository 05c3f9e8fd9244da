/*
 * A one-button popup on the shared alert layout that names the last remote. The icon and cancel
 * button are hidden, and the message is filled in only when the view attaches to a window, so
 * callback must be set before the dialog is shown.
 */
package app.lastremote

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.connection.state.ViewActionLambda
import app.databinding.DialogAlertBinding
import app.dialog.PopupBase
import app.remotes.RemotesFragment
import com.bravovik.remoteforsony.R

/**
 * Names the last remote used, as the remotes screen ([callback]) found it.
 */
class LastRemoteDialog(context: Context) : PopupBase(context) {
    val binding = DialogAlertBinding.inflate(LayoutInflater.from(context), this, true)
    var callback: Any? = null

    init {
        binding.iconIV.visibility = View.GONE
        binding.cancelBtn.visibility = View.GONE
        binding.titleTV.setText(R.string.last_remote_title)
        binding.actionBtn.setText(android.R.string.ok)
        val ok = ViewActionLambda(this, 7)
        binding.actionBtn.setOnClickListener { ok.invoke(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // callback is untyped. Only a RemotesFragment with a non-null lastRemoteName gives a name.
        // Null, any other object or a null name shows the last_remote_none text.
        val name = (callback as? RemotesFragment)?.lastRemoteName
        if (name != null) binding.messageTV.text = name else binding.messageTV.setText(R.string.last_remote_none)
    }
}
