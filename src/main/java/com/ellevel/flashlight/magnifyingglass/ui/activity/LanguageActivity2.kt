/*
 * Shows a language picker that lists six languages, reads the "TUTORIAL" flag from the "Config"
 * preferences and uses it to order the list, choose what Back does and decide whether
 * AdsHelper.setup runs before super.onCreate. Until that flag is true, the device's primary
 * language is listed first. After it is set, the order is fixed with English first. Picking a row
 * stores its code in selectedLanguage and enables the select button, whose click is handled by
 * MagnifierGuideAndLanguageClickListener with the value 4. A native ad is placed in the fr_ads
 * container at creation, and on the first pick it is replaced with a different ad slot, each time
 * from AdCache when an ad is already held there and otherwise through AdManager.loadNativeAd.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import language.LanguageListHelper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import app.util.WindowUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.listeners.MagnifierGuideAndLanguageClickListener
import com.google.android.gms.ads.nativead.NativeAdView
import com.ellevel.flashlight.magnifyingglass.R
import com.nlbn.ads.util.h_2

import java.util.Locale

import kotlin.system.exitProcess

import base.BaseActivity

import app.callback.LanguageNativeAdCallback
import app.callback.LanguageNativeAdCallback2

import app.adapter.LanguageAdapter

import language.LanguageItem
import language.LanguageSelectListener

import utils.AdCache
import utils.AdsHelper
import utils.NativeAdPrefs

import ads.AdManager

/**
 * Fields are filled in onCreate, and the lateinit ones must not be read before it runs.
 * selectButton and adsContainer stay nullable and are used with safe calls, except for the click
 * listener setup.
 */
class LanguageActivity2 : BaseActivity() {
    var selectButton: ImageView? = null
    lateinit var languageList: RecyclerView
    lateinit var languages: ArrayList<LanguageItem>
    /**
     * Empty string means nothing has been picked yet. The selection listener overwrites it with
     * the code of the last row tapped, such as "fr".
     */
    var selectedLanguage = ""
    lateinit var adapter: LanguageAdapter
    var adsContainer: FrameLayout? = null
    companion object {
        /**
         * Passed as the mode to getSharedPreferences. It has the same value, 0, as
         * Context.MODE_PRIVATE, so both lookups of "Config" in this class open the same file.
         */
        const val DEFAULT_MODE=0
    }
    /**
     * Guards the ad swap in the selection listener so it runs once per activity instance. Later
     * picks only update selectedLanguage and leave the shown ad in place.
     */
    var firstSelection = true
    /**
     * Back has two outcomes. Once TUTORIAL is true it opens HomeScreenActivity and finishes this
     * screen. Before that it ends the whole process.
     */
    override fun onBackPressed() {
        val sharedPreferences=this.getSharedPreferences("Config",DEFAULT_MODE)
        val tutorialShown=sharedPreferences.getBoolean("TUTORIAL",false)
        if (tutorialShown)
        {
            startActivity(Intent(baseContext, HomeScreenActivity::class.java))
            finish()
        }
        else
        {
            super.onBackPressed()
            // exitProcess stops the JVM rather than just this activity, so nothing else on the
            // back stack is shown.
            exitProcess(0)
        }
    }
    /**
     * Window styling runs before super.onCreate, with a transparent status bar drawn over the
     * toolbar background drawable. The language list, adapter, click listener and ad container are
     * then wired in that order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val sharedPreferences=this.getSharedPreferences("Config",DEFAULT_MODE)
        val tutorialShown=sharedPreferences.getBoolean("TUTORIAL",false)
        if (tutorialShown)
        {
            AdsHelper.setup(this)
        }
        window?.let {
            val background=resources.getDrawable(R.drawable.new_backgound_toolbar)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = (resources.getColor(android.R.color.transparent))
            it.setBackgroundDrawable(background)
        }
        super.onCreate(savedInstanceState)
        AdsHelper.setup(this)
        setContentView(R.layout.activity_language2)
        selectButton = findViewById(R.id.iv_select)
        val backButton = findViewById<ImageView>(R.id.iv_back)
        backButton.setOnClickListener { onBackPressed() }
        languageList = findViewById(R.id.rv_language)
        adsContainer = findViewById(R.id.fr_ads)
        val config = Configuration()
        val currentLanguage =Locale.getDefault()
        resources.updateConfiguration(config, resources.displayMetrics)
        Locale.setDefault(currentLanguage)
        config.locale = currentLanguage
        languages = ArrayList()

        val configPrefs=getSharedPreferences("Config",Context.MODE_PRIVATE)
        val tutorialDone=configPrefs.getBoolean("TUTORIAL",false)
        // Both branches add the same six codes, each exactly once, and they differ only in order.
        // All rows are added with the same false flag, so no row starts marked.
        if (!tutorialDone) {
            // The device's language goes to the top of the list
            var systemLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and later, locales[0] is the user's top preferred locale. Older
                // versions only expose the single deprecated locale field.
                Resources.getSystem().configuration.locales[0];
            } else {
                Resources.getSystem().configuration.locale;
            }
            var languageCode=systemLocale.language
            // The match uses only the language part of the locale, so "pt-BR" and "pt-PT" both
            // give "pt". For example, "pt" yields Portuguese, French, Spanish, Hindi, English,
            // German, while an unmatched code such as "it" falls to the else branch with English
            // first.
            when(languageCode)
            {
                "hi"->{
                    LanguageListHelper.addLanguage(languages, "Hindi", "hi", false, R.drawable.flag_hi)
                    LanguageListHelper.addLanguage(languages, "English", "en", false, R.drawable.flag_en)
                    LanguageListHelper.addLanguage(languages, "Spanish", "es", false, R.drawable.flag_es)
                    LanguageListHelper.addLanguage(languages, "French", "fr", false, R.drawable.flag_fr)
                    LanguageListHelper.addLanguage(languages, "Portuguese", "pt", false, R.drawable.flag_pt)
                    LanguageListHelper.addLanguage(languages, "German", "de", false, R.drawable.flag_de)
                }
                "fr"->{
                    LanguageListHelper.addLanguage(languages, "French", "fr", false, R.drawable.flag_fr)
                    LanguageListHelper.addLanguage(languages, "Spanish", "es", false, R.drawable.flag_es)
                    LanguageListHelper.addLanguage(languages, "Hindi", "hi", false, R.drawable.flag_hi)
                    LanguageListHelper.addLanguage(languages, "English", "en", false, R.drawable.flag_en)
                    LanguageListHelper.addLanguage(languages, "Portuguese", "pt", false, R.drawable.flag_pt)
                    LanguageListHelper.addLanguage(languages, "German", "de", false, R.drawable.flag_de)
                }
                "pt"->{
                    LanguageListHelper.addLanguage(languages, "Portuguese", "pt", false, R.drawable.flag_pt)
                    LanguageListHelper.addLanguage(languages, "French", "fr", false, R.drawable.flag_fr)
                    LanguageListHelper.addLanguage(languages, "Spanish", "es", false, R.drawable.flag_es)
                    LanguageListHelper.addLanguage(languages, "Hindi", "hi", false, R.drawable.flag_hi)
                    LanguageListHelper.addLanguage(languages, "English", "en", false, R.drawable.flag_en)
                    LanguageListHelper.addLanguage(languages, "German", "de", false, R.drawable.flag_de)
                }
                "es"->{
                    LanguageListHelper.addLanguage(languages, "Spanish", "es", false, R.drawable.flag_es)
                    LanguageListHelper.addLanguage(languages, "Hindi", "hi", false, R.drawable.flag_hi)
                    LanguageListHelper.addLanguage(languages, "English", "en", false, R.drawable.flag_en)
                    LanguageListHelper.addLanguage(languages, "French", "fr", false, R.drawable.flag_fr)
                    LanguageListHelper.addLanguage(languages, "Portuguese", "pt", false, R.drawable.flag_pt)
                    LanguageListHelper.addLanguage(languages, "German", "de", false, R.drawable.flag_de)
                }
                "de"->{
                    LanguageListHelper.addLanguage(languages, "German", "de", false, R.drawable.flag_de)
                    LanguageListHelper.addLanguage(languages, "Portuguese", "pt", false, R.drawable.flag_pt)
                    LanguageListHelper.addLanguage(languages, "French", "fr", false, R.drawable.flag_fr)
                    LanguageListHelper.addLanguage(languages, "Spanish", "es", false, R.drawable.flag_es)
                    LanguageListHelper.addLanguage(languages, "Hindi", "hi", false, R.drawable.flag_hi)
                    LanguageListHelper.addLanguage(languages, "English", "en", false, R.drawable.flag_en)
                }
                else->{
                    LanguageListHelper.addLanguage(languages, "English", "en", false, R.drawable.flag_en)
                    LanguageListHelper.addLanguage(languages, "Hindi", "hi", false, R.drawable.flag_hi)
                    LanguageListHelper.addLanguage(languages, "Spanish", "es", false, R.drawable.flag_es)
                    LanguageListHelper.addLanguage(languages, "French", "fr", false, R.drawable.flag_fr)
                    LanguageListHelper.addLanguage(languages, "Portuguese", "pt", false, R.drawable.flag_pt)
                    LanguageListHelper.addLanguage(languages, "German", "de", false, R.drawable.flag_de)
                }
            }

        } else {
            // Once TUTORIAL is true the device language is ignored, and the list always starts
            // with English, the same order as the unmatched-language case.
            LanguageListHelper.addLanguage(languages, "English", "en", false, R.drawable.flag_en)
            LanguageListHelper.addLanguage(languages, "Hindi", "hi", false, R.drawable.flag_hi)
            LanguageListHelper.addLanguage(languages, "Spanish", "es", false, R.drawable.flag_es)
            LanguageListHelper.addLanguage(languages, "French", "fr", false, R.drawable.flag_fr)
            LanguageListHelper.addLanguage(languages, "Portuguese", "pt", false, R.drawable.flag_pt)
            LanguageListHelper.addLanguage(languages, "German", "de", false, R.drawable.flag_de)
        }
        val lm = LinearLayoutManager(this)
        // selectedLanguage was just initialised to "", so on creation the button is dimmed to 0.1
        // alpha and disabled. It becomes usable only through onLanguageSelected.
        if (selectedLanguage != "") {
            selectButton?.alpha = 1.0f
            selectButton?.isEnabled = true
        } else {
            selectButton?.alpha = 0.1f
            selectButton?.isEnabled = false
        }
        adapter = LanguageAdapter(
            this,
            languages,
            object : LanguageSelectListener {
                // Every tap stores the tapped item's code and enables the select button at full
                // opacity, whether or not the ad logic below runs.
                override fun onLanguageSelected(item: LanguageItem) {
                    selectedLanguage = item.code
                    selectButton?.alpha = 1.0f
                    selectButton?.isEnabled = true

                    if (firstSelection) {
                        firstSelection = false

                    val isConnected =h_2.g(this@LanguageActivity2).d()
                    // The ad is shown only when the h_2 result is true and the
                    // "is_load_native_language_select" flag in NativeAdPrefs is on. Otherwise the
                    // container is emptied and hidden.
                    if (isConnected && NativeAdPrefs.isEnabled("is_load_native_language_select")) {
                        val containerNativeEnd = adsContainer
                        var adsView: NativeAdView
                        // A cached nativeLanguageSelect ad is shown at once. Without one, the
                        // container is made visible and a load is started whose result is handled
                        // by LanguageNativeAdCallback2.
                        if (AdCache.nativeLanguageSelect != null) {

                            containerNativeEnd?.visibility = View.VISIBLE

                            // The layout chosen depends on isBigNativeAd, layout_native_language
                            // or ads_native_lang, and the inflated root is cast to NativeAdView. A
                            // layout whose root is not that type would throw here.
                            adsView = if (AdManager.getInstance().isBigNativeAd()) {
                                LayoutInflater.from(this@LanguageActivity2)
                                    .inflate(R.layout.layout_native_language, null) as NativeAdView
                            } else {
                                LayoutInflater.from(this@LanguageActivity2)
                                    .inflate(R.layout.ads_native_lang, null) as NativeAdView
                            }
                            // Clearing first keeps exactly one ad view in the container, so the ad
                            // placed during onCreate is replaced rather than stacked.
                            containerNativeEnd?.removeAllViews()
                            containerNativeEnd?.addView(adsView)
                            AdManager.getInstance()
                                .showNativeAd(AdCache.nativeLanguageSelect, adsView)


                            Log.d("ntt", "After loadAdsNativeLangInSplash: " )
                        } else {
                            containerNativeEnd?.visibility = View.VISIBLE

                            AdManager.getInstance()
                                .loadNativeAd(
                                    this@LanguageActivity2,
                                    getString(R.string.native_language_select),
                                    LanguageNativeAdCallback2(this@LanguageActivity2)
                                )
                        }
                    } else {

                        // Hiding with GONE also drops any ad shown at creation, so after the first
                        // pick the container stays empty in this case.
                        adsContainer?.removeAllViews()
                        adsContainer?.visibility = View.GONE
                    }
                    }
                }
            }
        )

        languageList.layoutManager = lm
        languageList.adapter = adapter
        // The not-null assertion requires iv_select to exist in activity_language2, otherwise this
        // throws. The listener receives this activity and the value 4.
        selectButton!!.setOnClickListener (MagnifierGuideAndLanguageClickListener(this,4))



        val isConnected =h_2.g(this).d()
        // The creation-time ad follows the same pattern as the selection ad but uses the
        // "is_load_native_language" flag, AdCache.nativeLanguage, the native_language ad unit and
        // LanguageNativeAdCallback.
        if (isConnected && NativeAdPrefs.isEnabled("is_load_native_language"))  {
            val containerNativeEnd = adsContainer
            var adsView: NativeAdView
            if (AdCache.nativeLanguage != null) {

                containerNativeEnd?.visibility = View.VISIBLE

                adsView = if (AdManager.getInstance().isBigNativeAd()) {
                    LayoutInflater.from(this)
                        .inflate(R.layout.layout_native_language, null) as NativeAdView
                } else {
                    LayoutInflater.from(this)
                        .inflate(R.layout.ads_native_lang, null) as NativeAdView
                }
                containerNativeEnd?.removeAllViews()
                containerNativeEnd?.addView(adsView)
                AdManager.getInstance()
                    .showNativeAd(AdCache.nativeLanguage, adsView)


                Log.d("ntt", "After loadAdsNativeLangInSplash: " )
            } else {
                // The container is shown before any ad arrives, so it is visible and empty while
                // the load is pending.
                containerNativeEnd?.visibility = View.VISIBLE

                AdManager.getInstance()
                    .loadNativeAd(
                        this,
                        getString(R.string.native_language),
                        LanguageNativeAdCallback(this@LanguageActivity2)
                    )
            }
        } else {

            adsContainer?.removeAllViews()
            adsContainer?.visibility = View.GONE
        }




        // FLAG_FULLSCREEN is applied once at creation. The system UI flags in onWindowFocusChanged
        // handle hiding the navigation bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
    /**
     * Immersive flags are reapplied on every focus gain because the system can clear them, for
     * example after a dialog or when the bars are revealed. Combining IMMERSIVE_STICKY with
     * HIDE_NAVIGATION and FULLSCREEN lets a swipe show the bars only briefly.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window?.let {
                WindowUtil.setSystemUiVisibility(it, "window.decorView", View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    .or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    .or(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                    .or(View.SYSTEM_UI_FLAG_FULLSCREEN)
                    .or(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY))
            }
        }
    }


}
