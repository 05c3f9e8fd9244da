package mainscreen

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.base.BaseActivity
import capability.Capability
import com.bravovik.remoteforsony.topbar.TopBarCallback
import com.bravovik.remoteforsony.topbar.TopBarView
import databinding.ActivityHostBinding
import feature.Feature

/**
 * A screen that carries the top bar: the bar on top, its floating menu list over the content, the
 * banner below. The bar reports its menu picks and its mic here; a tap anywhere else closes an
 * open menu.
 */
abstract class ActivityHost : BaseActivity(), TopBarCallback, activity.ActivityHost, activities.ActivityHost {
    lateinit var binding: ActivityHostBinding

    val bannerAdLayout: View?
        get() = binding.bannerAdLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBarView.callback = this
        binding.topBarView.features = ArrayList(Feature.values().asList())
        binding.topBarView.capabilities = ArrayList(Capability.values().asList())
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN && !isOver(binding.topBarRV, ev) && getTopBarView()?.let { isOver(it, ev) } != true) {
            getTopBarView()?.getPendingState()
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isOver(view: View, ev: MotionEvent): Boolean {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return view.isShown && ev.rawX >= at[0] && ev.rawX < at[0] + view.width && ev.rawY >= at[1] && ev.rawY < at[1] + view.height
    }

    override fun getTopBarView(): TopBarView? = binding.topBarView

    override fun getRootLayout(): ViewGroup? = binding.root as? ViewGroup

    /** The bar's mic was tapped (sender null). */
    abstract fun onTopBarClick(sender: Any?)

    abstract fun onFeatureSelected(feature: Feature)

    abstract fun onActionSelected(action: Capability)
}
