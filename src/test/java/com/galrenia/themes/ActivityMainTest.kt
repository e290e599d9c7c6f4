package com.galrenia.themes

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lanrevex.balloon.themes.ActivityMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import themeapi.ThemeApiServer
import java.io.File

/**
 * The app's start: ActivityMain against the stand-in API serving stubs/data, and what it shows.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityMainTest {
    private val server = ThemeApiServer.start(0, File("stubs/data"))

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun startShowsTheThemeFromTheApi() {
        ApiHelper.API_URL = "http://127.0.0.1:${server.address.port}/"
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        val meta = activity.findViewById<TextView>(R.id.txt_meta)
        for (i in 0 until 100) {
            if (meta.text.startsWith("Rating")) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val list = activity.findViewById<RecyclerView>(R.id.main_list)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        println("== What ActivityMain shows")
        printTexts(activity.window.decorView, "")
        assertEquals("Rating 4.5 · 120000 downloads", meta.text.toString())
        assertEquals(4, list.adapter!!.itemCount)
        assertTrue(ApiHelper.SCREENSHOTS.size == 3)
    }

    private fun printTexts(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), "$indent  ")
    }
}
