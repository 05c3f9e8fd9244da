package app.presentation

import app.instructions.PresentationPage

/**
 * The pages and colours of the cursor-keyboard help, for the presentation that shows them.
 */
class CursorKeyboardModeAdapter {
    var listener: CursorKeyboardFragment? = null
    var accentBg = 0
    var accent = 0
    var cardContent = 0
    var items = ArrayList<PresentationPage>()
}
