// Stand-in for the ad SDK's load callback of the app-open (resume) ad: a loaded ad is shown over
// the current activity; a failed load closes the manager's loading dialog.
package cd;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.nlbn.ads.util.AppOpenManager;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    private final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
        ad.setFullScreenContentCallback(manager.fullScreenCallback);
        manager.isShowingAd = true;
        ad.show(manager.currentActivity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AppOpenManager.dismissLoadingDialog(manager);
    }
}
