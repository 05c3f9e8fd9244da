package com.bravovik.remoteforsony.instructionsnew

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.common.FadesAndStorage
import app.control.KeyCode
import app.remote.touch.SwitchTouchListener
import app.tasks.TaskRunnable
import app.tasks2.ActionRunnable
import com.bravovik.remoteforsony.App
import com.google.android.gms.ads.AdView
import databinding.ActivityInstructionsBinding
import kotlinx.coroutines.launch

/**
 * How to use the remote, with a D-pad that works: pressing lights the nearest arrow, releasing
 * sends its key to the TV.
 */
class InstructionsActivityNew : BaseActivity() {
    lateinit var binding: ActivityInstructionsBinding
    var bannerView: AdView? = null

    /** Tags of the arrows shown as pressed. */
    val pausedImages = ArrayList<String>()

    /** The D-pad's centre, which splits it into the four arrows' quadrants. */
    var centerX = 0f
    var centerY = 0f

    /** The arrow last pressed. */
    var pressedView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindBackButton(binding.backBtn)
        binding.contentLayout.setOnTouchListener(SwitchTouchListener(this, 5))
        binding.contentLayout.post(ActionRunnable(this, 15))
        binding.adsContainer.post(TaskRunnable(22, this, BANNER_ID))
    }

    /** Lights [arrow] until it is released. */
    fun pressArrow(arrow: View) {
        pressedView = arrow
        pausedImages.add(arrow.tag as String)
        FadesAndStorage.fadeIn(arrow, 0L, TaskRunnable(21, this, arrow), 12)
    }

    fun sendArrowKey(key: KeyCode) {
        lifecycleScope.launch { App.keyController?.sendKey(key) }
    }

    companion object {
        const val BANNER_ID = "instructions_banner"
    }
}
