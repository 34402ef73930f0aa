/*
 * Lets the user pick one of six app languages and records the choice, then moves on to a guide
 * screen or the home screen. onCreate checks the layout's views and builds a ListBinding, shows or
 * hides a banner, then builds the language list. It decides which row starts selected and hands
 * the list and a selection listener to AltLanguageAdapter on the RecyclerView. When the boolean
 * TUTORIAL in the "Config" preferences is true, the device's system language goes first and is
 * selected; otherwise English leads a fixed order. The picked code is written to the "data"
 * preferences under KEY_LANGUAGE, and both back and the top-bar icon lead to the home screen.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import language.LanguageListHelper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.util.WindowUtil
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.adapter.AltLanguageAdapter
import adconfig.SettingsAd
import ads.AdManager
import utils.AdsHelper
import utils.NativeAdPrefs
import base.BaseActivity
import app.ui.binding.ListBinding
import language.LanguageItem
import language.LanguageSelectListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import com.ellevel.flashlight.magnifyingglass.R

import java.util.Locale


class LanguageActivity : BaseActivity() {
    /**
     * Null until onCreate has found every required view; later code force-unwraps it.
     */
    var binding: ListBinding? = null
    /**
     * Back always opens a new HomeScreenActivity and finishes this one. super.onBackPressed is not
     * called, so the default back behaviour never runs on this screen.
     */
    override fun onBackPressed() {
        val intent = Intent(baseContext, HomeScreenActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Rebuilt in each onCreate with six entries. Index 0 is the row first marked selected, and the
     * loop after the list is built may move that mark.
     */
    var languageList: ArrayList<LanguageItem>? = null
    var adapter: AltLanguageAdapter? = null
    /**
     * Starts as "en", is then set from the default locale and, when TUTORIAL is true, from the
     * system locale. The matching loop compares list codes against it.
     */
    var currentLanguage = "en"

    /**
     * The code a pick will save. It is set from the system locale, then by the matching loop, then
     * by the listener, in that order.
     */
    var selectedLanguage = "en"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_language, null, false)
        // Looks up every required view; missingId holds the id of the first one not found
        var missingId = R.id.banner
        // Returns null at the first missing view, with missingId naming it. relay_banner, title
        // and tv_title are only checked for presence, not kept.
        val boundViews = run bind@{
            val banner = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.banner)
                ?: return@bind null
            missingId = R.id.iv_select
            val ivSelect = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_select)
                ?: return@bind null
            missingId = R.id.relay_banner
            ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.relay_banner) ?: return@bind null
            missingId = R.id.rv_language
            val rvLanguage = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_language)
                ?: return@bind null
            missingId = R.id.shimmer
            val shimmer = ViewBindings.findChildViewById<View>(rootView, R.id.shimmer)
                ?: return@bind null
            missingId = R.id.title
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.title) ?: return@bind null
            missingId = R.id.tv_title
            ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_title) ?: return@bind null
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            ListBinding(rootView as ConstraintLayout, banner, ivSelect, rvLanguage, shimmer)
        }
        binding = boundViews ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
        AdsHelper.setup(this)
        setContentView(binding!!.root)
        // Banner ad, shown only when enabled and a network is connected
        if (NativeAdPrefs.isEnabled("is_load_banner_all"))
        {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // A null activeNetworkInfo means no active network, which hides the banner.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected)
            {
                binding!!.banner.visibility = View.VISIBLE
                val bannerSettings = SettingsAd().apply {
                    namekey = getString(R.string.banner_all)
                    type = 2
                    // The reload time is read from remote config as a long and narrowed with
                    // toInt.
                    reloadTime = FirebaseRemoteConfig.getInstance().getLong("cb_fetch_interval").toInt()
                }
                val adManager = AdManager.getInstance()
                // Requires the shimmer view to be a ViewGroup, or the cast throws
                // ClassCastException.
                adManager.loadBanner(this, binding?.banner, binding?.shimmer as ViewGroup?, bannerSettings)
            }
            else
            {
                binding!!.banner.visibility = View.GONE
            }
        }
        else
        {
            binding!!.banner.visibility = View.GONE
        }

        val config = Configuration()
        val locale = Locale.getDefault()
        // Locale.language gives the lowercase language code, for example "de" for a German default
        // locale.
        this.currentLanguage = locale.language
        resources.updateConfiguration(config, resources.displayMetrics)
        Locale.setDefault(locale)
        config.locale = locale
        languageList = ArrayList()
        // A missing TUTORIAL key reads as false, which selects the fixed-order branch at the
        // bottom.
        if (getSharedPreferences("Config", MODE_PRIVATE).getBoolean("TUTORIAL", false)) {
            // The locale list exists from API 24, and index 0 is the highest-priority system
            // locale; older versions use the single locale field. Resources.getSystem reflects the
            // device setting, not the app's own configuration.
            val systemLocale = if (Build.VERSION.SDK_INT >= 24) Resources.getSystem()
                .configuration.locales[0] else Resources.getSystem().configuration.locale
            this.currentLanguage = systemLocale.language
            // selectedLanguage takes the raw system code even when it is not one of the six, such
            // as "ja"; only a pick in the list saves anything, and it replaces this value first.
            selectedLanguage = currentLanguage
            // Each of the five known codes gets its own order, with that language first and marked
            // true; any other code uses the else order. For "fr" the rows are French, Spanish,
            // Hindi, English, Portuguese, German.
            when (currentLanguage) {
                "en" -> {
                    // The arguments are the list, display name, code, whether the row starts
                    // selected, and flag drawable. Only the first call in each branch passes true.
                    LanguageListHelper.addLanguage(
                        languageList,
                        "English",
                        "en",
                        true,
                        R.drawable.flag_en
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Hindi",
                        "hi",
                        false,
                        R.drawable.flag_hi
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Spanish",
                        "es",
                        false,
                        R.drawable.flag_es
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "French",
                        "fr",
                        false,
                        R.drawable.flag_fr
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Portuguese",
                        "pt",
                        false,
                        R.drawable.flag_pt
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "German",
                        "de",
                        false,
                        R.drawable.flag_de
                    )
                }
                "hi" -> {
                    // Order for "hi": Hindi, English, Spanish, French, Portuguese, German.
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Hindi",
                        "hi",
                        true,
                        R.drawable.flag_hi
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "English",
                        "en",
                        false,
                        R.drawable.flag_en
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Spanish",
                        "es",
                        false,
                        R.drawable.flag_es
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "French",
                        "fr",
                        false,
                        R.drawable.flag_fr
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Portuguese",
                        "pt",
                        false,
                        R.drawable.flag_pt
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "German",
                        "de",
                        false,
                        R.drawable.flag_de
                    )
                }
                "fr" -> {
                    LanguageListHelper.addLanguage(
                        languageList,
                        "French",
                        "fr",
                        true,
                        R.drawable.flag_fr
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Spanish",
                        "es",
                        false,
                        R.drawable.flag_es
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Hindi",
                        "hi",
                        false,
                        R.drawable.flag_hi
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "English",
                        "en",
                        false,
                        R.drawable.flag_en
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Portuguese",
                        "pt",
                        false,
                        R.drawable.flag_pt
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "German",
                        "de",
                        false,
                        R.drawable.flag_de
                    )
                }
                "es" -> {
                    // Order for "es": Spanish, Hindi, English, French, Portuguese, German.
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Spanish",
                        "es",
                        true,
                        R.drawable.flag_es
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Hindi",
                        "hi",
                        false,
                        R.drawable.flag_hi
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "English",
                        "en",
                        false,
                        R.drawable.flag_en
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "French",
                        "fr",
                        false,
                        R.drawable.flag_fr
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Portuguese",
                        "pt",
                        false,
                        R.drawable.flag_pt
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "German",
                        "de",
                        false,
                        R.drawable.flag_de
                    )
                }
                "de" -> {
                    // "de" reverses the else order: German, Portuguese, French, Spanish, Hindi,
                    // English.
                    LanguageListHelper.addLanguage(
                        languageList,
                        "German",
                        "de",
                        true,
                        R.drawable.flag_de
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Portuguese",
                        "pt",
                        false,
                        R.drawable.flag_pt
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "French",
                        "fr",
                        false,
                        R.drawable.flag_fr
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Spanish",
                        "es",
                        false,
                        R.drawable.flag_es
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Hindi",
                        "hi",
                        false,
                        R.drawable.flag_hi
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "English",
                        "en",
                        false,
                        R.drawable.flag_en
                    )
                }
                "pt" -> {
                    // Order for "pt": Portuguese, French, Spanish, Hindi, English, German.
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Portuguese",
                        "pt",
                        true,
                        R.drawable.flag_pt
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "French",
                        "fr",
                        false,
                        R.drawable.flag_fr
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Spanish",
                        "es",
                        false,
                        R.drawable.flag_es
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Hindi",
                        "hi",
                        false,
                        R.drawable.flag_hi
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "English",
                        "en",
                        false,
                        R.drawable.flag_en
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "German",
                        "de",
                        false,
                        R.drawable.flag_de
                    )
                }
                else -> {
                    // Any other system language, such as "ja" or "it", gets the same rows as "en",
                    // with English marked.
                    LanguageListHelper.addLanguage(
                        languageList,
                        "English",
                        "en",
                        true,
                        R.drawable.flag_en
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Hindi",
                        "hi",
                        false,
                        R.drawable.flag_hi
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Spanish",
                        "es",
                        false,
                        R.drawable.flag_es
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "French",
                        "fr",
                        false,
                        R.drawable.flag_fr
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "Portuguese",
                        "pt",
                        false,
                        R.drawable.flag_pt
                    )
                    LanguageListHelper.addLanguage(
                        languageList,
                        "German",
                        "de",
                        false,
                        R.drawable.flag_de
                    )
                }
            }
        } else {
            // Without TUTORIAL the system locale is not read, and the order is fixed with English
            // selected. The loop below moves the mark when the default-locale language is one of
            // the other five.
            LanguageListHelper.addLanguage(
                languageList,
                "English",
                "en",
                true,
                R.drawable.flag_en
            )
            LanguageListHelper.addLanguage(
                languageList,
                "Hindi",
                "hi",
                false,
                R.drawable.flag_hi
            )
            LanguageListHelper.addLanguage(
                languageList,
                "Spanish",
                "es",
                false,
                R.drawable.flag_es
            )
            LanguageListHelper.addLanguage(
                languageList,
                "French",
                "fr",
                false,
                R.drawable.flag_fr
            )
            LanguageListHelper.addLanguage(
                languageList,
                "Portuguese",
                "pt",
                false,
                R.drawable.flag_pt
            )
            LanguageListHelper.addLanguage(
                languageList,
                "German",
                "de",
                false,
                R.drawable.flag_de
            )
        }
        // Starts at 1 because index 0 is already marked; a case-insensitive match clears index 0
        // and marks the match. Trace: no TUTORIAL and default locale "pt", so index 4 is marked,
        // English is cleared and selectedLanguage becomes "pt". In the TUTORIAL branch the system
        // language already sits at index 0 for the five known codes, so no later index matches and
        // nothing changes.
        for (i in 1 until languageList!!.size) if (languageList!![i].code.equals(currentLanguage, ignoreCase = true)) {
            languageList!![i].selected = true
            languageList!![0].selected = false
            selectedLanguage = languageList!![i].code
        }
        val manager = LinearLayoutManager(this)
        // Given to the adapter. When called with an item, it stores the item's code, saves it,
        // then opens the next screen and finishes.
        val listener: LanguageSelectListener = object : LanguageSelectListener {
            override fun onLanguageSelected(item: LanguageItem) {
                this@LanguageActivity.selectedLanguage = item.code
                val context = this@LanguageActivity.baseContext
                val language = this@LanguageActivity.selectedLanguage
                // An empty code skips the save but still navigates. apply updates the in-memory
                // preferences at once and writes to disk in the background.
                if (language != "") {
                    // The "data" file is separate from the "Config" file that holds TUTORIAL.
                    val editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                    editor.putString("KEY_LANGUAGE", language)
                    editor.apply()
                }

                // isGuideEnabled chooses the destination. Both routes finish this screen, so back
                // from there does not return to the list.
                if (AdManager.getInstance().isGuideEnabled()) {
                    val intent = Intent(baseContext, GuideScreenActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(baseContext, HomeScreenActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }
        // The list is complete and non-null here, so the force-unwrap holds.
        adapter = AltLanguageAdapter(this, languageList!!, listener)

        // LinearLayoutManager built from a context alone lays rows out vertically.
        binding!!.rvLanguage.layoutManager = manager
        binding!!.rvLanguage.adapter = adapter
        // Unlike back and a pick, this starts home without finish, so this screen stays below it
        // on the stack and no language is saved.
        binding!!.ivSelect.setOnClickListener { startActivity(Intent(baseContext, HomeScreenActivity::class.java)) }

        // Set after setContentView and hides the status bar for the whole window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
    /**
     * Applies the immersive flag set through WindowUtil on each resume.
     */
    override fun onResume() {
        super.onResume()
        window?.run {
            WindowUtil.setSystemUiVisibility(
                this, "window.decorView",
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
            )
        }
    }

    /**
     * Applies the same flag set each time the window gains focus again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window?.apply {
                WindowUtil.setSystemUiVisibility(
                    this, "window.decorView",
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
            }
        }
    }
}
