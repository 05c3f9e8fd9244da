package app.connection.state

import android.content.Context

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CoroutineScope
import app.providers.PresentationConfigProvider
import capability.MicContainerAdapter
import ui.provider.ItemProvider

/** A TV connection's view model; its TV takes voice commands, so the top bar shows the mic. */
abstract class ConnectionViewModel : ItemProvider(), MicContainerAdapter, PresentationConfigProvider {
    lateinit var state: MutableLiveData<Any>
    @JvmField var context: Context? = null
    @JvmField var scope: CoroutineScope? = null

    abstract suspend fun connect()

    abstract suspend fun disconnect()

    /**
     * Both arguments are required, and the context is printed to standard output before being
     * stored.
     */
    fun attachContext(activityContext: Context, scope: CoroutineScope) {
        println("Setting risky props: $activityContext")
        this.context = activityContext
        this.scope = scope
    }

    /** Posts [state] to the adapter's observers; callable from any thread. */
    fun updateState(state: ViewState) {
        this.state.postValue(state)
    }

    /**
     * Uses postValue, so it can be called from any thread; state must be assigned first or this
     * throws.
     */
    fun postSimulateAction(action: RemoteAction) {
        this.state.postValue(SimulateActionState(action))
    }

    /** The cursor-keyboard presentation's variants show the same pages, so every TV gets the first. */
    override fun presentationConfig() = PresentationConfigProvider.Config(0)
}
