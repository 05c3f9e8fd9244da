/*
 * A full-screen child screen holding the cursor keyboard, whose help button runs the action bound
 * to this fragment. binding is set in onCreateView and cleared in onDestroyView. Code that reaches
 * it through the fragment, as PresentationAction does, must allow for null.
 */
package app.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.connection.state.ViewActionLambda
import app.databinding.FragmentCursorKeyboardBinding
import host.ChildScreen

/**
 * The cursor keyboard; its help button opens the six-page presentation of its keys.
 */
class CursorKeyboardFragment : Fragment(), ChildScreen {
    var binding: FragmentCursorKeyboardBinding? = null
    /**
     * Created with the fragment, so it outlives each view the fragment inflates.
     */
    val cursorKeyboardModeAdapter = CursorKeyboardModeAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCursorKeyboardBinding.inflate(inflater, container, false)
        this.binding = binding
        val showHelp = ViewActionLambda(this, 29)
        binding.helpBtn.setOnClickListener { showHelp.invoke(it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun isFullScreen() = true
}
