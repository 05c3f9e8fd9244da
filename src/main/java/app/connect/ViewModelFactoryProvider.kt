/*
 * Creates a new ConnectionViewModel, bound to the activity and its application, on each call.
 */
package app.connect

import com.bravovik.remoteforsony.connect.ConnectionActivity

class ViewModelFactoryProvider(private val activity: ConnectionActivity) : () -> Any {
    override fun invoke() = ConnectionViewModel(activity.application, activity)
}
