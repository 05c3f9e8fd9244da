package feature

import com.bravovik.remoteforsony.R

/** The features the top bar's features menu offers; labelRes names each one. */
enum class Feature(val labelRes: Int) {
    REMOTE(R.string.feature_remote),
    TOUCH_PAD(R.string.feature_touch_pad),
    MEDIA(R.string.feature_media),
    APPS(R.string.feature_apps),
    CAST(R.string.feature_cast),
    MORE(R.string.feature_more)
}
