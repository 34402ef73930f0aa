// Stand-in for the ad SDK's splash-ad state (the ad manager is one): u() tells whether a splash
// interstitial has loaded and waits to be shown. No ad loads here.
package com.nlbn.ads.util;

public interface o_2 {
    boolean u();
}
