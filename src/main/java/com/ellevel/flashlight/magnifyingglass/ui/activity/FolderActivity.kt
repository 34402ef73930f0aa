/*
 * Builds a folder screen with two tappable options and a back button, then fills an ad slot with a
 * native ad when conditions allow. onCreate styles the window, checks the inflated layout view by
 * view, stores the binding, wires the listeners and decides whether the ad container is shown.
 * showNativeAd renders into that container through the binding field that onCreate sets, so it
 * must not run before onCreate. BackHomeFinisher counts returns home in the "data" preferences and
 * then closes the activity.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import ads.AdManager
import base.BaseActivity
import app.callback.FolderAdsCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import app.listeners.FolderBackClickListener
import com.ellevel.flashlight.magnifyingglass.R
import com.nlbn.ads.util.h_2
import app.ui.binding.MainBinding
import tutorial.CloseClickListener
import tutorial.FolderClickListener
import utils.AdCache
import utils.AdsHelper
import utils.NativeAdPrefs

class FolderActivity : BaseActivity() {

    /**
     * Null until onCreate's view checks succeed; showNativeAd dereferences it with !!, so calling
     * that method earlier throws.
     */
    var binding: MainBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AdsHelper.setup(this)

        // Status bar
        val window = window
        if (window != null) {
            // The window background is this toolbar drawable and the status bar is transparent, so
            // the drawable shows behind the status bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
            // needed for statusBarColor to take effect.
            val background: Drawable =
                resources.getDrawable(R.drawable.new_backgound_toolbar)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(android.R.color.transparent)
            window.setBackgroundDrawable(background)
        }

        // Inflate layout; every listed view must be present, the last one looked up is reported if not
        val view = layoutInflater.inflate(R.layout.activity_folder, null, false)
        // missingId is moved ahead just before each lookup, so when the chain stops it names the
        // first absent view. For example, if cardView4 and fr_ads exist but guideline3 does not,
        // it holds R.id.guideline3. Several views are only checked for presence and are not kept.
        var missingId = R.id.cardView4
        var found: MainBinding? = null
        if (ViewBindings.findChildViewById<CardView>(view, R.id.cardView4) != null) {
            missingId = R.id.fr_ads
            val frAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fr_ads)
            if (frAds != null) {
                missingId = R.id.guideline3
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline3) != null) {
                    missingId = R.id.imageView7
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView7) != null) {
                        missingId = R.id.img
                        val img = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.img)
                        if (img != null) {
                            missingId = R.id.iv_select
                            val ivSelect = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_select)
                            if (ivSelect != null) {
                                missingId = R.id.layoutAds
                                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutAds) != null) {
                                    missingId = R.id.pdf
                                    val pdf = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.pdf)
                                    if (pdf != null) {
                                        missingId = R.id.title
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.title) != null) {
                                            missingId = R.id.tv_title
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                                                // The cast requires the layout root to be a
                                                // ConstraintLayout; any other root type throws
                                                // ClassCastException here instead of the
                                                // missing-view error.
                                                found = MainBinding(view as ConstraintLayout, frAds, img, ivSelect, pdf)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (found == null) {
            // getResourceName gives the "package:id/name" form, so the message names the view
            // rather than a raw integer.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val binding = found
        this.binding = binding
        setContentView(binding.root)

        // Setup click listeners
        binding.backIcon.setOnClickListener(FolderBackClickListener(this, 3))
        binding.imageLayout.setOnClickListener(CloseClickListener(this, 2))
        binding.pdfLayout.setOnClickListener(FolderClickListener(this, 2))

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Check connectivity and load ads if enabled
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, activeNetworkInfo is null and the elvis operator turns that into
        // false, which hides the ad slot.
        val isConnected: Boolean = connectivityManager.activeNetworkInfo?.isConnected ?: false

        // The conditions are short-circuited left to right. Without a connection, neither the
        // "is_load_native_folder" preference nor the h_2 check is evaluated, and all three must
        // hold for the slot to show.
        if (isConnected && NativeAdPrefs.isEnabled("is_load_native_folder") && h_2.g(this).d()) {
            binding.adContainer.visibility = View.VISIBLE
            // An ad already held in AdCache is shown at once. A new one is requested only when the
            // cache is empty, with a FolderAdsCallback bound to this activity.
            val nativeAd: NativeAd? = AdCache.nativeAd
            if (nativeAd != null) {
                showNativeAd(nativeAd)
            } else {
                AdManager.getInstance().loadNativeAd(this,
                    getString(R.string.native_all), FolderAdsCallback(this))
            }
        } else {
            binding.adContainer.visibility = View.GONE
        }
    }
    companion object {
        const val defaultFlag = 0
    }

    /**
     * Picks one of two native layouts according to isFullAds and clears the container so it holds
     * only one ad view. It then adds the new view and has AdManager populate it. Because the
     * layout is inflated with a null parent, the layout_ attributes on its root are ignored.
     */
    fun showNativeAd(nativeAd: NativeAd) {
        val adView: NativeAdView = if (AdManager.getInstance().isFullAds()) {
            LayoutInflater.from(applicationContext).inflate(R.layout.ads_native_bot_horizontal_full_ads, null) as NativeAdView
        } else {
            LayoutInflater.from(applicationContext).inflate(R.layout.ads_native_bot_horizontal_normal, null) as NativeAdView
        }
        binding!!.adContainer.removeAllViews()
        binding!!.adContainer.addView(adView)
        AdManager.getInstance().populateNativeAd(nativeAd, adView)
    }

/**
 * Reads key_back_home (0 when absent), adds one and saves it with commit, which writes
 * synchronously before finish runs. The first call stores 1, the next 2.
 */
class BackHomeFinisher(val activity: FolderActivity) : () -> Unit {
    override fun invoke() {
        val preferences = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putInt("key_back_home", preferences.getInt("key_back_home", 0) + 1)
        editor.commit()
        activity.finish()
    }
}
    /**
     * Reapplied each time the window regains focus, so the bars are hidden again after something
     * such as a dialog took focus. IMMERSIVE_STICKY lets a swipe reveal them only briefly.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val window = window
            if (window != null) {
                window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }
}
