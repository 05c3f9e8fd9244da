package title

import android.view.View
import app.tasks2.ActionRunnable
import databinding.ViewTitleSwitcherBinding

/**
 * Swaps a title for the next one: the new text waits in nextTitleTV while the old one fades.
 */
class TitleSwitcher(@JvmField val binding: ViewTitleSwitcherBinding) {
    fun switchTo(title: CharSequence) {
        binding.container.isClickable = false
        binding.nextTitleTV.text = title
        binding.titleTV.animate().alpha(0f).setDuration(150L).withEndAction(ActionRunnable(this, 20)).start()
    }
}
