package topbar

/** The two menus of the top bar; code tags the floating list with the menu it shows. */
enum class MenuKind(val code: Int) {
    FEATURES(0),
    ACTIONS(1)
}

/** One row of a top bar menu: value is the feature's label id or the capability's description. */
class TopBarMenuItem(val kind: MenuKind, val label: String, val value: Any, val icon: Int?)
