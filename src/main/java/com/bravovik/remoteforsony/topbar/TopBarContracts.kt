package com.bravovik.remoteforsony.topbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.MenuItemBinding
import databinding.TopBarBinding
import topbar.MenuKind

/** A view that carries the top bar. */
interface TopBarContainer {
    val binding: TopBarBinding
    fun getTopBarView(): TopBarView
}

/** The screen the top bar reports to; the host activity (mainscreen.ActivityHost) implements it. */
interface TopBarCallback

/** Told when the bar's done button is tapped in actions mode. */
interface TopBarActionListener {
    fun onActionClicked()
}

/** A tap on a menu title: kind 0 opens (or closes) the features menu, kind 1 the actions menu. */
class TopBarButtonListener(private val topBar: TopBarView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        topBar.setFloatingRecycleViewVisible(if (kind == 0) MenuKind.FEATURES else MenuKind.ACTIONS)
    }
}

/** Makes the rows of the top bar's menus. */
object TopBarItemProvider {
    fun createRow(parent: ViewGroup): MenuItemBinding =
        MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
