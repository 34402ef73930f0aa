// Stand-in for the ad SDK's attribution data (field a: the tracker token).
package com.nlbn.ads.util;

public class a_2 {
    public String a;
}
