/*
 * Runs the theme app's main screen: it sets up StartApp ads, a two-column list backed by
 * ModelAdapter, a full-screen screenshot pager, and the rate, share, menu and apply buttons. The
 * hosting activity calls start with its saved state and passes back presses to canGoBack. Loading
 * is handed to ApiHelper, and loadEndSuccess and loadEndWithError take a result and refresh the
 * screen. Timestamps in the app_local_settings preferences tie the steps together: applying
 * records appt, showing the rate prompt records showt, and rating records ratedt and the count
 * ratec. initSharedPreferences reads these to decide whether the prompt opens after a successful
 * load.
 */
package com.galrenia.themes

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.startapp.sdk.ads.splash.SplashConfig
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK

import kotlin.random.Random

class ThemeUi(val activity: Activity) {
    /**
     * The views are resolved lazily on first access, so none may be touched before start has
     * called setContentView; init touches none of them.
     */
    private val recyclerView : RecyclerView by lazy { activity.findViewById<RecyclerView>(R.id.main_list) }
    private val txtMeta : TextView by lazy { activity.findViewById<TextView>(R.id.txt_meta) }
    private val menu : TextView by lazy { activity.findViewById<TextView>(R.id.menu) }
    private val ibRate : ImageButton by lazy { activity.findViewById<ImageButton>(R.id.ibutton_rate) }
    private val ibShare : ImageButton by lazy { activity.findViewById<ImageButton>(R.id.ibutton_share) }
    private val btnApply : Button by lazy { activity.findViewById<Button>(R.id.button_apply) }
    private val pager2 : ViewPager2 by lazy { activity.findViewById<ViewPager2>(R.id.pager2) }
    private val adapter : ModelAdapter by lazy { ModelAdapter(this) }
    /**
     * Set once in start from stored timestamps and cleared whenever the prompt is shown, so the
     * automatic prompt appears at most once after each start.
     */
    private var showRateAlertDialog = false

    init {
        // The SDK is only initialised from Lollipop on, and every other StartApp call in this
        // class has the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StartAppSDK.init(activity, "YOUR_STARTAPP_APP_ID", true)
            StartAppSDK.setUserConsent(activity, "pas", System.currentTimeMillis(), true)
        }
    }

    fun start(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            // The splash is requested before the layout is set, using the saved state passed into
            // start.
            StartAppAd.showSplash(
                activity, savedInstanceState,
                SplashConfig()
                    .setTheme(SplashConfig.Theme.ASHEN_SKY)
            )
        activity.setContentView(R.layout.layout_main)
        val manager = GridLayoutManager(activity, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items of view type 1 take both columns of the two-column grid, and all other
                // items take one.
                return if (adapter.getItemViewType(position) == 1) 2 else 1
            }
        }
        // Below Lollipop the two image buttons are tinted with the text colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ibRate.setColorFilter(activity.resources.getColor(R.color.color_text), PorterDuff.Mode.SRC_ATOP)
            ibShare.setColorFilter(activity.resources.getColor(R.color.color_text), PorterDuff.Mode.SRC_ATOP)
        }
        showRateAlertDialog = initSharedPreferences()
        recyclerView.layoutManager = manager
        recyclerView.setAdapter(adapter)
        pager2.visibility = View.GONE
        // The callback closes the pager, passes the value it receives to
        // ModelAdapter.setSelectedIndex and redraws item 0. This matches what canGoBack does when
        // back is pressed.
        pager2.adapter = ScreenshotAdapter(R.layout.fullscreenshot) {
            pager2.visibility = View.GONE
            ModelAdapter.setSelectedIndex(it)
            adapter.notifyItemChanged(0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    // nextInt(5) returns 0 to 4, so the ad runs on about one close in five.
                    if (Random.nextInt(5) == 2)
                        StartAppAd.onBackPressed(activity)
        }
        setListeners()
        loadApi()
    }


    private fun setListeners() {
        menu.setOnClickListener {
            PopupMenu(activity,it).apply {
                // Item ids 0 and 1 are what menuItemSelected receives: 0 asks to uninstall, any
                // other id opens the privacy policy.
                menu.add(1,0,1,"Uninstall")
                menu.add(1,1,1,"Read Privacy policy")
                setOnMenuItemClickListener {
                    menuItemSelected(it.itemId)
                    return@setOnMenuItemClickListener true
                }
            }.show()
        }
        ibRate.setOnClickListener { showUserPromptForRate() }
        ibShare.setOnClickListener {
            try {
                // Offers a plain-text share with a store link built from this app's package name;
                // a failure to start the chooser is caught and nothing is shown.
                activity.startActivity(Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(
                            Intent.EXTRA_TEXT,
                            "Hey!!\nI've got this unique themes to decorate my phone, you should try it once, it's free on Google Play, Download Now https://play.google.com/store/apps/details?id=${activity.packageName}"
                        ),
                    "Share using..."
                ))
            }catch (e : Exception) {}
        }
        btnApply.setOnClickListener { applyClicked() }
    }

    private fun menuItemSelected(itemId : Int) {
        if (itemId == 0)
            deleteRequest()
        else
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://themes-privacy.example/privacy/")))
            } catch (E : Exception) {
            }
    }
    private fun deleteRequest() {
        try {
            // ACTION_DELETE with a package URI for this app's own package asks the system to
            // uninstall it.
            activity.startActivity(Intent(Intent.ACTION_DELETE, Uri.parse("package:" + activity.packageName)))
        }catch (e : Exception) {
        }
    }

    internal fun openLink(pack : String) {
        try {
            // Tries the market scheme first and falls back to the https store page if starting it
            // throws.
            val startIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=$pack"))
            activity.startActivity(startIntent)
        } catch (ex : Exception) { //google play app is not installed, open URL in browser
            val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=$pack"))
            activity.startActivity(intent)
        }
    }

    private fun showUserPromptForRate() {
        // showt is written as soon as the prompt opens, whichever button is pressed.
        // initSharedPreferences then returns false until a later apply writes a newer appt.
        showRateAlertDialog = false
        activity.getSharedPreferences("app_local_settings",Context.MODE_PRIVATE).edit()
                .putLong("showt",System.currentTimeMillis()).apply()
        AlertDialog.Builder(activity)
            .setTitle("Do you like this Theme?")
            .setMessage("If you think that this theme deserves a higher rating,\n" +
                    "Please give us the time to rate this theme with your encouraging words,Thanks:)")
            .setPositiveButton("Rate Now") { _ , _ -> rateFromPopup() }
            .setNegativeButton("Later", null).create().show()
    }

    private fun applyClicked() {
        val pack = ApiHelper.META_PACK
        if (!pack.isNullOrBlank()) {
            // Before Android 11 a missing launcher package leads straight to the install prompt.
            // From Android 11 on the check is skipped, and only a failed launch leads to that
            // prompt.
            if (!activity.hasPackageLocated(pack) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                AlertDialog.Builder(activity)
                    .setTitle("We can not find supported Launcher(ad) in phone")
                    .setMessage("Oh,You don't seem to have suitable Launcher app installed in your mobile\n"+
                            "Will you install this same launcher,if so I can redirect to the Play store?")
                    .setPositiveButton("Yes"){_,_->openLink(pack)}
                    .setNegativeButton("No",null).create().show()
            } else {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // If META_CLASS is null, the exception from !! is caught below and the install
                    // prompt is shown.
                    intent.setClassName(pack, ApiHelper.META_CLASS!!)
                    intent.putExtra("package", activity.packageName)
                    activity.startActivity(intent)
                    // appt is stored only after startActivity returns without throwing, and it is
                    // the timestamp that lets the rate prompt open later.
                    activity.getSharedPreferences("app_local_settings",Context.MODE_PRIVATE).edit()
                        .putLong("appt",System.currentTimeMillis()).apply()
                } catch (e:Exception) {
                    AlertDialog.Builder(activity)
                        .setTitle("We can not find supported Launcher(ad) in phone")
                        .setMessage("Oh,You don't seem to have suitable Launcher app installed in your mobile\n"+
                                "Will you install this same launcher,if so I can redirect to the Play store?")
                        .setPositiveButton("Yes"){_,_->openLink(pack)}
                        .setNegativeButton("No",null).create().show()

                }
            }
        } else if (hasInternetConnection()) {
            AlertDialog.Builder(activity)
                .setTitle("Oops!!It seems an error has occurred")
                .setMessage("We can't locate an supported launcher installed on your phone\n"+
                        "Try again later")
                .setPositiveButton(android.R.string.ok, null).create().show()
        } else {
            AlertDialog.Builder(activity)
                .setTitle("Oops!!It seems an error has occurred")
                .setMessage("We're unable to find an supported launcher installed on your phone\n"+
                        "Please connect to the internet at once and try to reload it once again")
                .setPositiveButton("Reload") { _, _ -> loadApi()}
                .setNegativeButton("Cancel",null).create().show()
        }
    }

    private fun initSharedPreferences() : Boolean {
        val preference = activity.getSharedPreferences("app_local_settings",Context.MODE_PRIVATE)
        val app_st = preference.getLong("appt",0)
        val rated_st = preference.getLong("ratedt",0)
        val showed_st = preference.getLong("showt",0)
        val ratetimes = preference.getInt("ratec",0)

        return when {
            // The prompt is only considered if a theme was applied after the last prompt. Fresh
            // preferences are all 0, so 0 > 0 fails and nothing is shown.
            app_st > showed_st -> {
                // Up to three ratings wait 900000 ms, which is 15 minutes. With ratec 4 the wait
                // is 4 × 5 × 3600000 = 72000000 ms, which is 20 hours.
                val wait = if (ratetimes > 3) ratetimes * 5 * 3600000L else 900000L
                // Both gaps must pass: the wait since the last rating, and more than 300000 ms
                // (five minutes) since the prompt was last shown.
                System.currentTimeMillis() - rated_st > wait && System.currentTimeMillis() - showed_st > 300000L
            }
            else -> false
        }
    }

    private fun loadApi() = ApiHelper.loadApi(this)

    /**
     * Returns false when it used the back press to close the full preview, and true when the
     * caller may handle back as usual.
     */
    fun canGoBack() : Boolean {
        return if (pager2.visibility == View.VISIBLE) {
            pager2.visibility = View.GONE
            // The pager's current page becomes the selected index, so the list shows the page the
            // user ended on.
            ModelAdapter.setSelectedIndex(pager2.currentItem)
            adapter.notifyItemChanged(0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                if (Random.nextInt(5) == 2)
                    StartAppAd.onBackPressed(activity)
            false
        } else true
    }
    fun stop() {
    }

    fun loadEndWithError() = adapter.notifyDataSetChanged()


    fun loadEndSuccess(download: Int, rating: Float, list: List<ModelData>) {
        // Rating and download count are turned into strings and filled into the txt_meta_value
        // resource.
        txtMeta.text = activity.resources.getString(R.string.txt_meta_value,rating.toString(),download.toString())
        btnApply.text = ApiHelper.getApplyText(activity)
        adapter.updateData(list)
        // The flag set in start is checked only here, so the automatic prompt follows the first
        // successful load after start.
        if (showRateAlertDialog)
            showUserPromptForRate()
    }

    private fun rateFromPopup() {
        val preference = activity.getSharedPreferences("app_local_settings",Context.MODE_PRIVATE)
        // Each rating stamps ratedt and adds one to ratec, which makes the next wait longer once
        // ratec passes 3.
        preference.edit().putLong("ratedt",System.currentTimeMillis())
            .putInt("ratec",preference.getInt("ratec",0) + 1).apply()
        openLink(activity.packageName)
    }

    fun openFullPreview(position: Int) {
        if (pager2.visibility != View.VISIBLE)
            pager2.visibility = View.VISIBLE
        // Jumps to the page without a smooth scroll, whether or not the pager was already visible.
        pager2.setCurrentItem(position, false)
    }

}
