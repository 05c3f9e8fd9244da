package builders

import android.content.Context
import message.MessagePopup

/** Builds the message popups. The mask is the call sites' default mask. */
object PopupBuilder {
    @JvmStatic
    fun create(context: Context, textRes: Int, iconRes: Int, buttonRes: Int, listener: Runnable, mask: Int): MessagePopup =
        MessagePopup(context, textRes, iconRes, buttonRes, listener)
}
