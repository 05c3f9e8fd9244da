package castfiles

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cast.handlers.CastActionHandler
import assets.CastAsset
import com.bravovik.remoteforsony.R
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.launch
import java.io.File

/**
 * Shows the cast document named by the argument "fileName": its PDF comes from the storage bucket,
 * is kept at filesDir/cast/files/<name>.pdf and its pages are shown (CastActionHandler kind 1).
 */
class CastFileFragment : Fragment() {
    private lateinit var pages: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pages = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(pages) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        load(CastAsset(requireArguments().getString("fileName")!!))
    }

    /** Downloads the document; the copy kept from before is what a failure falls back to. */
    fun load(asset: CastAsset) {
        val kept = File(requireContext().filesDir, "cast/files/" + asset.fileName + ".pdf").takeIf { it.exists() }?.readBytes()
        val done = CastActionHandler(this, asset, kept, 1)
        FirebaseStorage.getInstance().getReference("cast/files/" + asset.fileName + ".pdf").getBytes(MAX_BYTES)
            .addOnSuccessListener { bytes -> lifecycleScope.launch { done(Result.success(bytes)) } }
            .addOnFailureListener { e -> lifecycleScope.launch { done(Result.failure<ByteArray>(e)) } }
    }

    /** Shows the document's pages. */
    fun showFile(asset: CastAsset, bytes: ByteArray) {
        val file = File(requireContext().cacheDir, asset.fileName + ".pdf").apply { writeBytes(bytes) }
        pages.removeAllViews()
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            for (i in 0 until renderer.pageCount) renderer.openPage(i).use { page ->
                val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                pages.addView(ImageView(context).apply { setImageBitmap(bitmap) })
            }
        }
    }

    /** Says the document could not be loaded; a tap loads it again. */
    fun showRetry(asset: CastAsset) {
        pages.removeAllViews()
        pages.addView(TextView(context).apply {
            setText(R.string.cast_file_retry)
            setOnClickListener { load(asset) }
        })
    }

    private companion object {
        const val MAX_BYTES = 20L * 1024 * 1024
    }
}
