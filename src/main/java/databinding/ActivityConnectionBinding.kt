/*
 * Wraps the inflated activity_connection layout and looks up its child views once, when the
 * binding is built. The connection screen reaches the flipper, texts, icons, progress ring and
 * buttons through these fields. root returns the same ConstraintLayout it was given.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.remoteforsony.R
import com.mikhaellopez.circularprogressbar.CircularProgressBar

/** View binding of layout activity_connection. */
class ActivityConnectionBinding(@JvmField val rootLayout: ConstraintLayout) : ViewBinding {
    /**
     * Each lookup runs at construction, in declaration order. A missing id stops construction with
     * a NullPointerException from !!.
     */
    @JvmField val flipper: ViewFlipper = rootLayout.findViewById(R.id.flipper)!!
    @JvmField val statusTv: TextView = rootLayout.findViewById(R.id.statusTv)!!
    @JvmField val iv: AppCompatImageView = rootLayout.findViewById(R.id.iv)!!
    @JvmField val titleText: TextView = rootLayout.findViewById(R.id.titleText)!!
    @JvmField val subtitleText: TextView = rootLayout.findViewById(R.id.subtitleText)!!
    @JvmField val errorText: TextView = rootLayout.findViewById(R.id.errorText)!!
    @JvmField val progressRing: CircularProgressBar = rootLayout.findViewById(R.id.progressRing)!!
    @JvmField val deviceNameText: TextView = rootLayout.findViewById(R.id.deviceNameText)!!
    @JvmField val ringIV: AppCompatImageView = rootLayout.findViewById(R.id.ringIV)!!
    @JvmField val connectBtn: Button = rootLayout.findViewById(R.id.connectBtn)!!
    @JvmField val retryBtn: Button = rootLayout.findViewById(R.id.retryBtn)!!
    @JvmField val backBtn: Button = rootLayout.findViewById(R.id.backBtn)!!

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityConnectionBinding(view as ConstraintLayout)

        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_connection, null))
    }
}
