package indicator

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat

/** The smart remote's connection indicator: a label in the colour of its state. */
class StatusIndicator(context: Context) : TextView(context) {
    var state: IndicatorState? = null
        private set

    fun setState(state: IndicatorState) {
        this.state = state
        setText(state.textRes)
        setTextColor(ContextCompat.getColor(context, state.colorRes))
    }
}
