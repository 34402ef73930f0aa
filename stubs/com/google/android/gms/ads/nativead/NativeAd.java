// Stand-in for Google Mobile Ads' native ad. None is ever loaded here.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();
}
