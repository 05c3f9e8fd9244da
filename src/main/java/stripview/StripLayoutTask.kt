package stripview

import com.bravovik.remoteforsony.topstrip.top.TopStripView

/**
 * Lays out the top strip once it is measured: hands [callback] the number of rows of [itemSize] px
 * that fit across it (at least one) and the row size.
 */
class StripLayoutTask(
    private val view: TopStripView,
    private val itemSize: Float,
    private val callback: (Any?, Any?) -> Any
) : Runnable {
    override fun run() {
        val rows = (view.viewBinding.recyclerView.width / itemSize).toInt()
        callback(maxOf(1, rows), itemSize)
    }
}
