package com.bravovik.remoteforsony.topstrip.top

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.TopStripBinding
import stripview.StripCallback
import topstrip.adapter.StripAdapter
import topstrip.adapter.StripController
import topstrip.adapter.StripViewHolder

/**
 * The top strip: a row of strip items in a rounded container. A tap on a row is a tap on the
 * strip, told to [callback]; each new row is told to the recycle-view callback.
 */
class TopStripView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField
    val viewBinding = TopStripBinding.inflate(LayoutInflater.from(context), this)

    /** The same binding, under the name the strip's runnables read. */
    val binding: TopStripBinding
        get() = viewBinding

    @JvmField
    var callback: StripCallback? = null

    private var recycleViewCallback: StripController? = null

    /** The strip's rows. */
    val adapter: StripAdapter = object : StripAdapter({ _, _ -> callback?.onStripClicked() }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StripViewHolder =
            super.onCreateViewHolder(parent, viewType).also { recycleViewCallback?.onRowCreated(it) }
    }

    init {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.recyclerView.adapter = adapter
    }

    fun setCallback(callback: StripCallback?) {
        this.callback = callback
    }

    fun setRecycleViewCallback(callback: StripController?) {
        recycleViewCallback = callback
    }
}
