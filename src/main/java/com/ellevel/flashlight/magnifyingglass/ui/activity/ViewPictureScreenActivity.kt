/*
 * Shows the photos listed in the shared CameraActivity.imagePaths in a ViewPager2. The selected
 * page is mirrored into ivImage1 and a position counter, with an optional native ad underneath and
 * a share action. onStop sets needsReload. The next onResume then either finishes, if the list has
 * become empty, or re-registers the page callback and refreshes the adapter to match the list's
 * current contents. The native ad is taken from AdCache when one is cached, and otherwise loaded
 * with ViewPictureAdsCallback.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2

import app.listeners.OcrGuideAndBackClickListener
import app.listeners.ImageFolderClickListener
import app.listeners.QrGuideAndShareClickListener
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ellevel.flashlight.magnifyingglass.R
import com.nlbn.ads.util.h_2

import app.adapter.PreviewImageAdapter
import ads.AdManager
import base.BaseActivity
import app.callback.ViewPictureAdsCallback
import app.ui.binding.ViewPictureBinding

import utils.AdCache
import utils.AdsHelper
import utils.NativeAdPrefs

import java.io.File

@Suppress("DEPRECATION")
class ViewPictureScreenActivity : BaseActivity() {
    /**
     * Index of the page last selected; it stays -1 until the pager reports its first selection.
     */
    var currentPosition: Int = -1
    /**
     * Set by onStop and cleared by onResume, so the refresh runs once after each return from the
     * background, and not on the first resume.
     */
    var needsReload : Boolean = false
    lateinit var binding: ViewPictureBinding

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Shares the file through a content Uri from FileProvider and grants the receiving app read
     * and write access to it. If the file no longer exists, the call does nothing.
     */
    fun shareFile(file: File) {
        if (file.exists()) {
            val uri =
                FileProvider.getUriForFile(this, "com.ellevel.flashlight.magnifyingglass.provider", file)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(Intent.createChooser(shareIntent, "Share File"))
        }
    }

    /**
     * Inflates a fresh ad view with no parent and replaces whatever frAds held, so repeated calls
     * leave only the latest ad on screen.
     */
    fun showNativeAd(ad: NativeAd?) {
        val adView =
            LayoutInflater.from(applicationContext).inflate(R.layout.ads_native_bot_horizontal_normal, null) as NativeAdView
        binding.frAds.removeAllViews()
        binding.frAds.addView(adView)
        AdManager.getInstance().populateNativeAd(ad, adView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdsHelper.setup(this)
        window.navigationBarColor = this.resources.getColor(R.color.color_tutorial)

        binding = ViewPictureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgShare.setOnClickListener(
            QrGuideAndShareClickListener(
                this,
                7
            )
        )

        // The adapter and the page callbacks read the same static list, so the counter's total
        // follows its current size.
        val paths = CameraActivity.imagePaths
        val previewImageAdapter = PreviewImageAdapter(this, paths)
        binding.vpAdapter.adapter = (previewImageAdapter)
        binding.vpAdapter.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so the first of three images shows 1/3.
                binding.tvCount.text = "" + (position + 1) + "/" + CameraActivity.imagePaths.size
                Glide.with(this@ViewPictureScreenActivity).load(CameraActivity.imagePaths[position]).into(binding.ivImage1)
                currentPosition = position
            }
        })

        var isConnected = false
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivityManager.activeNetworkInfo != null) {
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo!!.isConnected) {
                isConnected = true
            }
        }
        // The ad frame is shown only when a network is connected, the is_load_native_preview flag
        // is on, and h_2.g(this).d() returns true; otherwise it is hidden.
        if (isConnected && NativeAdPrefs.isEnabled("is_load_native_preview") && h_2.g(this)
                .d()
        ) {
            binding.frAds.visibility = View.VISIBLE
            // A cached ad is reused straight away, and a new load starts only when there is none.
            val cachedNativeAd = AdCache.nativeAd
            if (cachedNativeAd != null) {
                showNativeAd(cachedNativeAd)
            } else {
                AdManager.getInstance().loadNativeAd(
                    this, this.getString(R.string.native_all),
                    ViewPictureAdsCallback(this)
                )
            }
        } else {
            binding.frAds.visibility = View.GONE
        }

        binding.ivBack.setOnClickListener(OcrGuideAndBackClickListener(this, 8))
        binding.ivImageFolder.setOnClickListener(ImageFolderClickListener(this, 8))
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onResume() {
        super.onResume()
        com.nlbn.ads.util.AppOpenManager.getInstance().enableAppResume()
        // If the list was emptied while this screen was away, there is nothing left to page
        // through, so the screen closes.
        if (CameraActivity.imagePaths.isEmpty()) {
            finish()
        } else if (needsReload) {
            needsReload = false
            binding.vpAdapter.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.tvCount.text = "" + (position + 1) + "/" + CameraActivity.imagePaths.size
                    Glide.with(this@ViewPictureScreenActivity).load(
                        CameraActivity.imagePaths[position]
                    ).into(binding.ivImage1)
                    currentPosition = position
                }
            })
            // notifyDataSetChanged makes the pager rebind every page against the list as it stands
            // now.
            val adapter = binding.vpAdapter.getAdapter()
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onStop() {
        super.onStop()
        needsReload = true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The full-screen flags are applied again whenever focus returns, because the system can
        // clear them while another window has focus.
        if (hasFocus) {
            window?.apply {
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        }
    }
}
