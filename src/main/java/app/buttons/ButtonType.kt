package app.buttons

/**
 * How a command was given: a plain button, a tap on the touch pad or a cast video link.
 */
enum class ButtonType {
    NORMAL_BUTTON,
    TOUCH_PAD_TAP,
    CAST_VIDEO
}
