package updates

import com.bravovik.remoteforsony.R
import feature.Feature

/** What changed in each feature lately; a feature whose count the user has not seen counts as new. */
object FeatureRepository {
    private val updates = mapOf(Feature.TOUCH_PAD to listOf(R.string.update_touch_pad_top_strip))

    fun getUpdates(feature: Feature): List<Int> = updates[feature] ?: emptyList()
}
