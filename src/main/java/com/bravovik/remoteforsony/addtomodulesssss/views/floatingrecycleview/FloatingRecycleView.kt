package com.bravovik.remoteforsony.addtomodulesssss.views.floatingrecycleview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The floating drop-down list the top bar fills with its menus. It lies over the host screen,
 * hidden until a menu opens (helpers.animateIn / animateOut).
 */
class FloatingRecycleView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
