// Stand-in for the ad SDK's holder of its revenue tracker (com.nlbn.ads.util.k_2).
package c4;

import com.nlbn.ads.util.k_2;

public final class a_2 {
    private static final k_2 tracker = new k_2();

    public static Object d() {
        return tracker;
    }
}
