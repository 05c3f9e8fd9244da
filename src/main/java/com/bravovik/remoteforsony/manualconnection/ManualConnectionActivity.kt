package com.bravovik.remoteforsony.manualconnection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.connection.state.ViewActionLambda
import bundles.ManualConnectionBundle
import databinding.ActivityManualConnectionBinding

/**
 * Manual connection: the user types the TV's IP address and connects to it; the requirement
 * messages of the bundle it is opened with show above the field.
 */
class ManualConnectionActivity : AppCompatActivity() {
    lateinit var binding: ActivityManualConnectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManualConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.connectButton.setOnClickListener(ViewActionLambda(this, 20))
        val bundle = intent.getSerializableExtra("manual_connection_bundle") as ManualConnectionBundle?
        binding.messagesText.text = bundle?.messages?.joinToString("\n") { getString(it) }
    }
}
