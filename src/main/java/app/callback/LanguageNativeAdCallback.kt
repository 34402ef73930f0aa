/*
 * Places native ads in LanguageActivity2's ad container. On load, one of two layouts is inflated
 * according to the isFullAds flag of instance(), swapped into the container and bound to the ad.
 * On clear, the container is emptied.
 */
package app.callback

import android.view.LayoutInflater
import ads.AdManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.ui.activity.LanguageActivity2

class LanguageNativeAdCallback(
    private val activity: LanguageActivity2
) : AdManager() {

    override fun onAdLoaded(nativeAd: NativeAd) {

        val nativeView: NativeAdView = if (instance().isFullAds) {
            LayoutInflater.from(activity)
                .inflate(R.layout.layout_native_language, null) as NativeAdView
        } else {
            LayoutInflater.from(activity)
                .inflate(R.layout.ads_native_lang, null) as NativeAdView
        }

        // When adsContainer is null the view is never attached, but the ad is still bound to it
        // below.
        activity.adsContainer?.apply {
            removeAllViews()
            addView(nativeView)
        }

        instance().bindNativeAd(nativeAd, nativeView)
    }

    override fun onAdCleared() {
        activity.adsContainer?.removeAllViews()
    }
}
