package keyboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.remote.sony.DispatchLambda
import app.remote.sony.RemoteViewModel
import app.tasks.TaskRunnable
import com.bravovik.remoteforsony.App
import databinding.KeyboardInputBinding

/**
 * The keyboard input screen: the field opens with the keyboard (TaskRunnable 17); the send action
 * types the text on the TV (DispatchLambda TEXT_ENTERED), an empty one ends the text session.
 */
class KeyboardInputFragment : Fragment() {
    var binding: ViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = KeyboardInputBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val inputET = (binding as KeyboardInputBinding).inputET
        view.post(TaskRunnable(17, this, Runnable { inputET.requestFocus() }))
        inputET.setOnEditorActionListener { field, _, _ ->
            (App.activeController as? RemoteViewModel)?.let {
                DispatchLambda(it, DispatchLambda.TEXT_ENTERED).invoke(null, field.text.toString())
            }
            field.text = null
            true
        }
    }
}
