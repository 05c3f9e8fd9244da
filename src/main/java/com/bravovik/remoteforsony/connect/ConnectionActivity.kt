package com.bravovik.remoteforsony.connect

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.connect.ActivityCreationExtrasProvider
import app.connect.ActivityViewModelStoreProvider
import app.connect.ConnectionClickListener
import app.connect.ConnectionState
import app.connect.ConnectionViewModel
import app.connect.ViewModelFactoryProvider
import app.connection.state.AddressChangedEffect
import app.dialog.PopupBase
import app.observers.StatusObserver
import app.remote.sony.RemoteViewModel
import app.status.StatusDialog
import com.bravovik.remoteforsony.R
import databinding.ActivityConnectionBinding
import session.ConnectionSession
import wakeup.WakeableDeviceState

/**
 * The connection screen: connects the device handed over in ConnectionSession.pendingDevice and
 * shows the attempt (progress, failure page with retry, the connected animation), then opens the
 * remote screen.
 */
class ConnectionActivity : AppCompatActivity() {

    val viewModel: ConnectionViewModel by ViewModelLazy(
        ConnectionViewModel::class,
        ActivityViewModelStoreProvider(this, 0),
        {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>) = ViewModelFactoryProvider(this@ConnectionActivity)() as T
            }
        },
        ActivityCreationExtrasProvider(this, 0),
    )

    lateinit var binding: ActivityConnectionBinding

    /** Renders the view model's effects on this screen. */
    @JvmField
    val eventObserver = StatusObserver(this, 2)

    /** The popup shown over this screen, if any. */
    var popup: PopupBase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.connectBtn.setOnClickListener(ConnectionClickListener(this, 1))
        binding.retryBtn.setOnClickListener(ConnectionClickListener(this, 0))
        binding.backBtn.setOnClickListener(ConnectionClickListener(this, 2))

        val vm = viewModel
        if (vm.device == null) {
            val device = ConnectionSession.pendingDevice
            vm.device = device
            vm.deviceDiscovered = intent.getBooleanExtra("is_device_discovered", false)
            vm.deviceState = WakeableDeviceState(RemoteViewModel())
            binding.deviceNameText.text = device?.name
        }
        vm.searchState.observe(this, eventObserver)
        if (savedInstanceState == null) performConnect()
    }

    /** Starts a connection attempt. */
    fun performConnect() {
        viewModel.handleState(ConnectionState.PrepareToConnect)
    }

    /**
     * Shows [status] under the icon and moves the ring to [progress] percent when given. While the
     * TV is being connected the status dialog shows it too, with its stop; at other times it closes.
     */
    fun setStatus(status: String, progress: Float?) {
        binding.statusTv.text = status
        if (progress != null) binding.progressRing.setProgressWithAnimation(progress * 100f, 300L)
        val dialog = popup as? StatusDialog
        if (viewModel.connectionState != ConnectionState.Connect) {
            dialog?.dismiss(true)
        } else if (dialog?.isShowing == true) {
            dialog.binding.messageTV.text = status
        } else {
            popup = StatusDialog(this, viewModel.deviceState!!.adapter, status).also { it.show(binding.rootLayout) }
        }
    }

    /** Tells the user the device answered at a new address. */
    fun showNotice(notice: AddressChangedEffect) {
        binding.subtitleText.text = notice.device.ip + " " + getString(R.string.connection_address_changed)
    }
}
