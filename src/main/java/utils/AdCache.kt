/*
 * Holds up to four preloaded native ads in mutable static fields, which Java reads directly
 * through @JvmField. Each ad stays until something sets its field back to null. Both loaders
 * request the native_all string resource through AdManager and differ only in the callback that
 * receives the result.
 */
package utils

import android.app.Activity
import ads.AdManager
import app.callback.ClearNativeAdCallback
import app.callback.HomeBannerAdCallback
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Native ads loaded ahead of the screens that show them. Each screen takes its ad from here when
 * one is waiting, and loads its own otherwise.
 */
object AdCache {
    @JvmField
    var nativeAd: NativeAd? = null

    @JvmField
    var nativeLanguage: NativeAd? = null

    @JvmField
    var nativeLanguageSelect: NativeAd? = null

    @JvmField
    var homeNativeAd: NativeAd? = null

    /** Preloads the shared native ad; ClearNativeAdCallback keeps it here until it is shown. */
    @JvmStatic
    fun load(activity: Activity) {
        AdManager.getInstance()
            .loadNativeAd(activity, activity.getString(R.string.native_all), ClearNativeAdCallback())
    }

    /** Loads the next home-screen native ad once the shown one has made its impression. */
    @JvmStatic
    fun loadHomeNative(activity: HomeScreenActivity) {
        // HomeBannerAdCallback is given the home screen itself, so the loaded ad can be handed
        // back to that screen.
        AdManager.getInstance()
            .loadNativeAd(activity, activity.getString(R.string.native_all), HomeBannerAdCallback(activity))
    }
}
