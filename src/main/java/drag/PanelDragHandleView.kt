package drag

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.remote.touch.SwitchTouchListener

/**
 * The grip of the bank panel: dragging it moves the panel; let go low, the panel goes back.
 */
class PanelDragHandleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** From the panel's top to the grip's middle, kept under the finger while dragging. */
    var touchOffset = 0
        private set
    private var restMargin: Int? = null

    init {
        setOnTouchListener(SwitchTouchListener(this, 7))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        touchOffset = top + height / 2
        val panel = parent as? ConstraintLayout ?: return
        if (restMargin == null) restMargin = (panel.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin
    }

    /** Puts the panel back where it rested. */
    fun resetPosition() {
        val panel = parent as? ConstraintLayout ?: return
        val params = panel.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = restMargin ?: 0
        panel.layoutParams = params
    }
}
