/*
 * All three checks give one answer: isAdsEnabled and canRequestAds only forward to canShowAds, so
 * they can never disagree.
 */
package utils

import android.content.Context
import com.nlbn.ads.util.h_2

/**
 * Whether ads may be requested, as the consent manager answers it.
 */
object AdConsentChecker {
    @JvmStatic
    fun canShowAds(context: Context): Boolean = h_2.g(context).d()

    @JvmStatic
    fun isAdsEnabled(context: Context): Boolean = canShowAds(context)

    @JvmStatic
    fun canRequestAds(context: Context): Boolean = canShowAds(context)
}
