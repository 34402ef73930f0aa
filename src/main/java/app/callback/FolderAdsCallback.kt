/*
 * Routes native ad events to a FolderActivity: a loaded ad goes to showNativeAd, where the !!
 * throws on null, and clearing empties adContainer.
 */
package app.callback

import ads.AdManager
import com.google.android.gms.ads.nativead.NativeAd
import com.ellevel.flashlight.magnifyingglass.ui.activity.FolderActivity

class FolderAdsCallback(
    private val activity: FolderActivity
) : AdManager() {

    override fun onAdLoaded(ad: NativeAd?) {
        activity.showNativeAd(ad!!)
    }

    override fun onAdCleared() {
        activity.binding!!.adContainer.removeAllViews()
    }
}
