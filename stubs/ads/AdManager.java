// Stand-in for the ad SDK's ad manager: the singleton that loads and shows ads, and the base
// class of the app's native-ad callbacks. No ad ever loads here: a native load reports failure to
// its callback, a banner hides its frame, an interstitial continues at once (onNextAction, once).
// Callers use several names for one member; each alias passes on to one method.
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import adcallback.InterstitialCallback;
import adconfig.SettingsAd;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nlbn.ads.util.o_2;

public class AdManager implements o_2 {
    private static final String TAG = "AdManager";
    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static AdManager instance() {
        return getInstance();
    }

    // ---- singleton: loading and showing ----

    /** No native ad is served: the callback hears of the failure on the main thread. */
    public void loadNativeAd(Context context, String adUnitId, AdManager callback) {
        Log.d(TAG, "loadNativeAd: no ad for " + adUnitId);
        new Handler(Looper.getMainLooper()).post(callback::onAdFailedToLoad);
    }

    /** Fills the ad view from the ad; with no ad there is nothing to fill. */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
    }

    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        populateNativeAdView(nativeAd, adView);
    }

    public void showNativeAd(NativeAd nativeAd, NativeAdView adView) {
        populateNativeAdView(nativeAd, adView);
    }

    public void bindNativeAd(NativeAd nativeAd, NativeAdView adView) {
        populateNativeAdView(nativeAd, adView);
    }

    /** Whether native ads use the big layout. */
    public boolean isFullAds() {
        return false;
    }

    public boolean isFullAdsMode() {
        return isFullAds();
    }

    public boolean isBigNativeAd() {
        return isFullAds();
    }

    public boolean useLanguageLayout() {
        return isFullAds();
    }

    public boolean useLanguageNativeLayout() {
        return isFullAds();
    }

    /** No banner is served: the banner frame, with the loading shimmer inside it, is hidden. */
    public void loadBanner(Activity activity, View frame, View shimmer, SettingsAd config) {
        Log.d(TAG, "loadBanner: no ad for " + config.getNamekey());
        if (frame != null) {
            frame.setVisibility(View.GONE);
        }
    }

    public void showBanner(Activity activity, View frame, View shimmer, SettingsAd config) {
        loadBanner(activity, frame, shimmer, config);
    }

    /** No interstitial is served: the flow continues at once, through onNextAction only. */
    public void showInterstitial(Context context, String adUnitId, InterstitialCallback callback) {
        Log.d(TAG, "showInterstitial: no ad for " + adUnitId);
        if (callback != null) {
            callback.onNextAction();
        }
    }

    /** Whether an interstitial is loaded and may be shown. */
    public boolean canShowAds() {
        return false;
    }

    public boolean isInterstitialReady() {
        return canShowAds();
    }

    /** Whether the intro guide follows the language choice. */
    public boolean isGuideEnabled() {
        return true;
    }

    /** Whether a splash interstitial waits to be shown. */
    @Override
    public boolean u() {
        return false;
    }

    // ---- callback base: a native load's outcome ----

    public void onNativeAdLoaded(NativeAd nativeAd) {
        onAdLoaded(nativeAd);
    }

    public void onAdLoaded(NativeAd nativeAd) {
    }

    /** The load failed or the ad was cleared; the aliases below reach onAdCleared. */
    public void onAdFailedToLoad() {
        clearAds();
    }

    public void clearAds() {
        clearAdContainer();
    }

    public void clearAdContainer() {
        onAdCleared();
    }

    public void onAdCleared() {
    }

    public void onAdImpression() {
    }
}
