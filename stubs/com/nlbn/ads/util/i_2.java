// Stand-in for the ad SDK's attribution listener (it forwards Adjust attribution changes).
package com.nlbn.ads.util;

public interface i_2 {
    void a(a_2 attribution);
}
