package castdevice

import androidx.lifecycle.MutableLiveData

/**
 * The renderer a cast runs on, as the cast screen sees it: whether it is still connected and the
 * last failure reported to it.
 */
class CastDevice(val name: String) {
    val connected = MutableLiveData(true)
    val error = MutableLiveData<Exception?>(null)

    fun reportError(e: Exception) {
        error.value = e
    }
}
