// Stand-in for the device's PDF renderer (the platform's PdfProcessor, which drives the native
// pdfium library that the host, Robolectric, does not have): it reads the document's pages and
// their sizes from the file and renders each page as a blank white sheet. Registered for every
// test in robolectric.properties.
package host

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream

@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false, minSdk = 35)
class ShadowPdfProcessor {
    /** Each page's width and height, in points. */
    private var pages = emptyList<Pair<Int, Int>>()

    @Implementation
    fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        val objects = Regex("""\d+\s+\d+\s+obj(.*?)endobj""", RegexOption.DOT_MATCHES_ALL).findAll(text).map { it.groupValues[1] }
        // A page without a box of its own takes its page tree's, else a letter-sized sheet.
        val inherited = objects.firstOrNull { PAGES.containsMatchIn(it) }?.let(::mediaBox) ?: (612 to 792)
        pages = objects.filter { PAGE.containsMatchIn(it) }.map { mediaBox(it) ?: inherited }.toList()
    }

    private fun mediaBox(dictionary: String): Pair<Int, Int>? =
        BOX.find(dictionary)?.groupValues?.drop(1)?.map { it.toFloat() }?.let { (x0, y0, x1, y1) -> (x1 - x0).toInt() to (y1 - y0).toInt() }

    @Implementation
    fun getNumPages() = pages.size

    @Implementation
    fun getPageWidth(page: Int) = pages[page].first

    @Implementation
    fun getPageHeight(page: Int) = pages[page].second

    @Implementation
    fun renderPage(page: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, forPrinting: Boolean) {
        bitmap.eraseColor(Color.WHITE)
    }

    @Implementation
    fun retainPage(page: Int) {}

    @Implementation
    fun releasePage(page: Int) {}

    @Implementation
    fun ensurePdfDestroyed() {}

    private companion object {
        val PAGE = Regex("""/Type\s*/Page(?![A-Za-z])""")
        val PAGES = Regex("""/Type\s*/Pages(?![A-Za-z])""")
        val BOX = Regex("""/MediaBox\s*\[\s*(-?[\d.]+)\s+(-?[\d.]+)\s+(-?[\d.]+)\s+(-?[\d.]+)\s*]""")
    }
}
