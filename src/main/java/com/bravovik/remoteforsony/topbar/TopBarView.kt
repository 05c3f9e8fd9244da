/*
 * Builds the top bar from the top_bar layout and wires its containers and mic button to click and
 * touch handlers. It also drives a floating list that shows either the features or the
 * capabilities. setFloatingRecycleViewVisible fills that list in the host activity's topBarRV and
 * posts a step that reveals it. The floatingRVHandler's menuOpen flag guards each opening, and
 * getPendingState sets it back to true. setActionsVisible and setMicContainerViewBy swap which
 * controls are faded in, using the mic button's tag to remember whether it is shown, while setHide
 * slides the whole bar within its ConstraintLayout parent.
 */
package com.bravovik.remoteforsony.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravovik.remoteforsony.R
import touch.OnTouchHandler
import mainscreen.ActivityHost
import com.google.firebase.crashlytics.FirebaseCrashlytics
import feature.Feature
import capability.Capability
import capability.MicContainerAdapter
import adapters.FeatureAdapter
import app.tasks2.ActionRunnable
import app.anim.ViewTranslator
import utils.isNightMode
import databinding.TopBarBinding
import updates.FeatureRepository
import tasks.DelayedAction
import com.bravovik.remoteforsony.App
import ui.provider.ItemProvider
import topbar.ConstraintsSetReference
import topbar.MenuKind
import topbar.TopBarClickListener
import topbar.TopBarMenuAdapter
import topbar.TopBarMenuItem
import helpers.fadeIn
import helpers.fadeOut

class TopBarView : ConstraintLayout, TopBarContainer {

    var callback: TopBarCallback? = null
    var actionCallback: TopBarActionListener? = null
    var features: ArrayList<Feature>? = null
    var capabilities: ArrayList<Capability>? = null
    /**
     * Shared state for the floating list: menuOpen gates setFloatingRecycleViewVisible and starts
     * true so the first call can open the list; the constructor points the handler back at this
     * view.
     */
    internal var floatingRVHandler = TopBarMenuAdapter().apply {
        menuOpen = true
        selectionPending = true
    }

    /**
     * Inflating with this as root attaches the layout's children to this view. The property
     * initialiser runs before the constructor body, which relies on binding already being set.
     */
    override val binding: TopBarBinding = TopBarBinding.bind(View.inflate(context, R.layout.top_bar, this))
    /**
     * Kept as properties so the same handler instances are the ones attached to the settings
     * container and mic button below.
     */
    var onSettingsContainerTouch = OnTouchHandler(TopBarClickListener(this, 2))
    var onMicClick = OnTouchHandler(TopBarClickListener(this, 1))

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        floatingRVHandler.topBar = this

        binding.run {
            capabilitiesContainer.setOnClickListener(TopBarButtonListener(this@TopBarView, 0))
            actionsContainer.setOnClickListener(TopBarButtonListener(this@TopBarView, 1))
            settingsContainer.setOnTouchListener(onSettingsContainerTouch)
            doneContainer.setOnTouchListener(OnTouchHandler(TopBarClickListener(this@TopBarView, 0)))
            micBtn.setOnTouchListener(onMicClick)
            // A failing image resource only prints the exception instead of aborting construction;
            // the action icon follows the night mode setting.
            try {
                settingsIV.setImageResource(R.drawable.ic_settings)
                if (resources.isNightMode()) actionIV.setImageResource(R.drawable.ic_action_closed_night) else actionIV.setImageResource(R.drawable.ic_action_closed_day)
            } catch (e: Exception) {
                println(e)
            }

            // Both steps are posted to the views' message queues, so they run after construction
            // finishes, the second one 100 ms later.
            actionIV.post(ActionRunnable(this@TopBarView, 21))
            capabilitiesContainer.postDelayed(DelayedAction(4, this@TopBarView, null), 100)
        }
    }

    /**
     * Reveals a floating recycle view listing either the features or the capabilities
     *
     * @param pendingState = the section whose items should be listed
     */
    fun setFloatingRecycleViewVisible(pendingState : MenuKind) {
        with(floatingRVHandler) {
            // The list opens only while menuOpen is true and no tapped item resolves. Line 91
            // clears the flag, so repeated calls do nothing until the list's animation ends or
            // getPendingState sets it back to true.
            if (menuOpen && resolveTappedItem(this@TopBarView, binding) == null) {
                FirebaseCrashlytics.getInstance().log("TBFRVH: preparing to show floating rv...")
                // callback must be an ActivityHost, because its binding supplies the floating
                // topBarRV. With no callback nothing happens and menuOpen stays true.
                callback?.also { callback ->
                    val floatingRecycleView = (callback as ActivityHost).binding.topBarRV
                    floatingRecycleView.run {
                        // Clearing menuOpen here is what blocks reentry until getPendingState
                        // runs; the tag records which kind of list is showing.
                        menuOpen = false
                        tag = pendingState.code
                        // set adapter
                        val adapter = FeatureAdapter(TopBarItemProvider, floatingRecycleView)
                        // A fresh adapter and layout manager are set on every opening, so items
                        // from an earlier list never carry over.
                        setAdapter(adapter)
                        floatingRecycleView.layoutManager = LinearLayoutManager(context)
                        adapter.apply {
                            handler = (this@with)
                            spacing = binding.root.resources.getDimensionPixelSize(R.dimen.top_bar_menu_spacing)
                        }

                        // Only FEATURES and ACTIONS add items and post a reveal step; for any
                        // other kind the list stays empty and menuOpen stays false.
                        when (pendingState) {
                            MenuKind.FEATURES -> {
                                val revealCallback = ConstraintsSetReference(this@with, 0)
                                FirebaseCrashlytics.getInstance().log("TBFRVH: showing features floating rv")
                                features?.also { it ->
                                    it.forEach {
                                        val labelRes = it.labelRes
                                        val label = this@TopBarView.context.getString(labelRes)
                                        val topBarItem = TopBarMenuItem(MenuKind.FEATURES, label, labelRes, null)

                                        // hasLon is true only for the feature whose label equals
                                        // the text currently shown in featuresText.
                                        var hasLon = false
                                        binding.featuresText.also {
                                            if (it.text == label)
                                                hasLon = true
                                        }
                                        // a feature counts as updated when its stored updates count differs from the current one
                                        val lastUpdatesCount = App.prefs.getInt("${it.name}_last_updates_count", 0)
                                        // For example, a stored count of 3 with 4 updates now
                                        // gives true. The stored count defaults to 0, so a feature
                                        // that was never stored and has no updates gives false.
                                        val hasLastUpdated =
                                            FeatureRepository.getUpdates(it).size != lastUpdatesCount
                                        adapter.addItem(topBarItem, hasLon, null, hasLastUpdated)
                                    }

                                    binding.featuresExpandIV.run {
                                        TopBarMenuAdapter.toggleArrowAnimation(this)
                                    }

                                    // The reveal runs in a posted step after all items are added,
                                    // and only when features is non-null.
                                    binding.featuresText.post(
                                        PostedLayoutStep(this@run, binding, adapter, revealCallback, 5)
                                    )
                                }
                            }

                            MenuKind.ACTIONS -> {
                                val revealCallback = ConstraintsSetReference(this@with, 1)
                                FirebaseCrashlytics.getInstance().log("TBFRVH: showing capabilities floating rv...")
                                // Each capability becomes an item with its label, description and
                                // icon. The when has one icon per Capability value and no else, so
                                // adding a Capability value requires a branch here.
                                capabilities?.forEach { it ->
                                    adapter.addItem(TopBarMenuItem(MenuKind.ACTIONS, this@TopBarView.context.getString(it.labelRes), it.description,
                                        when (it) {
                                            Capability.NETWORK -> R.drawable.ic_capability_network
                                            Capability.INFRA_RED -> R.drawable.ic_capability_infra_red
                                            Capability.VISIONS -> R.drawable.ic_capability_visions
                                            Capability.HDMI -> R.drawable.ic_capability_hdmi
                                            Capability.BT -> R.drawable.ic_capability_bt
                                            Capability.MIRACAST -> R.drawable.ic_capability_miracast
                                        }), false, null, false)
                                }

                                binding.actionsContainer.post(
                                    ShowActionsMenuStep(this@run, binding, adapter, this@with, revealCallback, 2)
                                )
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    fun setHide(hide: Boolean, duration: Long, runnable: Runnable?){
        if(hide)
        {
            FirebaseCrashlytics.getInstance().log("TBV: setHide true. Animating...")
            // parent must be a ConstraintLayout or the cast throws. Hiding and showing pass the
            // same arguments except for the swapped 3 and 4, and runnable is handed on to the
            // slide.
            ViewTranslator.slide(this, 3, 4, parent as ConstraintLayout, 3, 0, duration, runnable)
        }
        else
        {
            FirebaseCrashlytics.getInstance().log("TBV: setHide false. Animating...")
            ViewTranslator.slide(this, 4, 3, parent as ConstraintLayout, 3, 0, duration, runnable)
        }
    }

    fun setActionsVisible(visible: Boolean, actionCallback: TopBarActionListener?){
        // Events on the bar are locked before the fades start; this method never unlocks them.
        ViewTranslator.lockEvents(this, true)
        this.actionCallback = actionCallback
        binding.run {
            if (visible) {
                doneContainer.fadeIn()
                actionsContainer.fadeOut()
                titleContainer.fadeOut()
                settingsContainer.fadeOut()
                // Tag 55 means the mic button is shown (see setMicContainerViewBy), so a removed
                // button is neither faded out here nor faded back in below.
                if (micBtn.tag == 55){
                    micBtn.fadeOut()
                }
                val lastUpdatedFeaturesSing = RecentlyUpdatedFeatures.names()
                // Entering the actions mode hides the red dot whenever any recently updated
                // feature names exist.
                if (!lastUpdatedFeaturesSing.isEmpty())
                    titlesRedDotIndicator.fadeOut()
            } else {
                doneContainer.fadeOut()
                actionsContainer.fadeIn()
                titleContainer.fadeIn()
                settingsContainer.fadeIn()
                if (micBtn.tag == 55){
                    micBtn.fadeIn()
                }
                val lastUpdatedFeaturesSing = RecentlyUpdatedFeatures.names()

                // The red dot returns only if a recently updated name matches a current feature.
                // For example, names [A, B] with features [B, C] show it at B and stop, while a
                // null or empty features list keeps it hidden.
                if (!lastUpdatedFeaturesSing.isEmpty()) {
                    if (features != null && !features!!.isEmpty()) {
                        if (!lastUpdatedFeaturesSing.isEmpty()) {
                            for (lastUpdatedFeatureName in lastUpdatedFeaturesSing) {
                                if (features!!.any { it.name == lastUpdatedFeatureName }) {
                                    titlesRedDotIndicator.fadeIn()
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    val backButton: View?
        get() = binding.backButton

    /**
     * Returns 0 when there is no callback or the host has no banner layout; measuredHeight is also
     * 0 until the banner has been measured.
     */
    fun getBannerAdHeight(): Int {
        callback?.also {
            return (it as ActivityHost).bannerAdLayout?.measuredHeight ?: 0
        }
        return 0
    }

    override fun getTopBarView(): TopBarView = this

    fun setFeature(feature: Feature) {
        binding.featuresText.setText(feature.labelRes)
    }

    fun setMicContainerViewBy(adapter: ItemProvider) {
        // the mic button's tag is 55 while it is shown and 56 while it is removed
        if (adapter is MicContainerAdapter) {
            binding.micBtn.fadeIn()
            binding.micBtn.tag = 55
        } else {
            binding.micBtn.fadeOut()
            binding.micBtn.tag = 56
        }
    }

    /**
     * Resolves the tapped item first and then sets menuOpen back to true whatever the result, so
     * the next setFloatingRecycleViewVisible call can open the list again.
     */
    fun getPendingState(): MenuKind? {
        return floatingRVHandler.resolveTappedItem(this, binding).also {
            floatingRVHandler.menuOpen = true
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
