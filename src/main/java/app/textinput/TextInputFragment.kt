package app.textinput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.connection.state.ViewActionLambda
import app.databinding.FragmentTextInputBinding
import host.ChildScreen

/**
 * Text typed for the TV, with key buttons (their tags name the keys) that act on it.
 */
class TextInputFragment : Fragment(), ChildScreen {
    var binding: FragmentTextInputBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTextInputBinding.inflate(inflater, container, false)
        this.binding = binding
        val sendKey = ViewActionLambda(this, 17)
        binding.enterBtn.setOnClickListener { sendKey.invoke(it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun isFullScreen() = false
}
