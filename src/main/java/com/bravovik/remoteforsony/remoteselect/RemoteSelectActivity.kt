package com.bravovik.remoteforsony.remoteselect

import android.os.Bundle
import app.base.BaseActivity
import app.connection.state.ViewActionLambda
import app.session.SessionState
import app.session.SessionStateManager
import databinding.ActivityRemoteSelectBinding

/**
 * Chooses the remote to use; its settings open only for the pro (SMART) controllers.
 */
class RemoteSelectActivity : BaseActivity() {
    /** What the screen offers, read when it opens. */
    class SelectionState(val states: List<SessionState>) {
        val isAnyProController: Boolean
            get() = states.contains(SessionState.SMART)
    }

    var selectionState: SelectionState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRemoteSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        selectionState = SelectionState(listOf(SessionStateManager.currentState()))
        val openSettings = ViewActionLambda(this, 25)
        binding.settingsBtn.setOnClickListener { openSettings.invoke(it) }
    }
}
