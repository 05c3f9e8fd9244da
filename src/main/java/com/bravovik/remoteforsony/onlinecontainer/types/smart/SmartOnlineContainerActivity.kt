package com.bravovik.remoteforsony.onlinecontainer.types.smart

import actions.ActionType
import actions.ActionsProvider
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.connection.state.ConnectionViewModel
import app.connection.state.RemoteAction
import app.control.KeyCode
import app.ircontrol.IrRemoteFragment
import app.observers.StatusObserver
import app.popup.DeviceSelectionPopup
import app.remote.RemoteControlFragment
import app.remote.sony.DispatchLambda
import app.remotes.RemotesFragment
import app.sections.RemoteSection
import app.smart.FavoritesManager
import app.smart.SmartConnector
import app.tasks2.ActionRunnable
import apps.AppsFragment
import capability.Capability
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.onlinecontainer.features.touchpad.TouchPadFragment
import com.bravovik.remoteforsony.topbar.TopBarView
import feature.Feature
import home.HomeFragment
import indicator.StatusIndicator
import keyboard.KeyboardInputFragment
import main.MainActivity
import panels.PanelType
import player.PlayerActivity
import smart.SmartOnlineViewModel
import ui.provider.ItemProvider

/**
 * The smart remote's container (also known as the remote host): it hosts the home screen and
 * shows the remote sections in it, the list of remotes first; the home's top bar reports here.
 * The features menu lists the connected TV's tabs, and the command strip its actions.
 */
class SmartOnlineContainerActivity : MainActivity() {
    lateinit var home: HomeFragment
    private val connector = SmartConnector()
    private val favorites = FavoritesManager()

    /** The buttons container of the remote screen, once it has loaded. */
    var loadedButtons: RelativeLayout? = null
        private set

    /** Whether the TV is connected. */
    class State {
        @JvmField
        var connected = false
    }

    @JvmField
    val state = State()

    /** A key pressed before the TV connected; sent once it has. */
    @JvmField
    var pendingRequest: KeyCode? = null

    private var statusIndicator: StatusIndicator? = null
    val smartViewModel by lazy { ViewModelProvider(this)[SmartOnlineViewModel::class.java] }

    /** The panel opened last, if any. */
    var openedPanel: PanelType? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host keeps the menus' floating list and the banner; the home screen carries the bar.
        binding.topBarView.visibility = View.GONE
        val frame = binding.contentContainer
        // Created again (the phone turned), the host keeps the home it had.
        home = supportFragmentManager.primaryNavigationFragment as? HomeFragment ?: HomeFragment().also {
            supportFragmentManager.beginTransaction().add(frame.id, it).setPrimaryNavigationFragment(it).commitNow()
        }
        val indicator = StatusIndicator(this)
        frame.addView(indicator, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.END))
        statusIndicator = indicator
        smartViewModel.events.observe(this, StatusObserver(this, 3))
        (App.activeController as? ConnectionViewModel)?.let { smartViewModel.follow(it.state) }
        // The TV's actions, by title with power last (DispatchLambda COMPARE_ACTIONS).
        val order = DispatchLambda(this, DispatchLambda.COMPARE_ACTIONS)
        val row = ActivityCompat.requireViewById<ViewGroup>(this, R.id.actionsRow)
        (App.activeController as? ActionsProvider)?.getCurrentActions()?.sortedWith { a, b -> order(a, b) as Int }?.forEach { action ->
            row.addView(Button(this).apply {
                setText(action.titleRes)
                setOnClickListener { onTvAction(action) }
            })
        }
    }

    /**
     * The home's view exists once the screen has started: the list of remotes goes in first, and
     * the indicator goes back on top of the home's view.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        showSection(RemoteSection.REMOTES)
        statusIndicator?.bringToFront()
        topBar()?.let {
            it.callback = this
            // The TV's tabs, then "more"; without a TV, every feature.
            val tabs = (App.activeController as? ActionsProvider)?.getRemoteActions()
            it.features = tabs?.mapTo(ArrayList()) { tab -> Feature.valueOf(tab.name) }?.apply { add(Feature.MORE) }
                ?: ArrayList(Feature.values().asList())
            it.capabilities = ArrayList(Capability.values().asList())
            (App.activeController as? ItemProvider)?.let(it::setMicContainerViewBy)
        }
    }

    override fun getTopBarView() = topBar()

    /** The bar's mic starts a voice command. */
    override fun onTopBarClick(sender: Any?) = sendAction(RemoteAction.ON_START_VOICE_COMMAND_CLICK)

    /**
     * Each feature with a screen of its own opens it; cast opens the cast screen. More has nothing
     * behind it, and neither it nor cast changes what the host shows, so the title stays.
     */
    override fun onFeatureSelected(feature: Feature) {
        when (feature) {
            Feature.REMOTE -> showSection(RemoteSection.REMOTES)
            Feature.MEDIA -> showSection(RemoteSection.MEDIA)
            Feature.TOUCH_PAD -> showChild(TouchPadFragment())
            Feature.APPS -> showChild(AppsFragment())
            Feature.CAST, Feature.MORE -> {
                if (feature == Feature.CAST) startActivity(Intent(this, PlayerActivity::class.java))
                // The bar shows the picked feature's title a little later (DelayedAction 3); this
                // runs after it.
                topBar()?.let { bar ->
                    val title = bar.binding.featuresText.text
                    bar.binding.menuContainer.postDelayed({ bar.binding.featuresText.text = title }, 100L)
                }
            }
        }
    }

    /** The network and infra-red capabilities open their remotes; the others have no screen here. */
    override fun onActionSelected(action: Capability) {
        when (action) {
            Capability.NETWORK -> showSection(RemoteSection.REMOTES)
            Capability.INFRA_RED -> showChild(IrRemoteFragment())
            else -> {}
        }
    }

    /** The TV's actions: the panels open, power and settings send their keys. */
    private fun onTvAction(action: ActionType) {
        when (action) {
            ActionType.KEYBOARD -> openPanel(PanelType.KEYBOARD)
            ActionType.INPUT -> openPanel(PanelType.INPUT)
            ActionType.TIMER -> openPanel(PanelType.TIMER)
            ActionType.POWER -> sendKey(KeyCode.POWER.code())
            ActionType.SETTINGS -> sendKey(KeyCode.SETTINGS.code())
        }
    }

    fun getStatusIndicator(): StatusIndicator? = statusIndicator

    fun getContentRoot(): View? = rootLayout()

    fun isDeviceConnected() = state.connected

    /**
     * Opens [type]'s panel over the screen: the keyboard page, the TV's inputs, or the sleep timer's
     * key.
     */
    fun openPanel(type: PanelType) {
        openedPanel = type
        val page = when (type) {
            PanelType.KEYBOARD -> KeyboardInputFragment()
            PanelType.INPUT -> AppsFragment().apply { arguments = Bundle().apply { putBoolean("inputs", true) } }
            PanelType.TIMER -> null
        }
        val timerKey = if (type == PanelType.TIMER) Button(this).apply {
            setText(R.string.repeat_after_get_order)
            setOnClickListener { sendKey(TIMER_KEY) }
        } else null
        showPanel(getString(ActionType.valueOf(type.name).titleRes), page, timerKey)
    }

    /** The action the adapter asked for that the screen does not handle itself: voice start and stop. */
    fun sendAction(action: RemoteAction) {
        when (action) {
            RemoteAction.ON_START_VOICE_COMMAND_CLICK -> voiceButton.performClick()
            RemoteAction.ON_STOP_VOICE_COMMAND_CLICK -> stopListening()
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        window.decorView.post(ActionRunnable(this, 18))
    }

    fun rootLayout(): ViewGroup? = home.view as ViewGroup?

    override fun getRootLayout() = rootLayout()

    fun topBar(): TopBarView? = home.view?.findViewById<TopBarView>(R.id.topBarView)

    fun showSection(section: RemoteSection) = when (section) {
        RemoteSection.REMOTES -> showChild(RemotesFragment())
        RemoteSection.MEDIA -> showChild(RemoteControlFragment())
    }

    fun showChild(fragment: Fragment, addToBackStack: Boolean = false) = home.showChild(fragment, addToBackStack)

    fun connector() = connector

    fun getFavoritesManager() = favorites

    /** Lets the user pick another TV. */
    fun showDeviceSelection() {
        rootLayout()?.let { DeviceSelectionPopup(this).show(it) }
    }

    override fun remoteActivityDidLoaded(container: RelativeLayout) {
        loadedButtons = container
    }

    companion object {
        /** The sleep timer's key, as the TV's key labels name it. */
        const val TIMER_KEY = "general_timer"
    }
}
