package ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.tasks.TaskRunnable

/**
 * A fragment over a view binding; actions asked for before its view exists wait for it.
 */
abstract class BindingFragment : Fragment() {
    var binding: ViewBinding? = null
        private set
    private val waiting = ArrayList<Runnable>()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = createBinding(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ready = ArrayList(waiting)
        waiting.clear()
        ready.forEach { it.run() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Runs [action] now if the view exists, else once it does. */
    fun runWhenReady(action: Runnable) {
        if (binding != null) action.run() else waiting.add(action)
    }

    /** Like [runWhenReady], from any thread. */
    fun postWhenReady(action: Runnable) {
        Handler(Looper.getMainLooper()).post(TaskRunnable(16, this, action))
    }
}
