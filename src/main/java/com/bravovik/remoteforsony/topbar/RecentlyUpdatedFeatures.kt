package com.bravovik.remoteforsony.topbar

import com.bravovik.remoteforsony.App
import feature.Feature
import updates.FeatureRepository

/** The app's list of recently updated features. */
object RecentlyUpdatedFeatures {
    /** Names of the features whose updates count differs from the stored "<name>_last_updates_count". */
    @JvmStatic
    fun names(): Set<String> = Feature.values().filter {
        FeatureRepository.getUpdates(it).size != App.prefs.getInt("${it.name}_last_updates_count", 0)
    }.map { it.name }.toSet()
}
