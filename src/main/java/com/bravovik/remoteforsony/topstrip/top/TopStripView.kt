package com.bravovik.remoteforsony.topstrip.top

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.TopStripBinding

/**
 * The top strip: a row of strip items in a rounded container.
 */
class TopStripView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = TopStripBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
}
