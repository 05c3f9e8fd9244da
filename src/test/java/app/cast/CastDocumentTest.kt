/*
 * A Robolectric test that places a two-page PDF under the FirebaseStorage instance's root folder
 * and opens PlayerActivity with a fileName extra. It checks that the CastFileFragment saves the
 * PDF under filesDir/cast/files and shows one ImageView per page. It then opens a name with no
 * stored file and expects a single retry TextView. After storing the file, it clicks the retry and
 * expects the pages to load. Each asynchronous step is awaited with idleUntil.
 */
package app.cast

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.connect.idleUntil
import castfiles.CastFileFragment
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.PlayerActivity
import java.io.File

/**
 * The cast screen opened for a document fetches its PDF, keeps it in filesDir/cast/files and
 * shows its pages; a failed fetch offers a retry that loads it.
 */
@RunWith(RobolectricTestRunner::class)
class CastDocumentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A minimal PDF with two pages that share a 300 x 400 MediaBox, so each rendered bitmap is
     * expected to be 300 by 400 pixels.
     */
    private val pdf = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R 4 0 R]/Count 2" +
        "/MediaBox[0 0 300 400]>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R>>endobj\n4 0 obj<</Type/Page/Parent 2 0 R>>endobj\n%%EOF\n").toByteArray()

    /**
     * Reads the private root field of FirebaseStorage by reflection; files below it are where the
     * storage instance finds cast/files/<name>.pdf.
     */
    private fun bucketFile(name: String) = File(
        FirebaseStorage::class.java.getDeclaredField("root").apply { isAccessible = true }.get(FirebaseStorage.getInstance()) as File,
        "cast/files/$name.pdf"
    )

    private fun open(name: String): LinearLayout {
        val intent = Intent(app, PlayerActivity::class.java).putExtra("fileName", name)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // The activity must hold exactly one fragment; single() throws otherwise.
        val fragment = activity.supportFragmentManager.fragments.single() as CastFileFragment
        // The fragment's view is a ScrollView whose first child holds either the pages or the
        // retry text.
        return (fragment.requireView() as ScrollView).getChildAt(0) as LinearLayout
    }

    @Test
    fun documentIsSavedAndShownAndAFailedFetchIsRetried() {
        // The folders are made first because writeBytes does not create missing parent folders.
        bucketFile("guide").apply { parentFile!!.mkdirs() }.writeBytes(pdf)
        val pages = open("guide")
        val saved = File(app.filesDir, "cast/files/guide.pdf")
        assertTrue(idleUntil { saved.exists() && saved.readBytes().contentEquals(pdf) })
        // Both pages show, each a 300 x 400 picture.
        assertTrue(idleUntil { pages.childCount == 2 })
        val shown = (0 until 2).map { ((pages.getChildAt(it) as ImageView).drawable as BitmapDrawable).bitmap }
        assertEquals(listOf(300 to 400, 300 to 400), shown.map { it.width to it.height })

        // Deleting the file makes sure the fetch fails, even when an earlier run left it behind.
        bucketFile("manual").delete()
        val retryPages = open("manual")
        assertTrue(idleUntil { retryPages.childCount == 1 })
        val retry = retryPages.getChildAt(0) as TextView
        assertEquals("The document could not be loaded. Tap to try again.", retry.text.toString())
        // The file is stored only after the failure shows, so only the fetch started by the click
        // can find it.
        bucketFile("manual").writeBytes(pdf)
        retry.performClick()
        val kept = File(app.filesDir, "cast/files/manual.pdf")
        assertTrue(idleUntil { kept.exists() && kept.readBytes().contentEquals(pdf) })
        // Two children with an ImageView first show that the pages replaced the retry text.
        assertTrue(idleUntil { retryPages.childCount == 2 && retryPages.getChildAt(0) is ImageView })
    }
}
