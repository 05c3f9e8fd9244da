package com.bravovik.remoteforsony.onlinecontainer.types.smart

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.connection.state.ConnectionViewModel
import app.connection.state.RemoteAction
import app.control.KeyCode
import app.observers.StatusObserver
import com.bravovik.remoteforsony.App
import dialogs.ClosableDialog
import indicator.StatusIndicator
import panels.PanelType
import remote.RemoteController
import smart.SmartOnlineViewModel
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import mainscreen.ActivityHost
import ui.provider.ItemProvider
import feature.Feature
import capability.Capability
import app.command.ActionHost
import android.content.Context
import app.remote.sony.RemoteViewModel
import apps.AppsFragment
import app.ircontrol.IrRemoteFragment
import com.bravovik.remoteforsony.onlinecontainer.features.touchpad.TouchPadFragment
import app.buttons.ButtonType
import app.command.ActionCommand
import app.command.HexKeyCommand
import app.sony.remote.SonyRemoteController
import kotlinx.coroutines.launch
import app.tasks2.ActionRunnable
import app.popup.DeviceSelectionPopup
import app.remote.RemoteControlFragment
import app.remotes.RemotesFragment
import app.sections.RemoteSection
import app.smart.FavoritesManager
import app.smart.SmartConnector
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.topbar.TopBarView
import home.HomeFragment
import screens.FeatureHost

/**
 * The smart remote's container (also known as the remote host): it hosts the home screen and
 * shows the remote sections in it, the list of remotes first; the home's top bar reports here.
 */
class SmartOnlineContainerActivity : ActivityHost(), FeatureHost, activities.ActivityHost, ActionHost {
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
    val remoteController: RemoteController?
        get() = (App.activeController as? RemoteViewModel)?.remoteController
    val smartViewModel by lazy { ViewModelProvider(this)[SmartOnlineViewModel::class.java] }

    /** The panel opened last, if any. */
    var openedPanel: PanelType? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host keeps the menus' floating list and the banner; the home screen carries the bar.
        binding.topBarView.visibility = View.GONE
        val frame = binding.contentContainer
        home = HomeFragment()
        supportFragmentManager.beginTransaction().add(frame.id, home).setPrimaryNavigationFragment(home).commitNow()
        val indicator = StatusIndicator(this)
        frame.addView(indicator, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.END))
        statusIndicator = indicator
        smartViewModel.events.observe(this, StatusObserver(this, 3))
        (App.activeController as? ConnectionViewModel)?.let { smartViewModel.follow(it.state) }
    }

    /** The home's view exists once the screen has started: the list of remotes goes in first. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        showSection(RemoteSection.REMOTES)
        topBar()?.let {
            it.callback = this
            it.features = ArrayList(Feature.values().asList())
            it.capabilities = ArrayList(Capability.values().asList())
            (App.activeController as? ItemProvider)?.let(it::setMicContainerViewBy)
        }
    }

    override fun getTopBarView() = topBar()

    /** The bar's mic starts a voice command. */
    override fun onTopBarClick(sender: Any?) = sendAction(RemoteAction.ON_START_VOICE_COMMAND_CLICK)

    /** Each feature with a screen of its own opens it; cast and more have none here. */
    override fun onFeatureSelected(feature: Feature) {
        when (feature) {
            Feature.REMOTE -> showSection(RemoteSection.REMOTES)
            Feature.MEDIA -> showSection(RemoteSection.MEDIA)
            Feature.TOUCH_PAD -> showChild(TouchPadFragment())
            Feature.APPS -> showChild(AppsFragment())
            Feature.CAST, Feature.MORE -> {}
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

    /** Commands of the touch pad and apps screens go out through the connected TV's controller. */
    override fun getController(): RemoteController? = remoteController

    override fun getContext(): Context = this

    fun getStatusIndicator(): StatusIndicator? = statusIndicator

    fun getContentRoot(): View? = rootLayout()

    fun isDeviceConnected() = state.connected

    /** Opens [type]'s panel over the screen. */
    fun openPanel(type: PanelType) {
        openedPanel = type
        val root = rootLayout() ?: return
        val panel = ClosableDialog(this)
        panel.addView(TextView(this).apply { text = type.name })
        panel.dismissOnTap = true
        panel.show(root)
    }

    /** The action the adapter asked for that the screen does not handle itself (voice start/stop). */
    var lastAction: RemoteAction? = null
        private set

    fun sendAction(action: RemoteAction) {
        lastAction = action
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

    /** Key commands go to a Sony TV by their key name; other commands and TVs have no route here. */
    override fun sendCommand(command: ActionCommand, type: ButtonType, extra: Any?) {
        val key = (command as? HexKeyCommand)?.hexKey ?: return
        val controller = App.c as? SonyRemoteController ?: return
        lifecycleScope.launch { controller.sendKey(key) { } }
    }
}
