package uiutils

import com.bravovik.remoteforsony.search.SearchActivityNew

/**
 * Search screen steps shared by its handlers.
 */
object SearchScreenUtils {
    /** Before edit mode ends, the saved list is read again, so the header and height follow deletions. */
    @JvmStatic
    fun beforeEditModeExit(activity: SearchActivityNew) {
        activity.myDevicesListAdapter.store.reload()
        activity.myDevicesListAdapter.notifyDataSetChanged()
        activity.updateMyDevicesVisibility()
    }
}
