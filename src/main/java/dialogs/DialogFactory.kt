package dialogs

import android.app.Activity
import app.dialog.PopupBase
import app.popups.NoticeDialog

/**
 * Builds the app's notices.
 */
object DialogFactory {
    /** A notice with [title], [message], [icon] and one [button]; [onButton] runs once it is gone. */
    @JvmStatic
    fun createDialog(activity: Activity, title: Int, message: Int?, icon: Int?, button: Int?, onButton: ((Any?) -> Any?)?): PopupBase =
        NoticeDialog(activity, title, message, icon, button, onButton)
}
