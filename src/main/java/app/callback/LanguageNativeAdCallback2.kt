/*
 * Shows a loaded native ad in the language screen's ad container, replacing whatever was there,
 * and fills it through the ad manager singleton. One of two layouts is picked by a flag on that
 * singleton. Clearing ads empties the same container. A null container leaves the ad unshown.
 */
package app.callback

import android.view.LayoutInflater
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.ui.activity.LanguageActivity2
import ads.AdManager

class LanguageNativeAdCallback2(private val activity: LanguageActivity2) : AdManager() {
    override fun clearAds() {
        activity.adsContainer?.removeAllViews()
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        val view: NativeAdView = if (getInstance().useLanguageNativeLayout())
            LayoutInflater.from(activity)
                .inflate(R.layout.layout_native_language, null) as NativeAdView
        else LayoutInflater.from(activity)
            .inflate(R.layout.ads_native_lang, null) as NativeAdView
        activity.adsContainer?.removeAllViews()
        activity.adsContainer?.addView(view)
        getInstance().populateNativeAd(ad, view)
    }
}
