package app.session

import com.bravovik.remoteforsony.R

/**
 * How the app drives the TV: SMART over the network, INPUT as the TV's input remote.
 */
enum class SessionState(@JvmField val titleRes: Int, @JvmField val infoRes: Int) {
    SMART(R.string.session_smart, R.string.session_smart_info),
    INPUT(R.string.session_input, R.string.session_input_info),
}
