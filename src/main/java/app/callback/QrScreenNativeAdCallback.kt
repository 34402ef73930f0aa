/*
 * Passes loaded native ads to the QR screen activity for display and empties its scanner frame on
 * clear. The binding must be set.
 */
package app.callback

import com.google.android.gms.ads.nativead.NativeAd
import com.ellevel.flashlight.magnifyingglass.ui.activity.QrScreenActivity
import ads.AdManager

class QrScreenNativeAdCallback(private val activity: QrScreenActivity) : AdManager() {
    override fun clearAds() {
        activity.binding!!.scannerFrame.removeAllViews()
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        activity.showNativeAd(ad)
    }
}
