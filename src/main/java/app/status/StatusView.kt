/*
 * Shows one of three connection states as its text. show stores the state and sets its text, and
 * stateOf gives static access to the stored state. Taps go to ViewActionLambda with code 3.
 */
package app.status

import android.content.Context
import android.widget.TextView
import app.connection.state.ViewActionLambda
import com.bravovik.remoteforsony.R

/**
 * The smart remote's connection status; a tap does what the state calls for.
 */
class StatusView(context: Context) : TextView(context) {
    enum class State(@JvmField val textRes: Int) {
        CONNECTED(R.string.status_connected),
        DISCONNECTED(R.string.status_disconnected),
        NO_DEVICE(R.string.status_no_device),
    }

    var callback: Any? = null
    /**
     * Starts as NO_DEVICE, the same state init shows.
     */
    private var state = State.NO_DEVICE

    init {
        // setPadding takes pixels, so the padding's size on screen varies with density.
        setPadding(24, 24, 24, 24)
        show(State.NO_DEVICE)
        val onTap = ViewActionLambda(this, 3)
        setOnClickListener { onTap.invoke(it) }
    }

    fun show(state: State) {
        this.state = state
        setText(state.textRes)
    }

    companion object {
        @JvmStatic
        fun stateOf(view: StatusView): State = view.state
    }
}
