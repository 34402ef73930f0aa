/*
 * Shows a timed progress screen for an "image" or "pdf" job, then offers copy-text and create-PDF
 * actions. onCreate reads the "type" and "path" intent extras, loads two GIFs and starts
 * ProgressTimer. Each tick of the timer writes the activity's shared progress field into the
 * labels. When the timer finishes, the actions are revealed and the second GIF replaces the first.
 * A native ad goes into frAds only when the network and the ad checks pass, and the window is kept
 * fullscreen and immersive.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ellevel.flashlight.magnifyingglass.R
import com.nlbn.ads.util.h_2

import app.ui.binding.RendingBinding

import app.callback.PdfOpenClickListener
import app.callback.RendingNativeAdCallback

import ads.AdManager

import utils.AdCache
import utils.AdsHelper
import utils.NativeAdPrefs

class RendingScreenActivity : AppCompatActivity() {

    /**
     * Lateinit, so it must be inflated in onCreate before the timer starts, because every tick
     * reads it.
     */
    lateinit var binding: RendingBinding
    // Activity has its own final setProgress(int), so the setter takes another JVM name.
    @set:JvmName("setProgressPercent")
    var progress = 0
    // Cancelled at destroy, so no tick reaches a closed screen.
    var timer: CountDownTimer? = null

    /**
     * Lives in the companion, so the flag is shared by all instances and is set true whenever a
     * screen is created.
     */
    companion object {
        var isActive: Boolean = false
    }

    /**
     * Runs for 10 s and ticks about every 1 s. It holds the activity directly and both reads and
     * writes its progress field.
     */
    class ProgressTimer(
        private val type: String?,
        private val activity: RendingScreenActivity
    ) : CountDownTimer(10000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            if (type == "image") {
                activity.binding.text.text = activity.getString(R.string.c)
                activity.binding.tvTitle.text = activity.getString(R.string.cc)
                // The label is set before the increment below, so the first tick shows "0%" and
                // each later tick shows 10 more.
                activity.binding.tvPercent.text =
                    "${activity.progress}% ${activity.getString(R.string.ccc)} 100%"
            } else if (type == "pdf") {
                activity.binding.text.text = activity.getString(R.string.ccccc)
                activity.binding.tvTitle.text = activity.getString(R.string.cccc)
                activity.binding.tvPercent.text =
                    "${activity.progress}% ${activity.getString(R.string.ccc)} 100%"
            }
            // Runs for any type, including one that matches neither branch, so progress still
            // grows even when no label changes. Each tick adds 10 while the value is at most 100.
            if (activity.progress <= 100) {
                activity.progress = activity.progress + 10
            }
        }

        override fun onFinish() {
            // The label is fixed at 100% here, whatever value progress reached during the ticks.
            activity.binding.tvTitle.text = activity.getString(R.string.cccccc)
            activity.binding.tvPercent.text =
                "100% ${activity.getString(R.string.ccc)} 100%"

            activity.binding.lnContainer.visibility = View.VISIBLE
            activity.binding.ivRending.visibility = View.GONE
            activity.binding.ivRending2.visibility = View.VISIBLE
        }

    }

    fun showNativeAd(nativeAd: NativeAd) {
        val adView = LayoutInflater.from(applicationContext)
            .inflate(R.layout.ads_native_bot_horizontal_normal, null) as NativeAdView
        // Existing children are cleared first, so repeated calls, such as the cached path and the
        // callback path, leave exactly one ad view.
        binding.frAds.removeAllViews()
        binding.frAds.addView(adView)
        AdManager.getInstance().populateNativeAdView(nativeAd, adView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdsHelper.setup(this)
        binding = RendingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isActive = true
        Glide.with(this).asGif()
            .load(R.drawable.load_rending).into(binding.ivRending)
        val type = intent.getStringExtra("type")
        val path = intent.getStringExtra("path")

        Glide.with(this).asGif()
            .load(R.drawable.load_rending_2).into(binding.ivRending2)
        timer = ProgressTimer(
            type,
            this
        ).start()

        // The same "path" extra is sent as "uri" with source "camera". The activity then finishes,
        // so back does not return to this screen.
        binding.ivCopy.setOnClickListener {
            val intent = Intent(this, CopyTextActivity::class.java)
            intent.putExtra("uri", getIntent().getStringExtra("path"))
            intent.putExtra("source", "camera")
            startActivity(intent)
            finish()
        }
        binding.ivCreatePdf.setOnClickListener(PdfOpenClickListener(path, this))

        var isInternetAvailable = false
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // All three checks below must hold: an active connection, a successful earlier native load
        // recorded in prefs, and the h_2 call.
        if (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected) {
            isInternetAvailable = true
        }

        if (isInternetAvailable && NativeAdPrefs.getBoolean("is_load_native_successful")
            && h_2.g(this).d()
        ) {
            binding.frAds.visibility = View.VISIBLE
            // showNativeAd returns Unit, so the elvis branch runs only when no ad is cached, and a
            // new load is then started with RendingNativeAdCallback.
            AdCache.nativeAd?.let {
                showNativeAd(it)
            } ?: AdManager.getInstance()
                .loadNativeAd(this, getString(R.string.native_all), RendingNativeAdCallback(this))

        } else {
            binding.frAds.visibility = View.GONE
        }

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        if (!isDestroyed) {
            Glide.with(this).pauseRequests()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplied each time the window regains focus, so the bars hide again after focus
            // returns.
            window?.let {
                // Immersive sticky mode with hidden status and navigation bars
                it.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
            }
        }
    }
}
