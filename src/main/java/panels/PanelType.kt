package panels

/** The panels the smart remote opens over its screen. */
enum class PanelType {
    INPUT,
    KEYBOARD,
    TIMER,
}
