package com.bravovik.remoteforsony.onlinecontainer.features.touchpad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.bravovik.remoteforsony.R
import screens.RemoteControlScreen

/**
 * The touch pad screen: its surface sends what it is touched with through this screen's host.
 */
class TouchPadFragment : Fragment(), RemoteControlScreen {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_touch_pad, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<TouchPadSurfaceView>(view, R.id.touchPad).touchPadListener = this
    }

    /** The touch pad shows no popup of its own. */
    override fun findPopup(): View? = null
}
