/*
 * Shows the title and text of the session state passed in the intent, adds the mode selector
 * fragment on the first creation only, and posts the banner task to the ads container.
 */
package com.bravovik.remoteforsony.learnmore

import android.os.Bundle
import app.base.BaseActivity
import app.modeselect.ModeSelectFragment
import app.session.SessionState
import app.tasks.TaskRunnable
import com.google.android.gms.ads.AdView
import databinding.ActivityLearnMoreBinding

/**
 * Explains a session state (the extra "first_state") and lets the user pick the SMART mode.
 */
class LearnMoreActivityNew : BaseActivity() {
    private var binding: ActivityLearnMoreBinding? = null
    var bannerView: AdView? = null

    /**
     * Throws NullPointerException if called before onCreate has set binding.
     */
    fun requireBinding(): ActivityLearnMoreBinding = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLearnMoreBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        bindBackButton(binding.backBtn)
        // A missing extra reads as null, so SMART is used. For example, opening the screen without
        // "first_state" shows SMART's title and info.
        val state = intent.getSerializableExtra("first_state") as SessionState? ?: SessionState.SMART
        binding.titleTV.setText(state.titleRes)
        binding.contentTV.setText(state.infoRes)
        // On recreation the fragment manager restores ModeSelectFragment by itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.modeSelectContainer.id, ModeSelectFragment())
                .commit()
        }
        // Posted, so the task runs on a later pass of the main thread's queue.
        binding.adsContainer.post(TaskRunnable(23, this, BANNER_ID))
    }

    companion object {
        const val BANNER_ID = "learn_more_banner"
    }
}
