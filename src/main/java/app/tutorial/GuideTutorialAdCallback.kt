package app.tutorial

import app.adsdk.AdManager
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Shows loaded ads; clearing removes every view under the dialog's root.
 */
class GuideTutorialAdCallback(private val dialog: QrConfirmDialog) :
    AdManager() {
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        dialog.showNativeAd(nativeAd!!)
    }

    override fun clearAdContainer() {
        dialog.binding.root.removeAllViews()
    }
}
