/*
 * Forwards native ad events to the picture viewer: a loaded ad goes to showNativeAd, where the !!
 * throws on null, and clearing empties frAds.
 */
package app.callback

import ads.AdManager
import com.google.android.gms.ads.nativead.NativeAd
import com.ellevel.flashlight.magnifyingglass.ui.activity.ViewPictureScreenActivity

class ViewPictureAdsCallback(private val activity: ViewPictureScreenActivity) : AdManager() {
    public override fun onAdLoaded(ad: NativeAd?) {
        activity.showNativeAd(ad!!)
    }

    public override fun onAdCleared() {
        activity.binding.frAds.removeAllViews()
    }
}
