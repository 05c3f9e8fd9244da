package main

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import analytics.Analytics
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.buttons.ButtonType
import app.cast.handlers.initAdapters
import app.command.ActivityActionHost
import app.command.KeyCommand
import app.command.KeyCommandSender
import app.textinput.TextInputFragment
import app.remote.sony.RemoteViewModel
import apps.AppsFragment
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.onlinecontainer.features.touchpad.TouchPadFragment
import com.google.firebase.analytics.FirebaseAnalytics
import connection.VoiceConnectionProvider
import hosts.AnalyticsHost
import handlers.PowerHandler
import keyboard.KeyboardInputFragment
import kotlinx.coroutines.launch
import remote.RemoteController
import voicecontrol.VoiceController
import widgets.VoiceButton
import android.widget.RelativeLayout
import app.command.ActionCommand

/**
 * The commands screen of the connected TV: keyboard, text, touch pad, apps and inputs pages, the
 * app picker, power, wake-up and the voice button. It is the host whose controller the screens'
 * commands go to.
 */
class MainActivity : FragmentActivity(), ActivityActionHost, AnalyticsHost, screens.FeatureHost {
    override val analytics by lazy { Analytics(FirebaseAnalytics.getInstance(this)) }
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val viewModel = App.activeController as? RemoteViewModel
        viewModel?.attachContext(this, lifecycleScope)
        val voiceButton = ActivityCompat.requireViewById<VoiceButton>(this, R.id.voiceButton)
        val voiceController = VoiceController(this, VoiceConnectionProvider {
            (viewModel?.connector?.connection as? VoiceConnectionProvider)?.voiceChannel()
        })
        voiceButton.controller = voiceController
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) voiceController.startListening(voiceButton)
            else Toast.makeText(this, R.string.microphone_refused, Toast.LENGTH_SHORT).show()
        }
        page(R.id.keyboardTab) { KeyboardInputFragment() }
        page(R.id.textTab) { TextInputFragment() }
        page(R.id.touchPadTab) { TouchPadFragment() }
        page(R.id.appsTab) { AppsFragment() }
        page(R.id.inputsTab) { AppsFragment().apply { arguments = Bundle().apply { putBoolean("inputs", true) } } }
        ActivityCompat.requireViewById<View>(this, R.id.appPickerButton).setOnClickListener { lifecycleScope.launch { viewModel?.initAdapters() } }
        ActivityCompat.requireViewById<View>(this, R.id.powerButton).setOnClickListener {
            KeyCommandSender(this, lifecycleScope).sendCommand(KeyCommand("general_power"), ButtonType.NORMAL_BUTTON, null)
        }
        ActivityCompat.requireViewById<View>(this, R.id.wakeButton).setOnClickListener {
            viewModel?.let { lifecycleScope.launch { PowerHandler(it).wakeUp() } }
        }
    }

    private fun page(tab: Int, create: () -> Fragment) = ActivityCompat.requireViewById<View>(this, tab).setOnClickListener {
        supportFragmentManager.beginTransaction().replace(R.id.pageContainer, create()).commitNow()
    }

    override fun getController(): RemoteController? = (App.activeController as? RemoteViewModel)?.remoteController

    override fun getContext(): Context = this

    /** The pages' key buttons send their keys through this screen's controller. */
    override fun sendCommand(command: ActionCommand, type: ButtonType, extra: Any?) {
        KeyCommandSender(this, lifecycleScope).sendCommand(command, type, null)
    }

    /** The pages lay out no remote buttons. */
    override fun remoteActivityDidLoaded(container: RelativeLayout) {}
}
