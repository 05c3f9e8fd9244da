/*
 * Shows the TV-input remote's layout. Each learn-more click builds a fresh ActionAlert, wires its
 * action button to a ViewActionLambda, and shows it over the root.
 */
package com.bravovik.remoteforsony.onlinecontainer.types.ir.input

import android.os.Bundle
import app.alerts.ActionAlert
import app.base.BaseActivity
import app.connection.state.ViewActionLambda
import com.bravovik.remoteforsony.R
import databinding.ActivityIrInputBinding

/**
 * The TV-input remote; its help alert leads to the INPUT page of "learn more".
 */
class OnlineContainerIRInputActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityIrInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.learnMoreBtn.setOnClickListener {
            val alert = ActionAlert(this, R.string.ir_input_alert, R.string.learn_more)
            // A new lambda is made for each alert, tied to this activity.
            alert.userOnActionClick = ViewActionLambda(this, 22)
            alert.show(binding.root)
        }
    }
}
