/*
 * Holds a TV remote's state and passes connection work to one TvConnector, which is created
 * active. Connection callbacks from the listener interface go straight on to the connector.
 * Connect, disconnect, view creation and online checks act on the connector's current connection
 * and do nothing, or return false, when there is none. The UI reads fixed action and tab lists,
 * handlers and an action controller that depends on the session's credentials.
 */
package app.remote.sony

import actions.ActionController
import actions.ActionType
import actions.ActionsProvider
import actions.KeyboardSupport
import actions.PowerSupport
import actions.TimerSupport
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.connection.state.ConnectionViewModel
import app.connection.state.InitialState
import app.connection.ConnectionListener
import app.connection.ConnectorType
import app.providers.PresentationConfigProvider
import capability.MicContainerAdapter
import apps.AppsHandler
import auth.PinAuth
import cast.CastAdapter
import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice
import connection.DefaultConnection
import controllers.PinActionController
import devices.DeviceAdapter
import handlers.CommandHandler
import handlers.DefaultActionController
import handlers.MediaHandler
import handlers.PowerHandler
import input.InputAdapter
import media.MediaAdapter
import remote.RemoteAdapter
import remote.RemoteController
import remote.TouchPadAdapter
import settings.SettingsHandler
import tabs.RemoteTab

@Suppress("SameParameterValue")
class RemoteViewModel : ConnectionViewModel(), InputAdapter, RemoteAdapter, ConnectionListener, CastAdapter,
    MicContainerAdapter, PresentationConfigProvider,
    ActionsProvider, KeyboardSupport, MediaAdapter, TouchPadAdapter, PowerSupport, DeviceAdapter, TimerSupport {

	init {
		// State starts as InitialState. Later states, such as the pairing dialog's PopDialogState,
		// are posted onto this same LiveData.
		state = MutableLiveData(InitialState.INSTANCE)
	}

	/**
	 * The screens' command link to this TV: one for all of them, so the renderer its discovery
	 * finds is the one every screen casts to.
	 */
	val remoteController by lazy { RemoteController(this) }

	/**
	 * It is active from construction; disconnect clears the flag before failing any pending
	 * connect.
	 */
	val connector = TvConnector().apply { active = true }

	override fun appsHandler() : AppsHandler {
		return appHandler
	}

    /**
     * 90,000 ms, that is, 90 seconds.
     */
    val timeout = 90_000L

    private val keyboardHandler = CommandHandler(this)
    private val appHandler = AppsHandler(this, 1)
    private val powerHandler = PowerHandler(this)
    private val mediaHandler = MediaHandler(this)
	/**
	 * Unlike the other handlers, this one is built empty and gets the view model assigned
	 * afterwards. It is the object returned as the SettingsHandler.
	 */
	private val settingsHandler = CommandHandler().apply { viewModel = this@RemoteViewModel }
	private val castHandler = CommandHandler(this)
	private val remoteHandler = CommandHandler(this)

	override fun settingsHandler(): SettingsHandler {
		return settingsHandler
	}

	/**
	 * A new list is returned on each call, so callers may sort or change it. The COMPARE_ACTIONS
	 * comparator puts POWER last.
	 */
	override fun getCurrentActions(): ArrayList<ActionType> {
		return arrayListOf(ActionType.KEYBOARD,
			ActionType.POWER,
			ActionType.SETTINGS,
			ActionType.INPUT,
			ActionType.TIMER)
	}

	override fun getRemoteActions(): ArrayList<RemoteTab> {
		return arrayListOf(
			RemoteTab.REMOTE,
			RemoteTab.TOUCH_PAD,
			RemoteTab.MEDIA,
			RemoteTab.APPS,
			RemoteTab.CAST
		)
	}

    /**
     * The adapter handed out is this view model itself.
     */
    override fun getAdapter(): Any {
        return this
    }

    /** The connection's outcome goes to the connector, whose pending connect job it completes. */
    override fun connectSuccess(type: ConnectorType) = connector.connectSuccess(type)

    override fun connectFail(exception: Exception) = connector.connectFail(exception)

    override fun disconnected(exception: Exception) = connector.disconnected(exception)

    /** No favorite or recent items are kept for a TV connection. */
    override fun getFavoriteItems(): ArrayList<*> = ArrayList<Any>()

    override fun getRecentItems(): ArrayList<*> = ArrayList<Any>()

    /** The cursor-keyboard presentation's variants show the same pages, so every TV gets the first. */
    override fun presentationConfig() = PresentationConfigProvider.Config(0)

    override suspend fun connect() {
        connector.connection?.start()
    }

	override suspend fun disconnect() {
		connector.active = false
		// The pending connect job fails with "User stopped", so anything waiting on it ends
		// instead of waiting. The order matters: the connector is marked inactive before this
		// happens.
		connector.connectJob?.completeExceptionally(Exception("User stopped"))
		connector.connection?.onDisconnect()
	}

	override suspend fun createView(context: Context, propertyId: String, handler: (Any?) -> Any?) {
		// Each value the connector reports for the property is passed on to the caller's handler.
		connector.getProperty(context, propertyId) { handler(it) }
	}

	fun createController(): ActionController {
		// The PIN controller is used only when the connection is a DefaultConnection whose session
		// holds PinAuth credentials; a null or other connection gets the default controller.
		val connection = connector.connection as? DefaultConnection
		if (connection != null && connection.session.credentials is PinAuth) {
			return PinActionController(this)
		}
		return DefaultActionController(this)
	}

	suspend fun isDeviceOnline(device: ContactableDevice): Boolean {
		// Without a connection, the device counts as offline and is not probed.
		val connection = connector.connection ?: return false
		return connection.isResponding(device.ip)
	}

}
