/*
 * Builds a vertical list with one clickable text row per SessionState value, in enum order, then
 * adds a "learn more" row, then marks the row of the state that SessionStateManager reports. Each
 * state row carries its state in its tag. select walks the kept rows and compares tags, so it
 * recolors only state rows.
 */
package com.bravovik.remoteforsony.viewsused

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.session.SessionState
import app.session.SessionStateManager
import app.session.ui.SessionClickHandler
import com.bravovik.remoteforsony.R

/**
 * The session selector: one row per state, the current one marked, and a "learn more" row.
 */
class SessionStateContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The settings screen that hosts the selector. */
    var callback: Any? = null

    /**
     * Holds the state rows only, in the order added. The learn-more row is left out, so select
     * never touches it.
     */
    private val rows = ArrayList<TextView>()

    init {
        orientation = VERTICAL
        // One handler, kind 1, is shared by all state rows. It is given the tapped view, whose tag
        // holds that row's state.
        val switchHandler = SessionClickHandler(this, 1)
        for (state in SessionState.values()) {
            val row = TextView(context)
            row.setText(state.titleRes)
            row.tag = state
            row.setPadding(24, 24, 24, 24)
            row.setOnClickListener { switchHandler.invoke(it) }
            addView(row)
            rows.add(row)
        }
        val learnMore = TextView(context)
        learnMore.id = R.id.sessionLearnMore
        learnMore.setText(R.string.learn_more)
        learnMore.setPadding(24, 24, 24, 24)
        val learnMoreHandler = SessionClickHandler(this, 0)
        learnMore.setOnClickListener { learnMoreHandler.invoke(it) }
        addView(learnMore)
        // Runs last, after rows is filled, so the starting mark reaches every state row.
        select(SessionStateManager.currentState())
    }

    /** Marks the row of [state] as the current one. */
    fun select(state: SessionState) {
        for (row in rows) {
            // A state that no row carries leaves every row unmarked.
            val current = row.tag == state
            row.isSelected = current
            row.setTextColor(ContextCompat.getColor(context, if (current) R.color.session_current else R.color.session_other))
        }
    }
}
