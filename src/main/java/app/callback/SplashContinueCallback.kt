/*
 * When the interstitial callback continues, starts LanguageActivity2 and finishes the splash
 * activity so that Back does not return to it.
 */
package app.callback

import android.content.Intent
import adcallback.InterstitialCallback
import com.ellevel.flashlight.magnifyingglass.ui.activity.LanguageActivity2
import com.ellevel.flashlight.magnifyingglass.ui.activity.SplashScreenActivity

class SplashContinueCallback(
    private val activity: SplashScreenActivity
) : InterstitialCallback() {

    override fun onContinue() {
        activity.startActivity(Intent(activity, LanguageActivity2::class.java))
        activity.finish()
    }
}
