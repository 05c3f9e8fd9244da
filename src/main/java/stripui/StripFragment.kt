package stripui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.topstrip.top.TopStripView

/**
 * A screen with the top strip; the strip panel opens in its [Binding.container].
 */
class StripFragment : Fragment() {
    class Binding(val container: ConstraintLayout, val topStrip: TopStripView)

    var binding: Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_strip, container, false)
        binding = Binding(ViewCompat.requireViewById(view, R.id.container), ViewCompat.requireViewById(view, R.id.topStrip))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
