package switches

/** The state of a switch. */
enum class SwitchState {
    On, Off, Silent
}
