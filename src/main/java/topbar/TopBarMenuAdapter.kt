/*
 * Drives the top bar's two drop-down menus, features and actions, which are shown in the host's
 * topBarRV list. bindItem styles each row by its MenuKind, selection and new marker. onItemClick
 * turns a tapped row into a Capability or Feature for the ActivityHost, flips the matching chevron
 * and animates the list out. resolveTappedItem closes whichever menu the list's tag names, and
 * loadActionIcons switches the action icon between open and closed, day and night drawables. A
 * click has an effect only while selectionPending is true, and each such click clears it.
 */
package topbar

import capability.Capability

import adapters.BindingHolder
import adapters.ItemAdapterDelegate

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat

import com.bravovik.remoteforsony.R
import com.bumptech.glide.Glide
import com.bravovik.remoteforsony.topbar.TopBarView

import utils.isNightMode

import databinding.MenuItemBinding
import databinding.TopBarBinding

import feature.Feature

import helpers.animateOut

import mainscreen.ActivityHost

import tasks.DelayedAction

import viewutils.setTextColorResource

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

internal class TopBarMenuAdapter : ItemAdapterDelegate {

    var menuOpen = false
    /**
     * Gates onItemClick, and the first tap that sees it true resets it, so later taps are ignored
     * until it is set again.
     */
    var selectionPending = false
    /**
     * When this is null, a click still clears selectionPending but does nothing else.
     */
    var topBar: TopBarView? = null


    override fun onItemClick(item: Any) {
        val menuItem = item as TopBarMenuItem
        if (selectionPending) {
            selectionPending = false
            val holder = topBar ?: return
            val binding = holder.binding
            val topBarView = holder.getTopBarView()
            when (menuItem.kind) {
                MenuKind.ACTIONS -> {
                    // With forceOpen false the closed action icon is loaded and the actions
                    // chevron flips back, matching the menu closing.
                    loadActionIcons(binding, false, true)
                    val cb = topBarView.callback
                    if (cb != null) {
                        val label = menuItem.value as String
                        // The row's label is matched back to a Capability by its description;
                        // first throws NoSuchElementException when none matches, so labels must
                        // equal a description exactly.
                        val actionKind = Capability.values().first { it.description == label }
                        (cb as ActivityHost).onActionSelected(actionKind)
                    }
                }

                MenuKind.FEATURES -> {
                    val featureKindCode = menuItem.value as Int
                    // The row value holds the feature's label resource id, so each Feature's
                    // labelRes must be unique.
                    val featureKind = Feature.values().first { it.labelRes == featureKindCode }
                    val featuresExpandIV = binding.featuresExpandIV
                    toggleArrowAnimation(featuresExpandIV)
                    // the selected feature is handled after a short delay
                    val delayedRunnable = DelayedAction(3, featureKind, topBarView)
                    // The delayed action runs 100 ms later on menuContainer, so onFeatureSelected
                    // below is called before it.
                    topBarView.binding.menuContainer.postDelayed(DelayedAction(4, topBarView, delayedRunnable), 100L)
                    val cb = topBarView.callback
                    if (cb != null) {
                        (cb as ActivityHost).onFeatureSelected(featureKind)
                    }
                }
            }

            val cb = topBarView.callback
            if (cb != null) {
                // The list is animated out for either kind, with no end action, unlike the close
                // path in resolveTappedItem.
                val topBarRV = (cb as ActivityHost).binding.topBarRV
                topBarRV.animateOut()
            }
        }
    }

    override fun bindItem(viewHolder: BindingHolder, item: Any, isSelected: Boolean, isNew: Boolean) {
        val menuItem = item as TopBarMenuItem
        when (menuItem.kind) {
            MenuKind.FEATURES -> {
                val binding = viewHolder.binding as MenuItemBinding
                val optionalIV = binding.optionalIV
                optionalIV.setVisibility(View.GONE)
                val selectedIndicatorIV = binding.selectedItemIndicatorIV
                val titleTV = binding.titleTV
                if (isSelected) {
                    titleTV.setTextColorResource(R.color.top_bar_selected_title)
                    selectedIndicatorIV.setVisibility(View.VISIBLE)
                } else {
                    titleTV.setTextColorResource(R.color.top_bar_unselected_title)
                    selectedIndicatorIV.setVisibility(View.GONE)
                }

                val lineView = binding.lineView
                val isHighlightedFeature = menuItem.value == R.string.feature_more
                if (isHighlightedFeature) { // one feature is shown highlighted, centered and separated by a line
                    lineView.setVisibility(View.VISIBLE)
                    // This runs after the selected or unselected colour above, so the highlighted
                    // row always shows this colour.
                    titleTV.setTextColor(Color.parseColor("#EB5757"))
                    titleTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                } else {
                    lineView.setVisibility(View.GONE)
                    // Recycled rows may have been centered as the highlighted feature, so the
                    // alignment is reset.
                    titleTV.setTextAlignment(View.TEXT_ALIGNMENT_INHERIT)
                }
            }

            MenuKind.ACTIONS -> {
                val binding = viewHolder.binding as MenuItemBinding
                val titleTV = binding.titleTV
                titleTV.setTextColorResource(R.color.top_bar_selected_title)
                val optionalIV = binding.optionalIV
                // The tint is set on the view, so whatever drawable Glide puts there is shown in
                // the action tint colour.
                ImageViewCompat.setImageTintList(
                    optionalIV,
                    ColorStateList.valueOf(ContextCompat.getColor(optionalIV.context, R.color.top_bar_action_icon_tint))
                )
                // ACTIONS rows must carry an icon; a null icon throws here.
                val drawable = ContextCompat.getDrawable(binding.root.context, menuItem.icon!!)
                Glide.with(viewHolder.itemView.context)
                    .`as`(Drawable::class.java)
                    .load(drawable)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(optionalIV)
                optionalIV.setVisibility(View.VISIBLE)
                val selectedIndicatorIV = binding.selectedItemIndicatorIV
                selectedIndicatorIV.setVisibility(View.GONE)
                // A recycled holder may come from a FEATURES row, so its indicator and line are
                // hidden explicitly.
                binding.lineView.setVisibility(View.GONE)
                titleTV.setTextAlignment(View.TEXT_ALIGNMENT_INHERIT)
            }
        }

        // This shared step runs after the kind-specific styling for both kinds: the red dot
        // follows isNew and the title is set last.
        val binding = viewHolder.binding as MenuItemBinding
        val marker = binding.newFeatureRedDot
        marker.setVisibility(if (isNew) View.VISIBLE else View.GONE)
        val titleTV = binding.titleTV
        titleTV.setText(menuItem.label)
    }

    /**
     * forceOpen picks the open or closed drawable and night mode picks the variant; for example,
     * forceOpen false in night mode loads ic_action_closed_night.
     */
    @Suppress("CheckResult")
    fun loadActionIcons(binding: TopBarBinding, forceOpen: Boolean, animateChevron: Boolean) {
        val actionIV = binding.actionIV
        if (animateChevron) {
            val actionsExpandIV = binding.actionsExpandIV
            toggleArrowAnimation(actionsExpandIV)
        }

        @DrawableRes val drawableId = if (forceOpen) {
            if (binding.root.resources.isNightMode()) {
                R.drawable.ic_action_open_night
            } else {
                R.drawable.ic_action_open_day
            }
        } else {
            if (binding.root.resources.isNightMode()) {
                R.drawable.ic_action_closed_night
            } else {
                R.drawable.ic_action_closed_day
            }
        }

        // Exceptions from Glide are printed and not rethrown, so callers continue.
        try {
            Glide.with(actionIV.context)
                .load(drawableId)
                .into(actionIV)

        } catch (ex: Exception) {
            println(ex)
        }
    }

    // closes the open menu, if any, and returns its kind
    fun resolveTappedItem(topBarView: TopBarView, binding: TopBarBinding): MenuKind? {
        val cb = topBarView.callback
        if (cb != null) {
            val topBarRV = (cb as ActivityHost).binding.topBarRV
            // A menu counts as open only when the list is visible, fully opaque and tagged; during
            // a fade alpha is below 1, so null is returned.
            if (topBarRV.isVisible && topBarRV.alpha == 1.0f && topBarRV.tag != null) {
                // The tag holds a MenuKind code; a code with no matching kind makes first throw.
                val menuKindCode = topBarRV.tag as Int
                val menuKind = MenuKind.values().first { it.code == menuKindCode }
                when (menuKind) {
                    MenuKind.ACTIONS -> {
                        loadActionIcons(binding, false, true)
                    }

                    MenuKind.FEATURES -> {
                        val featuresExpandIV = binding.featuresExpandIV
                        toggleArrowAnimation(featuresExpandIV)
                    }
                }

                menuOpen = false
                topBarRV.animateOut(onEnd = MenuAnimationEndAction(this, 0))
                return menuKind
            }
        }
        return null
    }

    companion object {
        /**
         * The rotation alternates between 0 and 180 degrees over 200 ms: a chevron at exactly 180
         * goes to 0, and any other angle, such as one caught mid-animation, goes to 180.
         */
        fun toggleArrowAnimation(chevronIV: AppCompatImageView) {
            val isArrowUp = chevronIV.rotation == 180f
            val rotationValue = if (isArrowUp) 0f else 180f
            chevronIV.animate().rotation(rotationValue).setDuration(200).start()
        }
    }
}
