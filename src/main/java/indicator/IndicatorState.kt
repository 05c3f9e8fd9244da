package indicator

import com.bravovik.remoteforsony.R

/** The states of the smart remote's connection indicator. */
enum class IndicatorState(val textRes: Int, val colorRes: Int) {
    CONNECTING(R.string.indicator_connecting, R.color.indicator_connecting),
    CONNECTED(R.string.indicator_connected, R.color.indicator_connected),
    FAILED(R.string.indicator_failed, R.color.indicator_failed),
}
