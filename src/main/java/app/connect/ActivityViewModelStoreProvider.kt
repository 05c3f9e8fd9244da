/*
 * Returns the activity's own ViewModelStore when invoked; both kind branches give the same store.
 */
package app.connect

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity, private val kind: Int) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.viewModelStore
    }
}
