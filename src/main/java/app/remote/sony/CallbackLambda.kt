package app.remote.sony

import android.content.Context
import android.net.Uri
import com.bravovik.remoteforsony.App
import app.cast.CastManager
import app.popups.SlideshowDialog
import com.bravovik.remoteforsony.R
import com.google.firebase.storage.ListResult
import media.Track
import slideshow.MusicTracksController
import app.cast.handlers.DeviceManager
import app.cast.transport.Transport
import com.android.volley.toolbox.Volley

/**
 * One-argument callback whose behaviour is chosen by [type], working on [target] with [payload].
 */
class CallbackLambda(
    private val type: Int,
    private val target: Any,
    private val payload: Any?
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            1 -> {
                // The renderer's AVTransport URL, or null when the search ends without one. A found
                // renderer gets the request queue its SOAP actions go through.
                val manager = target as DeviceManager
                val location = p1 as String? ?: return
                Transport.url = location
                // The renderer the casts go to; the cast links name its host.
                App.preferences().putString("cast_last_connected_device", Uri.parse(location).host)
                if (manager.client.requestQueue == null) {
                    manager.client.requestQueue = Volley.newRequestQueue((payload as Context).applicationContext)
                }
            }
            4 -> {
                // The slideshow's music list: its files become the player's tracks; a failure is
                // shown in the slideshow dialog.
                val player = target as CastManager
                val dialog = payload as SlideshowDialog
                if (p1 is ListResult) {
                    player.tracks.clear()
                    p1.items.forEach { player.tracks.add(Track(it.name, it)) }
                    dialog.binding.statusTv.text = dialog.context.getString(R.string.cast_tracks_count, player.tracks.size)
                    dialog.binding.musicBtn.isEnabled = player.tracks.isNotEmpty()
                } else {
                    dialog.binding.statusTv.text = (p1 as Exception?)?.localizedMessage
                }
            }
            5 -> {
                // The chosen track is prepared: it plays.
                val controller = target as MusicTracksController
                controller.play()
                controller.playbackListener()?.onPlay()
            }
        }
    }
}
