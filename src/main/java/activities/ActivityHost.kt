package activities

import android.view.ViewGroup
import app.dialog.PopupBase

/** A screen that shows its dialogs in a layout of its own. */
interface ActivityHost {
    /** The layout that dialogs are shown in. */
    fun getRootLayout(): ViewGroup?

    companion object {
        /** The dialog [host] shows now, if any. */
        @JvmStatic
        fun currentDialog(host: ActivityHost): PopupBase? {
            val root = host.getRootLayout() ?: return null
            return (root.childCount - 1 downTo 0).map { root.getChildAt(it) }.firstOrNull { it is PopupBase } as PopupBase?
        }
    }
}
