package com.bravovik.remoteforsony.addtomodulesssss.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.tasks2.ActionRunnable

/**
 * A handle that triggers its listener when long-pressed, once the press is over.
 */
class DragHandleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun interface DragListener {
        fun onHandleTriggered()
    }

    var dragListener: DragListener? = null

    init {
        setOnLongClickListener {
            post(ActionRunnable(this, 4))
            true
        }
    }
}
