package main

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import analytics.Analytics
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.R
import com.google.firebase.analytics.FirebaseAnalytics
import connection.VoiceConnectionProvider
import dialogs.ClosableDialog
import hosts.AnalyticsHost
import handlers.PowerHandler
import kotlinx.coroutines.launch
import mainscreen.ActivityHost
import remote.RemoteController
import voicecontrol.VoiceController
import widgets.VoiceButton
import app.command.ActionCommand

/**
 * The connected TV's host (the remote host is one): it attaches itself to the TV's view model, so
 * commands and the TV's dialogs run in its scope once the connection screen has finished. Its
 * command strip holds the text page, the app picker, wake-up and the voice button; pages open in
 * panels over the screen. The screens' commands go to its controller.
 */
abstract class MainActivity : ActivityHost(), ActivityActionHost, AnalyticsHost, screens.FeatureHost {
    override val analytics by lazy { Analytics(FirebaseAnalytics.getInstance(this)) }
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    lateinit var voiceButton: VoiceButton
        private set
    private lateinit var voiceController: VoiceController

    /** The page shown in the open panel, if any. */
    private var panelPage: Fragment? = null

    val remoteController: RemoteController?
        get() = (App.activeController as? RemoteViewModel)?.remoteController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = App.activeController as? RemoteViewModel
        viewModel?.attachContext(this, lifecycleScope)
        voiceButton = ActivityCompat.requireViewById(this, R.id.voiceButton)
        voiceController = VoiceController(this, VoiceConnectionProvider {
            (viewModel?.connector?.connection as? VoiceConnectionProvider)?.voiceChannel()
        })
        voiceButton.controller = voiceController
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) voiceController.startListening(voiceButton)
            else Toast.makeText(this, R.string.microphone_refused, Toast.LENGTH_SHORT).show()
        }
        ActivityCompat.requireViewById<View>(this, R.id.textTab).setOnClickListener {
            showPanel(getString(R.string.page_text), TextInputFragment())
        }
        ActivityCompat.requireViewById<View>(this, R.id.appPickerButton).setOnClickListener { lifecycleScope.launch { viewModel?.initAdapters() } }
        ActivityCompat.requireViewById<View>(this, R.id.wakeButton).setOnClickListener {
            viewModel?.let { lifecycleScope.launch { PowerHandler(it).wakeUp() } }
        }
    }

    /** Stops the voice recording, if one runs. */
    fun stopListening() {
        voiceController.recorder?.stop()
    }

    /** Sends [key] (the TV's key name) through this screen's controller. */
    fun sendKey(key: String) = sendCommand(KeyCommand(key), ButtonType.NORMAL_BUTTON, null)

    /**
     * Shows a panel titled [title] over the screen, holding [page] or [control] if given; a tap on
     * the panel outside their controls closes it.
     */
    fun showPanel(title: CharSequence, page: Fragment?, control: View? = null) {
        val root = getRootLayout() ?: return
        val panel = ClosableDialog(this)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; id = View.generateViewId() }
        content.addView(TextView(this).apply { text = title })
        control?.let(content::addView)
        panel.addView(content)
        panel.dismissOnTap = true
        panel.show(root)
        val transaction = supportFragmentManager.beginTransaction()
        panelPage?.let { transaction.remove(it) }
        page?.let { transaction.add(content.id, it) }
        transaction.commitNow()
        panelPage = page
    }

    override fun getController(): RemoteController? = remoteController

    override fun getContext(): Context = this

    /** The pages' key buttons send their keys through this screen's controller. */
    override fun sendCommand(command: ActionCommand, type: ButtonType, extra: Any?) {
        KeyCommandSender(this, lifecycleScope).sendCommand(command, type, null)
    }
}
