package app.modeselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.connection.state.ViewActionLambda
import databinding.FragmentModeSelectBinding

/**
 * Picks the mode the app starts in; SMART goes on to the remote select screen.
 */
class ModeSelectFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentModeSelectBinding.inflate(inflater, container, false)
        val chooseSmart = ViewActionLambda(this, 19)
        binding.smartBtn.setOnClickListener { chooseSmart.invoke(it) }
        return binding.root
    }
}
