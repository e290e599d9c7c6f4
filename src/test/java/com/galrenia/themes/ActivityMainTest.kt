/*
 * Robolectric tests run ActivityMain on a 360x800dp screen, with ApiHelper pointed at a loopback
 * HttpServer that serves files from a temporary folder. Each test first clears ApiHelper's and
 * ModelAdapter's static state, which outlives any one activity, then writes the JSON the screen
 * fetches. The fetch runs on its own thread, so tests alternately run the main looper and sleep
 * until its result is posted. Assertions read views, started intents, dialogs, the app's shared
 * preferences and the ad SDK's log lines.
 */
package com.galrenia.themes

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sun.net.httpserver.HttpServer
import lanrevex.balloon.themes.ActivityMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration
import themeapi.ThemeApiServer
import java.io.File

/**
 * One test for each thing the screen does, each launching ActivityMain against the stand-in API
 * that serves what the test writes. The first is the app's start with the stand-in's own data,
 * printed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ActivityMainTest {
    /**
     * A fresh empty folder for each test, so served files never carry over between tests.
     */
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server : HttpServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The preferences where the app keeps appt, showt, ratedt and ratec, read here to check what
     * the screen recorded.
     */
    private val prefs get() = app.getSharedPreferences("app_local_settings", Context.MODE_PRIVATE)
    /**
     * Holds every key loadApi reads. The two themes make the list's count 3, and the three
     * screenshots make the strip's count 3.
     */
    private val theme = """{"pack": "com.example.launcher", "class": "com.example.launcher.Apply", "download": 120000,
        "rating": 4.5, "screenshots": ["s1.png", "s2.png", "s3.png"],
        "themes": [{"name": "Ocean", "pack": "com.example.ocean", "icon": "t1.png"},
                   {"name": "Forest", "pack": "com.example.forest", "icon": "t2.png"}]}"""

    @Before
    fun serve() {
        // Without this reset, data loaded in an earlier test would still be in place and could
        // make a failed load look successful.
        ApiHelper.META_PACK = null
        ApiHelper.META_CLASS = null
        ApiHelper.SCREENSHOTS = emptyList()
        ModelAdapter.setSelectedIndex(0)
        // Port 0 takes a free port; the trailing slash makes the package name and image names
        // append as paths.
        server = ThemeApiServer.start(0, folder.root)
        ApiHelper.API_URL = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun stop() = server.stop(0)

    /**
     * The name matches API_URL plus the app's package name plus ".json". With no file the server
     * answers 404 and the load fails.
     */
    private fun serveData(json : String = theme) = folder.root.resolve("lanrevex.balloon.themes.json").writeText(json)

    /**
     * Up to 100 rounds of running main-looper tasks then sleeping 20 ms, about two seconds in all.
     * It returns false on timeout instead of failing, so idleUntil { false } just waits out the
     * whole time.
     */
    private fun idleUntil(done : () -> Boolean) : Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun launch() : ActivityMain = Robolectric.buildActivity(ActivityMain::class.java).setup().get()

    /** Launches with the data served and waits until it is on screen, laid out. */
    private fun launchLoaded() : ActivityMain {
        serveData()
        val activity = launch()
        // The meta line starts with "Rating" only after a successful load.
        assertTrue(idleUntil { activity.text(R.id.txt_meta).startsWith("Rating") })
        // Lets the list lay out, so view holders exist for the findViewHolderForAdapterPosition
        // calls that follow.
        settle()
        return activity
    }

    private fun ActivityMain.text(id : Int) = findViewById<TextView>(id).text.toString()

    /** Lets the main looper's time pass, so that layouts, scrolls and dialog clicks run. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun ActivityMain.list() = findViewById<RecyclerView>(R.id.main_list)
    /**
     * The strip lives in the header holder at position 0, so this works only once the list is laid
     * out.
     */
    private fun ActivityMain.strip() = list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.screenshots)
    private fun ActivityMain.pager() = findViewById<ViewPager2>(R.id.pager2)
    private fun ActivityMain.started() = shadowOf(this).nextStartedActivity

    /**
     * Counts only the back-ad requests, not the splash request.
     */
    private fun backAds() = ShadowLog.getLogsForTag("StartAppAd").count { it.msg.startsWith("back") }

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()
    private fun dialogTitle() = shadowOf(dialog()).title.toString()
    private fun clickDialog(which : Int) {
        dialog().getButton(which).performClick()
        // The click's effects, such as a started activity or a new dialog, run on the main looper.
        settle()
    }

    @Test
    fun startAsksForTheSplashShowsTheScreenAndLoadsTheData() {
        // Serves whatever the data folder holds and checks no values from it; only the visible
        // layout and the printout depend on it.
        File("stubs/data").copyRecursively(folder.root, overwrite = true)
        val activity = launch()
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").isNotEmpty())
        listOf(R.id.menu, R.id.ibutton_rate, R.id.ibutton_share, R.id.txt_meta, R.id.button_apply, R.id.main_list)
            .forEach { assertEquals(View.VISIBLE, activity.findViewById<View>(it).visibility) }
        assertEquals(View.GONE, activity.pager().visibility)
        assertTrue(idleUntil { ApiHelper.META_PACK != null })
        settle()
        // The result is ignored: this only gives the first icon time to arrive before printing.
        idleUntil { activity.list().findViewHolderForAdapterPosition(1)?.itemView?.findViewById<ImageView>(R.id.im_index)?.drawable != null }
        println("== What ActivityMain shows")
        printScreen(activity.window.decorView, "")
    }

    private fun printScreen(view : View, indent : String) {
        // A hidden view is left out together with all its children.
        if (view.visibility != View.VISIBLE) return
        val shows = when (view) {
            is TextView -> " \"${view.text}\""
            is ImageView -> view.drawable?.let { " (image ${it.intrinsicWidth}x${it.intrinsicHeight})" } ?: " (empty)"
            else -> ""
        }
        println("$indent${view.javaClass.simpleName}$shows")
        if (view is ViewGroup) for (i in 0 until view.childCount) printScreen(view.getChildAt(i), "$indent  ")
    }

    @Test
    fun themeDataFillsMetaApplyAndTheListOfOtherThemes() {
        // Only the first theme's icon is served, so only that row's image is awaited.
        File("stubs/data/theme1.png").copyTo(folder.root.resolve("t1.png"))
        var activity = launchLoaded()
        assertEquals("Rating 4.5 · 120000 downloads", activity.text(R.id.txt_meta))
        // The launcher package is not installed yet, so getApplyText gives its fallback text.
        assertEquals("Install the launcher first", activity.text(R.id.button_apply))
        val list = activity.list()
        assertEquals(3, list.adapter!!.itemCount)
        val spans = (list.layoutManager as GridLayoutManager).spanSizeLookup
        // The header spans both grid columns and each theme takes one, so themes sit two to a row.
        assertEquals(2, spans.getSpanSize(0))
        assertEquals(1, spans.getSpanSize(1))
        assertEquals(3, activity.strip().adapter!!.itemCount)
        val names = (1..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txt_index).text }
        assertEquals(listOf("Ocean", "Forest"), names)
        val icon = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.im_index)
        assertTrue(idleUntil { icon.drawable != null })

        // With the launcher installed, a fresh launch shows the apply text instead.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.launcher" })
        activity = launchLoaded()
        assertEquals("Apply", activity.text(R.id.button_apply))
    }

    @Test
    fun loadErrorKeepsTheAppUsableAndApplyOffersTheErrorDialog() {
        // null serves no file, so the request gets a 404; "{not json" fails to parse. Both must
        // end on the error path.
        for (answer in listOf(null, "{not json")) {
            answer?.let { serveData(it) }
            val activity = launch()
            idleUntil { false }
            assertNull(ApiHelper.META_PACK)
            // Only the header, as the themes were never set.
            assertEquals(1, activity.list().adapter!!.itemCount)
            activity.findViewById<Button>(R.id.button_apply).performClick()
            assertEquals("Oops!!It seems an error has occurred", dialogTitle())
            assertFalse(activity.isFinishing)
        }
    }

    @Test
    fun applyStartsTheLauncherAndRecordsIt() {
        val activity = launchLoaded()
        activity.findViewById<Button>(R.id.button_apply).performClick()
        val intent = activity.started()
        assertEquals("com.example.launcher", intent.component!!.packageName)
        assertEquals("com.example.launcher.Apply", intent.component!!.className)
        // The launcher receives the theme's package as the extra "package".
        assertEquals("lanrevex.balloon.themes", intent.getStringExtra("package"))
        // appt is written when the apply succeeds.
        assertTrue(prefs.getLong("appt", 0) > 0)
    }

    @Test
    fun applyWithoutTheLauncherOffersItsPlayPage() {
        val activity = launchLoaded()
        // Makes starting an intent with no matching activity fail, so the launch fails and the
        // missing-launcher dialog shows.
        shadowOf(app).checkActivities(true)
        activity.findViewById<Button>(R.id.button_apply).performClick()
        assertEquals("We can not find supported Launcher(ad) in phone", dialogTitle())
        // A failed apply writes no appt.
        assertEquals(0, prefs.getLong("appt", 0))
        // Turned off again so the store intent is recorded even though nothing resolves it.
        shadowOf(app).checkActivities(false)
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(Uri.parse("market://details?id=com.example.launcher"), activity.started().data)
    }

    @Test
    fun applyWithoutDataOffersReloadOnlyWhenOffline() {
        val activity = launch()
        idleUntil { false }
        activity.findViewById<Button>(R.id.button_apply).performClick()
        // With the default network, the dialog only says to try again later.
        assertTrue(shadowOf(dialog()).message.endsWith("Try again later"))

        val manager = app.getSystemService(ConnectivityManager::class.java)
        // Empty capabilities make the active network look offline, and the same tap then offers
        // Reload.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        activity.findViewById<Button>(R.id.button_apply).performClick()
        assertEquals("Reload", dialog().getButton(DialogInterface.BUTTON_POSITIVE).text)
        serveData()
        // Reload fetches again, and this time the data is served.
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(idleUntil { activity.text(R.id.txt_meta).startsWith("Rating") })
    }

    @Test
    fun rateRecordsThePromptAndRateNowOpensTheAppsPlayPage() {
        val activity = launchLoaded()
        activity.findViewById<ImageButton>(R.id.ibutton_rate).performClick()
        assertEquals("Do you like this Theme?", dialogTitle())
        // showt is set when the prompt shows; Rate now then writes ratedt and sets ratec to 1.
        assertTrue(prefs.getLong("showt", 0) > 0)
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(prefs.getLong("ratedt", 0) > 0)
        assertEquals(1, prefs.getInt("ratec", 0))
        assertEquals(Uri.parse("market://details?id=lanrevex.balloon.themes"), activity.started().data)
    }

    @Test
    fun ratePromptShowsOnLoadOnlyWhenAllowedAtStart() {
        val now = System.currentTimeMillis()
        val hour = 3600000L
        // appt, showt, ratedt, ratec -> whether the prompt shows by itself
        val cases = listOf(
            listOf(0L, 0L, 0L, 0L) to false,
            listOf(now - 60000, now - hour, now - hour, 3L) to true,
            listOf(now - 60000, now - 120000, now - hour, 0L) to false,
            listOf(now - 60000, now - hour, now - hour, 4L) to false,
            listOf(now - 60000, now - hour, now - 21 * hour, 4L) to true)
        for ((values, shows) in cases) {
            prefs.edit().putLong("appt", values[0]).putLong("showt", values[1]).putLong("ratedt", values[2])
                .putInt("ratec", values[3].toInt()).commit()
            // Otherwise the previous launch's dialog would still be the latest and showing.
            dialog()?.dismiss()
            launchLoaded()
            assertEquals("$values", shows, dialog()?.isShowing == true)
        }
    }

    @Test
    fun shareOpensAChooserWithTheAppsPlayLink() {
        val activity = launchLoaded()
        activity.findViewById<ImageButton>(R.id.ibutton_share).performClick()
        val chooser = activity.started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, whose text carries the link.
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=lanrevex.balloon.themes"))
    }

    @Test
    fun menuOffersUninstallAndThePrivacyPolicy() {
        val activity = launchLoaded()
        activity.findViewById<TextView>(R.id.menu).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals("Uninstall", popup.menu.getItem(0).title)
        // Calls the listener directly, since the popup is never really shown to be clicked.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(0))
        val delete = activity.started()
        assertEquals(Intent.ACTION_DELETE, delete.action)
        assertEquals(Uri.parse("package:lanrevex.balloon.themes"), delete.data)
        assertEquals("Read Privacy policy", popup.menu.getItem(1).title)
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(1))
        val privacy = activity.started()
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https", privacy.data!!.scheme)
    }

    @Test
    fun screenshotOpensThePagerAndTheTappedPageBecomesTheSelection() {
        val activity = launchLoaded()
        // Tapping the third screenshot opens the pager at index 2.
        activity.strip().findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(View.VISIBLE, activity.pager().visibility)
        assertEquals(2, activity.pager().currentItem)
        settle()
        val pages = activity.pager().getChildAt(0) as RecyclerView
        // Tapping a page closes the pager and makes its index the selection, which the strip shows
        // once rebound.
        pages.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(View.GONE, activity.pager().visibility)
        settle()
        assertTrue(activity.strip().findViewHolderForAdapterPosition(2)!!.itemView.isSelected)
        assertFalse(activity.strip().findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
        // A hundred open-and-close rounds; a count from 1 to 99 means the back ad is requested on
        // some closes but not all.
        repeat(100) {
            activity.strip().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            settle()
            (activity.pager().getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            settle()
        }
        assertTrue(backAds() in 1..99)
    }

    @Test
    fun backClosesThePagerAtThePageViewedThenLeaves() {
        val activity = launchLoaded()
        activity.strip().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Moves to page 1 without animation; back must then close the pager and select page 1.
        activity.pager().setCurrentItem(1, false)
        activity.onBackPressed()
        assertEquals(View.GONE, activity.pager().visibility)
        assertFalse(activity.isFinishing)
        settle()
        assertTrue(activity.strip().findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
        repeat(100) {
            activity.strip().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            activity.onBackPressed()
            settle()
        }
        assertTrue(backAds() in 1..99)
        // With the pager closed, back leaves the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherThemeOpensItsPlayPageInTheStoreElseOnTheWeb() {
        val activity = launchLoaded()
        val row = activity.list().findViewHolderForAdapterPosition(1)!!.itemView
        row.performClick()
        assertEquals(Uri.parse("market://details?id=com.example.ocean"), activity.started().data)
        val web = Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.ocean"))
        // The web intent resolves while the store intent does not, so with activity checks on, the
        // store launch fails and the web page opens.
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo())
        shadowOf(app).checkActivities(true)
        row.performClick()
        assertEquals(web.data, activity.started().data)
    }
}
