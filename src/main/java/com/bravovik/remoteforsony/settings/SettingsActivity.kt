package com.bravovik.remoteforsony.settings

import android.os.Bundle
import android.widget.TextView
import base.BaseActivity
import com.bravovik.remoteforsony.R

/** The settings screen; "sender_tag" tells which screen opened it (2: the top bar). */
class SettingsActivity : BaseActivity() {
    var senderTag = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        senderTag = intent.getIntExtra("sender_tag", 0)
        setContentView(TextView(this).apply { setText(R.string.top_bar_settings) })
    }
}
