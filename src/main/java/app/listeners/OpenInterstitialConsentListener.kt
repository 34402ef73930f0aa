/*
 * Runs a step when onConsentFinished is called, chosen by the constructor's type. Only type 9
 * acts: it casts the target to SplashScreenActivity and shows the R.string.inter_open
 * interstitial. It passes the activity's shared interstitialCallback, so what follows the ad is
 * decided there.
 */
package app.listeners

import ads.AdManager
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.ui.activity.SplashScreenActivity
import com.nlbn.ads.util.h_2

/**
 * Consent-finished steps; [type] picks the step.
 */
class OpenInterstitialConsentListener(private val target: Any, private val type: Int) : h_2.OnConsentListener {
    override fun onConsentFinished() {
        when (type) {
            9 -> {
                // Splash opening a file: the open interstitial, then the file (interstitialCallback).
                val activity = target as SplashScreenActivity
                AdManager.getInstance().showInterstitial(
                    activity, activity.getString(R.string.inter_open), activity.interstitialCallback
                )
            }
        }
    }
}
