/*
 * Loads the theme's data from the API and images for the views, keeping the loaded data as shared
 * state for the whole process. loadApi fetches and parses on a worker thread, then publishes
 * META_PACK, META_CLASS and SCREENSHOTS on the main thread before calling ThemeUi's success
 * callback; failures inside the worker call loadEndWithError instead. getApplyText and
 * ScreenshotAdapter read that state afterwards, so they see only what the last successful load
 * set.
 */
package com.galrenia.themes

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import org.json.JSONObject
import java.net.URL
import kotlin.concurrent.thread

object ApiHelper {
    /**
     * Base address of the theme API; the data is read from API_URL + package name + ".json", and
     * image addresses resolve against it.
     */
    var API_URL = "https://themes-api.example/themes/"
    /** The launcher that applies this theme, and its activity; null until a load succeeds. */
    var META_PACK : String? = null
    var META_CLASS : String? = null
    /**
     * Image addresses that loadImage resolves against API_URL; while empty, the screenshot strip
     * and pager have no items.
     */
    var SCREENSHOTS : List<String> = emptyList()

    /**
     * Screenshots, themes, download and rating are all parsed before anything is published. A
     * missing key or wrong type among them throws on the worker thread and leads to the error
     * callback, with the earlier state left as it was.
     */
    fun loadApi(themeUi: ThemeUi) {
        val activity = themeUi.activity
        thread {
            try {
                val json = JSONObject(URL(API_URL + activity.packageName + ".json").readText())
                val screenshots = json.getJSONArray("screenshots").let { array -> List(array.length()) { array.getString(it) } }
                val themes = json.getJSONArray("themes").let { array ->
                    List(array.length()) { array.getJSONObject(it).run { ModelData(getString("name"), getString("pack"), getString("icon")) } }
                }
                val download = json.getInt("download")
                val rating = json.getDouble("rating").toFloat()
                // The fields are set on the main thread, where the adapters read them. They come
                // before loadEndSuccess, so the UI it refreshes already sees the new screenshots.
                activity.runOnUiThread {
                    META_PACK = json.getString("pack")
                    META_CLASS = json.getString("class")
                    SCREENSHOTS = screenshots
                    themeUi.loadEndSuccess(download, rating, themes)
                }
            } catch (e : Exception) {
                activity.runOnUiThread { themeUi.loadEndWithError() }
            }
        }
    }

    /**
     * META_PACK is null until a load succeeds, so before then this always gives the install text.
     */
    fun getApplyText(context: Context) : CharSequence {
        val pack = META_PACK
        return if (pack != null && context.hasPackageLocated(pack)) context.getString(R.string.button_apply)
        else "Install the launcher first"
    }

    /**
     * Fetches the image in the background and shows it when done; a failed image leaves the view
     * empty. The tag keeps a recycled view from showing an older image.
     */
    internal fun loadImage(address : String, view : ImageView) {
        view.tag = address
        view.setImageDrawable(null)
        thread {
            try {
                val bitmap = URL(URL(API_URL), address).openStream().use { BitmapFactory.decodeStream(it) }
                // Runs on the view's main-thread queue, and only if no later call has retagged the
                // view meanwhile.
                view.post { if (view.tag == address) view.setImageBitmap(bitmap) }
            } catch (e : Exception) {
            }
        }
    }
}
