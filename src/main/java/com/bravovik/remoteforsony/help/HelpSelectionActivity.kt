package com.bravovik.remoteforsony.help

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bravovik.remoteforsony.R

/** The help screen the smart remote opens; it tells whether a TV is connected. */
class HelpSelectionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val connected = intent.getBooleanExtra("is_device_connected", false)
        setContentView(TextView(this).apply {
            setPadding(48, 48, 48, 48)
            setText(if (connected) R.string.help_connected else R.string.help_not_connected)
        })
    }
}
