package com.bravovik.remoteforsony.settings

import android.os.Bundle
import app.alerts.ActionAlert
import app.base.BaseActivity
import app.connection.state.ViewActionLambda
import app.session.SessionStateManager
import app.settings.SettingsMenuHandler
import com.bravovik.remoteforsony.R
import databinding.ActivitySettingsBinding

/**
 * Settings: the session selector, remove ads, and disconnecting from the TV (behind an alert).
 */
class SettingsActivity : BaseActivity() {
    lateinit var binding: ActivitySettingsBinding

    /** Which screen opened settings ("sender_tag"; 2: the top bar). */
    var senderTag = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        senderTag = intent.getIntExtra("sender_tag", 0)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindBackButton(binding.backBtn)
        binding.sessionContainer.callback = this
        SettingsMenuHandler(this).bind(binding)
        binding.disconnectTV.setOnClickListener {
            val alert = ActionAlert(this, R.string.settings_disconnect_alert, R.string.settings_disconnect)
            alert.userOnActionClick = ViewActionLambda(this, 27)
            alert.show(binding.root)
        }
    }

    /** Each time settings shows, the selector marks the stored session state. */
    override fun onResume() {
        super.onResume()
        binding.sessionContainer.select(SessionStateManager.currentState())
    }

    /** The TV was disconnected from here. */
    fun onDisconnected() {
        binding.disconnectTV.setText(R.string.settings_disconnected)
        binding.disconnectTV.isEnabled = false
    }
}
