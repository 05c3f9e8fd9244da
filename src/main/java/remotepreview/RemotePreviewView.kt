package remotepreview

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.tasks.TaskRunnable

/**
 * The picture of the last remote used, scaled to this view's width from the stored size.
 */
class RemotePreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** The scale the stored picture was shown at; 0 before it is shown. */
    var shownScale = 0.0
        private set

    /** Shows the stored picture once this view is laid out. */
    fun showStoredRemote() {
        post(TaskRunnable(STORED_REMOTE, this, { scale: Double, bytes: ByteArray ->
            shownScale = scale
            setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }))
    }

    companion object {
        /** Any type without a branch of its own scales the stored picture. */
        private const val STORED_REMOTE = 29
    }
}
