/*
 * Shows one photo or video and casts it to the TV. onCreateView builds the asset from the
 * arguments, wires each button to cast() or CastManager, and starts device discovery on the active
 * controller. cast() creates a CastDevice and watches its connected and error LiveData for as long
 * as the view lives. When the connection drops, onCastEnded clears device and the thumbnail's
 * colour filter. Videos go to CastManager.castVideoFile; photos go out as a CastImageLink through
 * the sender that getActionDispatcher creates lazily.
 */
package player

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.buttons.ButtonType
import app.cast.CastFileServer
import app.cast.CastManager
import app.command.ActionHost
import app.command.CastImageLink
import app.command.KeyCommandSender
import app.control.KeyCode
import app.observers.Asset
import app.observers.CastHost
import app.observers.MediaAsset
import app.observers.PhotoAsset
import app.remote.touch.SwitchTouchListener
import castdevice.CastDevice
import castevents.CastListener
import castui.CastView
import com.bravovik.remoteforsony.App
import files.FileUtils
import remote.RemoteController
import session.CastSession
import sessionimpl.CastSessionImpl
import java.io.File
import java.util.Date

/**
 * The cast screen: shows the picked photo or video, casts it to the TV's renderer and drives the
 * cast (playback keys, volume bar, stop, back).
 */
class PlayerFragment : Fragment(), CastView, CastHost, ActionHost {
    @JvmField
    var castSession: CastSession? = CastSessionImpl()
    @JvmField
    var asset: Asset? = null
    @JvmField
    var playback: PlaybackController? = PlaybackController()
    @JvmField
    var binding: PlayerBinding? = null
    @JvmField
    val castManager = CastManager()
    private var device: CastDevice? = null
    private var dispatcher: KeyCommandSender? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = PlayerBinding.inflate(inflater, container, false)
        binding = b
        // Both hooks point back at this fragment and are set before any button can start a cast.
        castManager.view = this
        castManager.listener = CastListener(this)
        // assetOf gives null for anything but an image or video mime, so the title stays blank and
        // cast() returns at once.
        asset = assetOf(requireArguments())
        b.titleTv.text = asset?.fullNameWithExtension
        b.castBtn.setOnClickListener { cast() }
        b.stopCastBtn.setOnClickListener { castManager.onCastStop() }
        b.playBtn.setOnClickListener { CastManager.castImage(this, KeyCode.PLAY) }
        b.pauseBtn.setOnClickListener { CastManager.castImage(this, KeyCode.PAUSE) }
        b.volumeBar.setOnTouchListener(SwitchTouchListener(this, 2))
        b.slideshowBtn.setOnClickListener { asset?.let { castManager.showSlideshow(requireActivity().findViewById(android.R.id.content), listOf(it.uriString)) } }
        // The callback is bound to the view's lifecycle. It holds back presses while
        // castManager.onBackPressed() returns false. On true it disables itself and dispatches the
        // press again, so the next callback or the activity handles it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (castManager.onBackPressed()) {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })
        // Discovery starts only while a remote view model is active; otherwise getController() is
        // null and nothing runs.
        getController()?.castDevices?.startDiscovery(requireContext())
        return b.root
    }

    /** Casts the asset: a video through CastManager, a photo the same way as a CastImageLink. */
    fun cast() {
        val picked = asset ?: return
        val b = binding ?: return
        // A new device object for each cast, named by the asset's file name.
        val castDevice = CastDevice(picked.fullNameWithExtension)
        device = castDevice
        // Only an explicit false ends the cast, and a null value is ignored. The lambda captures
        // this cast's device, which onCastEnded compares against the current one.
        castDevice.connected.observe(viewLifecycleOwner) { if (it == false) onCastEnded(castDevice) }
        castDevice.error.observe(viewLifecycleOwner) { b.statusTv.text = it?.localizedMessage ?: "" }
        playback?.controls?.castStopped = false
        castManager.dimImage(b.thumbnailIv, picked)
        (castSession as CastSessionImpl).let { if (!it.isConnected) it.connect() }
        // Asset kinds other than these two fall through and cast nothing.
        when (picked) {
            is MediaAsset -> CastManager.castVideoFile(requireContext(), Uri.parse(picked.uriString), picked, this)
            is PhotoAsset -> castPhoto(picked)
        }
    }

    private fun castPhoto(photo: PhotoAsset) {
        // Without a sender (that is, with no active controller) or a stored address of the last
        // connected device, the photo is not cast.
        val sender = actionDispatcher ?: return
        val ip = App.preferences().getString("cast_last_connected_device", null) ?: return
        val uri = Uri.parse(photo.uriString)
        // The file server reads the photo through these static fields, so the link serves
        // whichever photo was set last.
        CastFileServer.pendingUri = uri
        CastFileServer.pendingMimeType = photo.mimeType
        // For example, image/png gives "png"; a mime the map does not know falls back to "jpg".
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(photo.mimeType) ?: "jpg"
        val link = "http://" + ip + ":9222/serve/image/" + FileUtils.hash(File(uri.path ?: photo.uriString)) + "." + ext
        sender.sendCommand(CastImageLink(photo, link), ButtonType.NORMAL_BUTTON, null)
    }

    private fun onCastEnded(castDevice: CastDevice) {
        // Clears the field only if it still holds this cast's device, so a late drop of an older
        // cast leaves a newer one alone.
        if (device === castDevice) device = null
        binding?.thumbnailIv?.clearColorFilter()
    }

    /** A touch on the volume bar sends the key to the cast when it goes down. */
    fun handleVolumeTouch(event: MotionEvent, view: View, key: KeyCode) {
        // The view counts as pressed only on ACTION_DOWN; any other action, such as a move or a
        // release, unpresses it.
        view.isPressed = event.action == MotionEvent.ACTION_DOWN
        if (event.action == MotionEvent.ACTION_DOWN) CastManager.castImage(this, key)
    }

    override fun getActionDispatcher(): KeyCommandSender? {
        // Created once, and only after a controller exists; until then this returns null. It is
        // bound to the fragment's lifecycleScope, not to the view's.
        if (dispatcher == null && getController() != null) dispatcher = KeyCommandSender(this, lifecycleScope)
        return dispatcher
    }

    override fun getDevice(): CastDevice? = device

    /**
     * Null unless the app's active controller is a RemoteViewModel.
     */
    override fun getController(): RemoteController? = (App.activeController as? app.remote.sony.RemoteViewModel)?.remoteController

    companion object {
        /** The asset the arguments name: uri, mime, name and (for a video) the file path. */
        fun assetOf(args: Bundle): Asset? {
            val uri = args.getString("uri") ?: return null
            // With no mime the fallback matches neither branch below, so the result is null.
            val mime = args.getString("mime") ?: "application/octet-stream"
            val name = args.getString("name") ?: Uri.parse(uri).lastPathSegment ?: uri
            // With no "date" argument the current time is used.
            val date = Date(args.getLong("date", System.currentTimeMillis()))
            return when {
                // PlayerActivity sets "file" only for file: uris; for other uris the uri's own
                // path is used.
                mime.startsWith("video/") -> MediaAsset(uri, name, mime, date, args.getString("file") ?: Uri.parse(uri).path)
                mime.startsWith("image/") -> PhotoAsset(uri, name, mime, date)
                else -> null
            }
        }

        /**
         * Arguments are attached before the fragment is added, so requireArguments() in
         * onCreateView finds them.
         */
        fun newInstance(args: Bundle) = PlayerFragment().apply { arguments = args }
    }
}
