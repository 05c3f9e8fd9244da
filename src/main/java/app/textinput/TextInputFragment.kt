/*
 * The binding is inflated in onCreateView and wired in onViewCreated. Each edit sends the field's
 * whole current text, not just the change, to the action handler found for this fragment.
 */
package app.textinput

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.buttons.ButtonType
import app.command.TextCommand
import app.connection.state.ViewActionLambda
import databinding.TextInputBinding
import remote.findActionHandler

/**
 * The text input screen: what is typed goes to the TV's text field as a TextCommand; its key
 * buttons send the key of their tag while the field holds text (ViewActionLambda 17).
 */
class TextInputFragment : Fragment() {
    /**
     * Null until onCreateView has run.
     */
    var binding: TextInputBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TextInputBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a binding, nothing is wired.
        val binding = binding ?: return
        // Both buttons share one handler; which key it sends depends on the clicked view.
        val keyClick = ViewActionLambda(this, 17)
        binding.enterButton.setOnClickListener { keyClick(it) }
        binding.backButton.setOnClickListener { keyClick(it) }
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val command = TextCommand()
                // Kotlin's toString on a null Editable gives the text "null".
                command.text = s.toString()
                // When no handler is found, the edit is dropped without notice.
                findActionHandler(this@TextInputFragment)?.sendCommand(command, ButtonType.NORMAL_BUTTON, null)
            }
        })
    }
}
