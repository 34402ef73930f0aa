package app.tutorial

import ads.AdManager
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Shows loaded ads in the QR tutorial; clearing empties its ad container.
 */
class GuideTutorialAdCallback(private val dialog: QrConfirmDialog) :
    AdManager() {
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        dialog.showNativeAd(nativeAd!!)
    }

    override fun clearAdContainer() {
        dialog.binding.adContainer.removeAllViews()
    }
}
