/*
 * Launches whatever activity the package manager reports as the launcher and expects it to be
 * SearchActivityNew, with a TvStandIn running for the search to find. It polls the main looper
 * until the device list has rows, walks the visible view tree to collect texts, and draws the
 * decor view into a fixed-size bitmap saved as PNG. Native graphics mode makes that drawing
 * produce real pixels. The assertions then need the list header and the TV's name among the
 * visible texts and a non-empty file.
 */
package com.bravovik.remoteforsony

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravovik.remoteforsony.search.SearchActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tv.TvStandIn
import java.io.File
import java.time.Duration

/**
 * The start: the host launches the manifest's launcher activity, with the TV stand-in on this
 * machine. Prints the visible views with their texts and writes the window to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherShowsTheSearchScreen() {
        // The TV is started before the activity, so the search that starts on launch can reach it.
        TvStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // The application Robolectric created must be the same object App exposes.
        assertSame(app, App.instance)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        assertTrue(activity is SearchActivityNew)
        // Until the search has shown what it found.
        val end = System.currentTimeMillis() + 15_000
        // Loops until rows appear or 15 s pass. Each pass advances the paused main looper by 100
        // ms of virtual time and sleeps 50 ms of real time, so replies from other threads can post
        // back.
        while (System.currentTimeMillis() < end && (activity as SearchActivityNew).binding.availableDevicesRV.childCount == 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        val root = activity.window.decorView
        val texts = ArrayList<String>()
        fun print(view: View, depth: Int) {
            // Views that are not VISIBLE or are fully transparent are skipped along with their
            // children, so texts holds only what a user could see.
            if (view.visibility != View.VISIBLE || view.alpha == 0f) return
            // getResourceEntryName throws for ids absent from the resources, such as generated
            // ones, and runCatching turns those into no name.
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
            if (text != null) texts.add(text)
            println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
            // Each level of depth indents the printed line by two more spaces.
            if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
        }
        print(root, 0)

        val width = 1080
        val height = 1920
        // The decor view is measured and laid out at exactly 1080×1920 before drawing, so the
        // picture's size does not depend on the emulated display.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window written to ${file.absolutePath}")

        assertTrue(texts.contains(app.getString(R.string.available_devices)))
        // The TV's name among the visible texts shows that the search found it and drew its row.
        assertTrue(texts.contains(TvStandIn.NAME))
        assertEquals(true, file.length() > 0)
    }
}
