package app.smart

import android.content.Context
import android.widget.Toast
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.R

/**
 * The user's favourite TV apps, kept in the preferences.
 */
class FavoritesManager {
    val favorites: MutableList<String> =
        App.prefs.getString(KEY, null)?.split('\n')?.filter { it.isNotEmpty() }?.toMutableList() ?: ArrayList()

    /** Stores the favourites; [announce] also tells the user. */
    fun saveFavorites(context: Context, announce: Boolean) {
        App.prefs.edit().putString(KEY, favorites.joinToString("\n")).apply()
        if (announce) Toast.makeText(context, R.string.favorites_saved, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val KEY = "favorite_apps"
    }
}
