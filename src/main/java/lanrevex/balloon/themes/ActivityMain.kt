/*
 * Hands this activity's lifecycle to a ThemeUi: builds it before super.onCreate, starts it with
 * saved state, and stops it before destruction.
 */
package lanrevex.balloon.themes

import android.app.Activity
import android.os.Bundle
import com.galrenia.themes.ThemeUi

class ActivityMain : Activity() {

    lateinit var themeUi : ThemeUi

    override fun onCreate(savedInstanceState: Bundle?) {
        themeUi = ThemeUi(this)
        super.onCreate(savedInstanceState)
        themeUi.start(savedInstanceState)
    }

    override fun onBackPressed() {
        // When canGoBack returns false, the back press is ignored.
        if(themeUi.canGoBack())
            super.onBackPressed()
    }

    override fun onDestroy() {
        themeUi.stop()
        super.onDestroy()
    }
}
