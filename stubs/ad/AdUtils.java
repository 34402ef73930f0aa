// Stand-in for the ad SDK's ad analytics: a click is only logged.
package ad;

import android.content.Context;
import android.util.Log;

public final class AdUtils {
    private AdUtils() {
    }

    public static void trackAdClick(Context context, String adUnitId) {
        Log.d("AdUtils", "ad click: " + adUnitId);
    }
}
