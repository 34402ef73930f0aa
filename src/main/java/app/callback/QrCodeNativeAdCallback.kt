/*
 * Passes loaded native ads to the QR code activity for display and empties its content frame on
 * clear. The binding must be set.
 */
package app.callback

import com.google.android.gms.ads.nativead.NativeAd
import com.ellevel.flashlight.magnifyingglass.ui.activity.QrCodeActivity
import ads.AdManager

class QrCodeNativeAdCallback(private val activity: QrCodeActivity) : AdManager() {
    override fun clearAds() {
        activity.binding!!.contentFrame.removeAllViews()
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        activity.showNativeAd(ad)
    }
}
