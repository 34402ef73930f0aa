/*
 * Routes native ad events from the ad manager to the rendering screen. Its binding must be set
 * before ads are cleared.
 */
package app.callback

import com.google.android.gms.ads.nativead.NativeAd
import com.ellevel.flashlight.magnifyingglass.ui.activity.RendingScreenActivity
import ads.AdManager

class RendingNativeAdCallback(private val activity: RendingScreenActivity) : AdManager() {
    override fun onNativeAdLoaded(ad: NativeAd) {
        // Display is left to the activity. clearAds empties binding.frAds.
        activity.showNativeAd(ad)
    }

    override fun clearAds() {
        activity.binding.frAds.removeAllViews()
    }
}
