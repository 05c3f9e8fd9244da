package panel

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tasks.TaskRunnable
import databinding.ToolPanelBinding
import kotlin.jvm.internal.Ref
import shadow.ShadowColorAnimatorListener
import ui.BindingFragment

/**
 * The tool panel: records its container's height once laid out and lets its shadow fade in.
 */
class ToolPanelFragment : BindingFragment() {
    /** The panel height read after layout. */
    var shadowTemp = 0

    /** The shadow colour while it fades in. */
    val shadowColor = Ref.IntRef()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ToolPanelBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as ToolPanelBinding
        binding.toolContainer.post(TaskRunnable(18, this, binding))
    }

    /** Fades the panel's shadow in from transparent to [color]. */
    fun fadeShadowIn(color: Int, duration: Long) {
        val panel = (binding as ToolPanelBinding?)?.toolContainer ?: return
        val animator = ValueAnimator.ofInt(0, Color.alpha(color))
        animator.duration = duration
        animator.addUpdateListener(
            ShadowColorAnimatorListener(shadowColor, arrayOf(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)), panel)
        )
        animator.start()
    }
}
