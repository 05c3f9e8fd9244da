/*
 * Returns the activity's default ViewModel creation extras when invoked; every kind value, 0 or
 * not, gives the same extras.
 */
package app.connect

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val activity: ComponentActivity, private val kind: Int ): () -> CreationExtras {
    override fun invoke(): CreationExtras = when (kind) {
        0 -> activity.defaultViewModelCreationExtras
        else -> activity.defaultViewModelCreationExtras
    }
}
