package search

import android.view.View
import databinding.SearchPanelBinding

/**
 * A search field with an expand arrow; [onSearch] receives each query.
 */
class SearchPanel(@JvmField var binding: SearchPanelBinding?, private val onSearch: (String, Boolean) -> Unit) {
    fun search(query: String, fromUser: Boolean) = onSearch(query, fromUser)

    companion object {
        /** Turns the expand arrow half a turn. */
        @JvmStatic
        fun animateArrow(arrow: View) {
            arrow.animate().rotationBy(180f).setDuration(200L).start()
        }
    }
}
