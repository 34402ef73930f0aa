/*
 * Drives the home screen's native ad frame: loaded ads go to the activity, clearing empties the
 * frame and drops the cached ad, and each impression triggers loading a replacement.
 */
package app.callback

import androidx.lifecycle.lifecycleScope
import ads.AdManager
import utils.AdCache
import com.google.android.gms.ads.nativead.NativeAd
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity
import kotlinx.coroutines.launch

class HomeBannerAdCallback(private val activity: HomeScreenActivity) : AdManager() {
    public override fun onAdLoaded(ad: NativeAd?) {
        activity.showNativeAd(ad!!)
    }

    public override fun onAdCleared() {
        activity.binding.frNative.removeAllViews()
        AdCache.homeNativeAd = null
    }

    public override fun onAdImpression() {

        // The reload runs in the activity's lifecycle scope, so it is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            AdCache.homeNativeAd = null
            AdCache.loadHomeNative(activity)
        }
    }
}
