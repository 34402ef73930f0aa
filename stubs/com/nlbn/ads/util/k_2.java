// Stand-in for the ad SDK's revenue tracker, which c4.a_2.d() hands out.
package com.nlbn.ads.util;

public final class k_2 {
}
