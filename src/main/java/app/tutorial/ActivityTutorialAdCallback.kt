/*
 * Hands native-ad results from AdManager to an ActivityTutorialDialog: a loaded ad goes to its
 * showNativeAd, and clearing empties its ad container.
 */
package app.tutorial

import ads.AdManager
import com.google.android.gms.ads.nativead.NativeAd

class ActivityTutorialAdCallback(private val dialog: ActivityTutorialDialog) :
    AdManager() {
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        dialog.showNativeAd(nativeAd!!)
    }

    override fun clearAdContainer() {
        dialog.binding.adContainer.removeAllViews()
    }
}
