/*
 * Wraps activity_manual_connection, finding its message text, address field and connect button
 * when constructed. The public constructor accepts any ViewGroup root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R

/** View binding of layout activity_manual_connection. */
class ActivityManualConnectionBinding(private val rootView: ViewGroup) : ViewBinding {
    /**
     * !! throws at construction if the id is missing under rootView.
     */
    val messagesText: TextView = rootView.findViewById(R.id.messagesText)!!
    val ipEditText: AppCompatEditText = rootView.findViewById(R.id.ipEditText)!!
    val connectButton: Button = rootView.findViewById(R.id.connectButton)!!

    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityManualConnectionBinding(view as ViewGroup)

        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_manual_connection, null))
    }
}
