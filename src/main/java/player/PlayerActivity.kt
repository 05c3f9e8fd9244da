package player

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import castfiles.CastFileFragment
import com.bravovik.remoteforsony.R

/**
 * Hosts the cast screen for a photo or video shared to or opened with the app, or for the cast
 * document named by the extra "fileName". With neither, the platform's picker gives a photo or
 * video; a cancelled pick closes the screen.
 */
class PlayerActivity : FragmentActivity() {
    private lateinit var root: FrameLayout
    private val picker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) finish() else show(uri, contentResolver.getType(uri))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        root = FrameLayout(this)
        root.id = R.id.fragmentContainerView
        setContentView(root)
        if (savedInstanceState != null) return
        intent.getStringExtra("fileName")?.let {
            supportFragmentManager.beginTransaction().add(root.id, CastFileFragment().apply { arguments = bundleOf("fileName" to it) }).commit()
            return
        }
        @Suppress("DEPRECATION")
        val uri = intent.data ?: intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        if (uri == null) picker.launch(arrayOf("image/*", "video/*")) else show(uri, intent.type ?: contentResolver.getType(uri))
    }

    private fun show(uri: Uri, mime: String?) {
        val args = bundleOf("uri" to uri.toString(), "mime" to mime, "file" to (if (uri.scheme == "file") uri.path else null))
        supportFragmentManager.beginTransaction().add(root.id, PlayerFragment.newInstance(args)).commit()
    }
}
