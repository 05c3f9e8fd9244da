package actions

import com.bravovik.remoteforsony.R

/**
 * The remote's actions, each with its title.
 */
enum class ActionType(val titleRes: Int) {
    KEYBOARD(R.string.action_keyboard),
    POWER(R.string.action_power),
    SETTINGS(R.string.action_settings),
    INPUT(R.string.action_input),
    TIMER(R.string.action_timer),
}
