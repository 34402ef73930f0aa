/*
 * Runs when onConsentFinished is called, and only type 8 acts. It casts the target to
 * SplashScreenActivity and shows the R.string.inter_splash interstitial. It hands over the same
 * interstitialCallback that the file-opening consent listener passes, so that callback decides the
 * splash's next step.
 */
package app.listeners

import ads.AdManager
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.ui.activity.SplashScreenActivity
import com.nlbn.ads.util.h_2

/**
 * Consent-finished steps; [type] picks the step.
 */
class SplashInterstitialConsentListener(private val target: Any, private val type: Int) : h_2.OnConsentListener {
    override fun onConsentFinished() {
        when (type) {
            8 -> {
                // Splash, online: the splash interstitial, then the language screen
                // (interstitialCallback).
                val activity = target as SplashScreenActivity
                AdManager.getInstance().showInterstitial(
                    activity, activity.getString(R.string.inter_splash), activity.interstitialCallback
                )
            }
        }
    }
}
