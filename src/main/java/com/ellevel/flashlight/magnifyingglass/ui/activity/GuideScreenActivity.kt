/*
 * Shows a swipeable guide in a view pager and decides, each time a page is selected, whether to
 * fill one shared native ad container below it. The page callback checks a per-page flag from
 * NativeAdPrefs, and for pages 1 and 3 also the language-layout setting, before calling
 * loadNativeAd. loadNativeAd checks connectivity, blocks overlapping requests with isAdLoading and
 * inflates one of two ad layouts into frNative. Tapping the title text moves forward one page; on
 * the last page openNextScreen picks the home or permission screen from a stored flag and finishes
 * this activity.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ellevel.flashlight.magnifyingglass.R
import app.ui.binding.HomeBinding
import com.nlbn.ads.util.h_2
import app.adapter.TabPagerAdapter
import ads.AdManager
import adcallback.InterstitialCallback
import base.BaseActivity
import kotlinx.coroutines.launch
import utils.AdCache
import utils.AdsHelper
import utils.NativeAdPrefs

class GuideScreenActivity : BaseActivity() {

    companion object {
        const val defaultPage: Int = 0
    }

    /**
     * Set while a native ad request is running and cleared in both load callbacks, so changing
     * pages during a load does not start a second request.
     */
    var isAdLoading: Boolean = false
    private lateinit var binding: HomeBinding
    /**
     * Holds the four intro strings in page order; the title-click navigation also treats size - 1
     * (here 3) as the last page.
     */
    private val introTexts: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so AdsHelper is set up ahead of the base activity's own
        // setup.
        AdsHelper.setup(this)
        super.onCreate(savedInstanceState)

        window.apply {
            statusBarColor = getColor(R.color.white)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide)

        val adapter = TabPagerAdapter(this@GuideScreenActivity)
        binding.vpGuide.adapter = adapter
        // The tutorial is marked as shown in the "Config" preferences as soon as the guide opens,
        // even if the user leaves before the end.
        getSharedPreferences("Config", Context.MODE_PRIVATE).edit().putBoolean("TUTORIAL", true).apply()

        // Filled before the page callback is registered, because loadNativeAd indexes this list by
        // page number.
        introTexts.add(getString(R.string.native_intro1))
        introTexts.add(getString(R.string.native_intro2))
        introTexts.add(getString(R.string.native_intro3))
        introTexts.add(getString(R.string.native_intro4))

        binding.pageIndicator.attachTo(binding.vpGuide)

        val listener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Each branch hides frNative when its flag is off, so an ad from an earlier page
                // does not stay on screen. Positions outside 0..3 match no branch and leave the
                // container as it was.
                when (position) {
                    0 -> {
                        if (NativeAdPrefs.isEnabled("is_load_native_intro1")) {
                            loadNativeAd(0)
                        } else {
                            binding.frNative.apply { visibility = View.GONE }
                        }
                    }
                    1 -> {
                        // Pages 1 and 3 also need the language layout setting; pages 0 and 2 do
                        // not.
                        if (AdManager.getInstance().useLanguageLayout()) {
                            if (NativeAdPrefs.isEnabled("is_load_native_intro2")) {
                                loadNativeAd(1)
                            } else {
                                binding.frNative.apply { visibility = View.GONE }
                            }
                        } else {
                            binding.frNative.apply { visibility = View.GONE }
                        }
                    }
                    2 -> {
                        if (NativeAdPrefs.isEnabled("is_load_native_intro3")) {
                            loadNativeAd(2)
                        } else {
                            binding.frNative.apply { visibility = View.GONE }
                        }
                    }
                    3 -> {
                        if (AdManager.getInstance().useLanguageLayout()) {
                            if (NativeAdPrefs.isEnabled("is_load_native_intro4")) {
                                loadNativeAd(3)
                            } else {
                                binding.frNative.apply { visibility = View.GONE }
                            }
                        } else {
                            binding.frNative.apply { visibility = View.GONE }
                        }
                    }
                }
            }
        }
        binding.vpGuide.registerOnPageChangeCallback(listener)

        // Advances to the next guide page, or leaves the guide after the last one.
        binding.titleText.setOnClickListener() {
            val pager = binding.vpGuide
            // With four intro texts, a tap on page 2 moves to page 3, and a tap on page 3 (3 is
            // not below 3) leaves the guide.
            if (pager.currentItem < introTexts.size - 1) {
                pager.currentItem = pager.currentItem + 1
            } else {
                openNextScreen()
            }
        }

        // Runs in the activity's lifecycle scope, so the work is tied to this activity's lifetime.
        lifecycleScope.launch {
            AdCache.load(this@GuideScreenActivity)
        }

        // The full-screen flag is set once here; onWindowFocusChanged reapplies the immersive
        // flags each time focus returns.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    private fun loadNativeAd(page: Int) {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected =
            connectivityManager.activeNetworkInfo?.isConnected == true

        // With no connection, or when h_2.g(this).d() is false, the container is emptied instead
        // of a request being made.
        if (isConnected && h_2.g(this).d()) {
            // The container is made visible before the loading check, so it also reappears when a
            // request is already running.
            binding.frNative.visibility = View.VISIBLE

            if (isAdLoading) {
                return
            }

            isAdLoading = true

            // The intro text is picked by page index, so the ad for a page uses introTexts[page].
            // page must stay within 0..3.
            AdManager.getInstance().loadNativeAd(
                this@GuideScreenActivity, introTexts[page], object : AdManager() {

                    // Clearing the flag on failure lets a later page selection retry, and any
                    // earlier ad view is removed.
                    override fun onAdFailedToLoad() {
                        isAdLoading = false
                        binding.frNative.removeAllViews()
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        isAdLoading = false

                        // The layout follows useLanguageLayout at the moment the ad arrives, not
                        // when it was requested.
                        val view: NativeAdView =
                            if (AdManager.getInstance().useLanguageLayout()) {
                                LayoutInflater.from(this@GuideScreenActivity)
                                    .inflate(
                                        R.layout.layout_native_language,
                                        null
                                    ) as NativeAdView
                            } else {
                                LayoutInflater.from(this@GuideScreenActivity)
                                    .inflate(
                                        R.layout.ads_native_nitro,
                                        null
                                    ) as NativeAdView
                            }

                        // Old views are removed first so the container holds only the newest ad.
                        binding.frNative.removeAllViews()
                        binding.frNative.addView(view)

                        AdManager.getInstance().populateNativeAdView(
                            nativeAd,
                            view
                        )
                    }


                }
            )
        } else {
            binding.frNative.removeAllViews()
        }
    }

    /**
     * Both interstitial callback methods, k and l, lead to the same exit through openNextScreen,
     * so the guide is left either way.
     */
    class NavigationCallback(private val activity: GuideScreenActivity) : InterstitialCallback() {
        override fun k() {
            activity.openNextScreen()
        }

        override fun l() {
            activity.openNextScreen()
        }
    }

    private fun openNextScreen() {

        // Reads the preferences file named after the package, not the "Config" file written in
        // onCreate; if KEY_OPEN_FIRST_CLICK3 is unset, the default false sends the user to the
        // permission screen.
        val prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        if (prefs.getBoolean("KEY_OPEN_FIRST_CLICK3", false)) {
            startActivity(Intent(this@GuideScreenActivity, HomeScreenActivity::class.java))
        } else {
            startActivity(Intent(this@GuideScreenActivity, PermissionActivity::class.java))
        }
        // Finishing removes the guide from the back stack, so pressing back on the next screen
        // does not return here.
        finish()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplied on every focus gain. Assigning the whole value also replaces the
            // light-status-bar flag set in onCreate.
            window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    )
        }
    }
}
