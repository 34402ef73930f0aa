/*
 * Keeps AdCache.nativeAd holding the last loaded native ad, and clears it when that ad records an
 * impression or is cleared.
 */
package app.callback

import ads.AdManager
import utils.AdCache
import com.google.android.gms.ads.nativead.NativeAd

class ClearNativeAdCallback : AdManager() {

    override fun onAdLoaded(nativeAd: NativeAd?) {
        AdCache.nativeAd = nativeAd
    }

    override fun onAdImpression() {
        AdCache.nativeAd = null
    }

    override fun onAdCleared() {
        AdCache.nativeAd = null
    }
}
