package dialogs

import android.content.Context
import app.dialog.PopupBase

/** A popup the remote may close by itself (the "close a popup" action). */
open class ClosableDialog(context: Context) : PopupBase(context)
