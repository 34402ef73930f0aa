/*
 * Places a loaded native ad, inflated from the small media layout, in the permission screen's ad
 * container, replacing whatever was shown. It fills the ad through the ad manager singleton.
 * Clearing ads empties the same container.
 */
package app.callback

import android.view.LayoutInflater
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.ui.activity.PermissionActivity
import ads.AdManager

class PermissionNativeAdCallback(private val activity: PermissionActivity) : AdManager() {
    override fun onNativeAdLoaded(ad: NativeAd) {
        val adView = LayoutInflater.from(activity).inflate(
            R.layout.ads_native_small_media, null
        ) as NativeAdView
        activity.binding.adContainer.removeAllViews()
        activity.binding.adContainer.addView(adView)
        getInstance().populateNativeAd(ad, adView)
    }

    override fun clearAds() {
        activity.binding.adContainer.removeAllViews()
    }
}
