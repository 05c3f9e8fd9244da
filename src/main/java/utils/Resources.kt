/*
 * Tells whether the resources' current configuration is in night mode.
 */
package utils

import android.content.res.Configuration
import android.content.res.Resources

fun Resources.isNightMode(): Boolean =
    (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
