/*
 * Displays a scanned text result with close and share actions, binding the layout by hand instead
 * of through a generated inflate. Each required child is looked up by id and wrapped in
 * ResultBinding. The native ad then goes into the binding's contentFrame, taken from AdCache when
 * cached or loaded through QrCodeNativeAdCallback otherwise.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import ads.AdManager
import utils.AdCache
import utils.AdConsentChecker
import utils.NativeAdPrefs
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.callback.QrCodeNativeAdCallback
import app.ui.binding.ResultBinding
import com.ellevel.flashlight.magnifyingglass.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.h_2
import utils.AdsHelper

/**
 * Shows the scanned "content" and lets the user share it or close the screen.
 */
class QrCodeActivity : base.BaseActivity() {
    /**
     * Assigned once in onCreate before any use; the later !! reads rely on that order.
     */
    var binding: ResultBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdsHelper.setup(this)
        val view = layoutInflater.inflate(R.layout.activity_qr_code, null, false)

        // Fails at once with the full resource name, such as a message ending in "id/iv_close",
        // when a view is absent from the layout.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val close = ViewBindings.findChildViewById<View>(view, R.id.iv_close) as ImageView? ?: missingView(R.id.iv_close)
        val background = ViewBindings.findChildViewById<View>(view, R.id.iv_background) as ImageView?
            ?: missingView(R.id.iv_background)
        val frAds = ViewBindings.findChildViewById<View>(view, R.id.fr_ads) as FrameLayout? ?: missingView(R.id.fr_ads)
        val share = ViewBindings.findChildViewById<View>(view, R.id.iv_share) as ImageView? ?: missingView(R.id.iv_share)
        val label = ViewBindings.findChildViewById<View>(view, R.id.tv_content) as TextView? ?: missingView(R.id.tv_content)
        // The root must be a ConstraintLayout, or the cast throws. The argument order decides
        // which view each ResultBinding property refers to.
        binding = ResultBinding(view as ConstraintLayout, close, background, frAds, share, label)
        setContentView(view)

        // A missing extra leaves the label empty and shares null text.
        val content = intent.getStringExtra("content")
        binding!!.label.text = content
        binding!!.closeButton.setOnClickListener { finish() }
        binding!!.shareButton.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, content)
            // Wrapping in a chooser shows the app picker every time, even when a default app is
            // set.
            startActivity(Intent.createChooser(shareIntent, "Share via"))
        }

        // The same ad rule as the scanner: a cached ad is shown at once, otherwise one is loaded.
        if (AdConsentChecker.canRequestAds(this) && NativeAdPrefs.isEnabled("is_load_native_qr") && h_2.g(this).d()) {
            binding!!.contentFrame.visibility = View.VISIBLE
            // The shared cached ad is shown without a new request.
            val nativeAd = AdCache.nativeAd
            if (nativeAd != null) {
                showNativeAd(nativeAd)
            } else {
                AdManager.getInstance().loadNativeAd(this, getString(R.string.native_all), QrCodeNativeAdCallback(this))
            }
        } else {
            binding!!.contentFrame.visibility = View.GONE
        }
    }

    fun showNativeAd(nativeAd: NativeAd) {
        // Inflated without a parent, so the root's XML layout params are not applied when it is
        // added to the frame.
        val adView = LayoutInflater.from(applicationContext)
            .inflate(R.layout.ads_native_bot_horizontal_normal, null) as NativeAdView
        // Clearing the frame first keeps a single ad when this runs more than once.
        binding!!.contentFrame.removeAllViews()
        binding!!.contentFrame.addView(adView)
        AdManager.getInstance().populateNativeAdView(nativeAd, adView)
    }
}
