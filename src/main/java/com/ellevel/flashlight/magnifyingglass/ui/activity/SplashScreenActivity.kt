/*
 * Runs the launch screen: it counts launches, applies a full-screen look, and picks one of two
 * paths from the launching intent. With a data Uri it opens that file, either after an
 * interstitial when ads are allowed and the is_load_inter_pdfApp flag is on, or after a 2000 ms
 * delay. Without a Uri it starts the interstitial flow when a network is connected, or posts
 * OpenLanguageRunnable after 2000 ms. The interstitialCallback chosen in onCreate is the one
 * onResume passes on to its delayed runnable. openPdfFromUri records each resolved file through
 * saveRecentFile before deciding whether to open it.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import app.listeners.OpenInterstitialConsentListener
import app.listeners.SplashInterstitialConsentListener
import app.listeners.OpenLanguageRunnable

import com.ellevel.flashlight.magnifyingglass.R
import com.nlbn.ads.util.h_2
import com.nlbn.ads.util.o_2
import com.nlbn.ads.util.q

import adcallback.InterstitialCallback
import ads.AdManager
import base.BaseActivity
import app.callback.SplashContinueCallback
import app.ui.binding.FooterBinding
import com.ellevel.flashlight.magnifyingglass.database.MyFile as FileInfo
import utils.AdConsentChecker
import utils.AdsHelper
import utils.NativeAdPrefs

import java.io.File
import java.io.IOException
import java.util.HashSet

@Suppress("DEPRECATION")
class SplashScreenActivity : BaseActivity() {
    /**
     * Inflated in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FooterBinding
    /**
     * Set in onCreate to what runs after the interstitial, either opening the file or
     * SplashContinueCallback. It stays null on the no-network and ads-off paths, and onResume
     * passes it on as it is.
     */
    var interstitialCallback: InterstitialCallback? = null

    companion object {
        const val defaultIndex = 0
    }

    /**
     * The uri must be non-null: the !! throws NullPointerException, which the IOException handlers
     * do not catch. A zero-length file, or one that is not a PDF, finishes silently. An IOException
     * from the first getFile finishes and shows the file_empty toast.
     */
    fun openPdfFromUri(uri: Uri?) {
        try {
            // The file is resolved here only to test its length; it is resolved again below for
            // the actual open.
            if (AdsHelper.getFile(this, uri!!).length() == 0L) {
                finish()
            } else {
                var file: File? = null
                try {
                    file = AdsHelper.getFile(
                        this,
                        uri
                    )
                    // Recorded as recent before the extension test, so a file that is not a PDF
                    // still enters the list even though the screen just finishes.
                    saveRecentFile(file.absolutePath, this)
                    // The test is case-sensitive: report.PDF fails it, and the activity finishes
                    // without opening anything.
                    val isPdf = file.name.endsWith(".pdf")
                    if (isPdf) {
                        val intent = Intent(this, ViewPdfScreenActivity::class.java)
                        val fileInfo = FileInfo()
                        fileInfo.name = file.name
                        fileInfo.path = file.path
                        // Handed over through a static field rather than the intent, so
                        // ViewPdfScreenActivity reads whatever was set last.
                        ViewPdfScreenActivity.selectedFile = fileInfo
                        // NEW_TASK together with CLEAR_TASK makes the viewer the root of a fresh
                        // task, so back from it does not return to this splash.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    } else {
                        finish()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                Log.e("xxx", file!!.absolutePath)
            }
        } catch (e: IOException) {
            finish()
            Toast.makeText(this, getString(R.string.file_empty), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    val prefsName = "YourAppDoc"
    val recentFilesKey = "RecentFilePaths"

    /**
     * Stores path in a set of recent files, plus a timestamp keyed by the path itself. Removing
     * path from the old set and adding it to a fresh one keeps a single entry per path. A fresh
     * set is written because Android says the set returned by getStringSet must not be modified.
     */
    fun saveRecentFile(path: String, context: Context) {
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val existingSet = prefs.getStringSet(recentFilesKey, null)
        val newSet = HashSet<String>()
        newSet.add(path)
        if (existingSet != null) {
            newSet.addAll(existingSet - path)
        }
        val editor = prefs.edit()
        editor.putStringSet(recentFilesKey, newSet)
        // The time is stored negated, so a later save gives a smaller number. Saving at 2000 ms
        // stores -2000, which is below the -1000 from a save at 1000 ms, so an ascending sort
        // lists the newest first.
        editor.putLong(path, -System.currentTimeMillis())
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdsHelper.setup(this)
        window?.apply {
            val drawable: Drawable = resources.getDrawable(R.color.white)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = this@SplashScreenActivity.resources.getColor(android.R.color.transparent)
            setBackgroundDrawable(drawable)
        }
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        binding = FooterBinding.inflate(layoutInflater)
        val prefs = getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        // Launch counter in the "data" preferences: a first run reads the default 0 and stores 1.
        var count = prefs.getInt("counts", 0)
        count++
        editor.putInt("counts", count)
        // commit writes synchronously, so the new count is on disk before the rest of setup runs.
        editor.commit()
        setContentView(binding.root)
        // The banner shows only when is_show_banner_all is stored as true; a missing key counts as
        // false and hides it.
        val bannerVisibility = if (getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("is_show_banner_all", false))
            View.VISIBLE else View.GONE
        binding.banner.visibility = bannerVisibility

        // When the app already has a task and this screen is started again from the launcher,
        // finishing here leaves the screens already beneath it in place instead of running the
        // splash flow a second time.
        if (!this.isTaskRoot()
            && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
            && getIntent().getAction() != null
            && getIntent().getAction().equals(Intent.ACTION_MAIN)
        ) {
            finish()
            return
        }

        // A non-null data Uri means the app was opened to view a file, and that selects the file
        // path below.
        val data = getIntent().getData()
        if (data != null) {
            if (AdConsentChecker.canShowAds(this) && NativeAdPrefs.isEnabled("is_load_inter_pdfApp")) {
                val consentManager = h_2.g(this)
                if (!consentManager.c()) {
                    consentManager.i()
                }
                // Once the interstitial is done, this callback opens the file; onResume passes it
                // to the runnable it posts.
                interstitialCallback = object : InterstitialCallback() {
                    override fun onNextAction() {
                        openPdfFromUri(data)
                    }
                }
                consentManager.h(this, OpenInterstitialConsentListener(this, 9))
            } else {
                // Handler() with no looper binds to the current thread's looper, here the main
                // thread, and waits 2000 ms before opening the file.
                Handler().postDelayed({ openPdfFromUri(data) }, 2000)
            }
        } else {
            // Only a connected active network leads to the interstitial path; with none, the app
            // moves on after 2000 ms.
            var isConnected = false
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (connectivityManager.activeNetworkInfo != null) {
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo!!.isConnected) {
                    isConnected = true
                }
            }
            if (isConnected) {
                val consentManager = h_2.g(this)
                if (!consentManager.c()) {
                    consentManager.i()
                }
                interstitialCallback = SplashContinueCallback(this)
                consentManager.h(this, SplashInterstitialConsentListener(this, 8))
            } else {
                // During onCreate this is the main looper. If it were null, nothing would be
                // posted and the screen would stay open.
                val myLooper = Looper.myLooper()
                if (myLooper != null) {
                    Handler(myLooper).postDelayed(OpenLanguageRunnable(this, 8), 2000)
                }
            }
        }

        // Shows the advertising notice only when ads are enabled, and a plain loading label
        // otherwise.
        if (AdConsentChecker.isAdsEnabled(this)) {
            binding.title.text = getString(R.string.this_action_may_contain_advertising)
        } else {
            binding.title.text = getString(R.string.loading)
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onResume() {
        super.onResume()
        val decorView = window?.decorView
        // The immersive flags are set again on every resume and on every focus gain, because the
        // system can clear them while the activity is away or another window has focus.
        decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        val adManager = AdManager.getInstance()
        val callback = interstitialCallback
        val admob = adManager as o_2
        // The runnable is posted only when admob.u() returns true. It runs 1000 ms later on the
        // main looper, with this activity and the callback set in onCreate.
        if (admob.u()) {
            Handler(mainLooper).postDelayed(q(admob, this, callback), 1000)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val decorView = window?.decorView
            decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Left empty, so back is ignored and the user cannot leave the splash before it moves on by
     * itself.
     */
    override fun onBackPressed() {
    }
}
