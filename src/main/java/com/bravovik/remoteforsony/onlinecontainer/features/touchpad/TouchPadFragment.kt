package com.bravovik.remoteforsony.onlinecontainer.features.touchpad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.topbar.RemoteScreen
import app.topbar.TopBarPresenter
import app.topbar.TopStripSetupCoroutine
import bindings.ScreenBinding
import com.bravovik.remoteforsony.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screens.RemoteControlScreen
import stripshared.StripGroup
import topstrip.adapter.StripItem
import stripui.StripFragment
import tabs.RemoteTab
import tasks.TaskHost

/**
 * The touch pad screen: its surface sends what it is touched with through this screen's host. The
 * top strip above it holds the user's own items, chosen in its panel from [bank].
 */
class TouchPadFragment : RemoteScreen(), RemoteControlScreen {
    /** The top bar's presenter for this screen. */
    val presenter = TopBarPresenter().also { it.presenter = this }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_touch_pad, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<TouchPadSurfaceView>(view, R.id.touchPad).touchPadListener = this
        val strip = StripFragment().also { it.bank = bank() }
        childFragmentManager.beginTransaction().replace(R.id.stripContainer, strip).commitNow()
    }

    /** The strip panel's view is in place now: the strip is set up. */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        binding = ScreenBinding.bind(requireView())
        setUpStrip()
    }

    /** Lays out the strip's saved items by position: when the screen shows and after a choice. */
    fun setUpStrip() {
        val strip = childFragmentManager.findFragmentById(R.id.stripContainer) as StripFragment
        val setUp = TopStripSetupCoroutine(this, binding ?: return, HashMap(strip.bank), null)
        viewLifecycleOwner.lifecycleScope.launch(block = setUp as suspend CoroutineScope.() -> Unit)
    }

    /** Each time the screen shows, its presenter brings the bar and reveals the popup. */
    override fun onResume() {
        super.onResume()
        presenter.refreshBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun taskHost(): TaskHost? = view?.let { view ->
        object : TaskHost {
            override fun postTask(task: Runnable, delayMs: Long) {
                view.postDelayed(task, delayMs)
            }
        }
    }

    override fun openStripPanel() {
        (childFragmentManager.findFragmentById(R.id.stripContainer) as StripFragment?)?.openPanel()
    }

    override fun currentFeature() = RemoteTab.TOUCH_PAD

    /** The popup that tells of the strip. */
    override fun findPopup(): View? = view?.findViewById(R.id.touchPadPopup)

    companion object {
        /** The items the touch pad's strip can hold, by group. */
        fun bank() = hashMapOf(
            StripGroup(R.string.feature_remote) to arrayListOf(
                StripItem("vol_up", "Vol+"), StripItem("vol_down", "Vol-"), StripItem("mute", "Mute"),
                StripItem("home", "Home"), StripItem("back", "Back")
            ),
            StripGroup(R.string.feature_media) to arrayListOf(StripItem("play", "Play"), StripItem("pause", "Pause"))
        )
    }
}
