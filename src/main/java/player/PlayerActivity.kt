package player

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import castfiles.CastFileFragment

/**
 * Hosts the cast screen for a photo or video shared to or opened with the app, or for the cast
 * document named by the extra "fileName".
 */
class PlayerActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        root.id = View.generateViewId()
        setContentView(root)
        if (savedInstanceState != null) return
        intent.getStringExtra("fileName")?.let {
            supportFragmentManager.beginTransaction().add(root.id, CastFileFragment().apply { arguments = bundleOf("fileName" to it) }).commit()
            return
        }
        @Suppress("DEPRECATION")
        val uri = intent.data ?: intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) ?: return
        val mime = intent.type ?: contentResolver.getType(uri)
        val args = bundleOf("uri" to uri.toString(), "mime" to mime, "file" to (if (uri.scheme == "file") uri.path else null))
        supportFragmentManager.beginTransaction().add(root.id, PlayerFragment.newInstance(args)).commit()
    }
}
