package touch

/**
 * A swipe or scroll direction on the touch pad, with the TV key it moves by.
 */
enum class TouchDirection(val key: String) {
    UP("navigation_up"),
    DOWN("navigation_down"),
    LEFT("navigation_left"),
    RIGHT("navigation_right")
}
