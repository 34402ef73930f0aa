/*
 * Builds the main menu and routes each tile to its screen, gating the QR tile on the camera
 * permission through the nested PermissionDialog. onCreate also fills two ad slots: the native
 * frame from the home cache or a fresh load, and the banner only when a network is connected.
 * Permission results come back to this activity under REQUEST_PERMISSION, both from the runtime
 * request and from the settings return. Either path dismisses the dialog once the camera is
 * granted.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import adcallback.InterstitialCallback
import adconfig.SettingsAd
import ads.AdManager
import app.callback.ExitRatingCallback
import app.callback.HomeBannerAdCallback
import app.callback.PermissionDialogClickListener
import app.callback.ReviewHomeCallback
import app.listeners.ActionClickListener
import app.listeners.NavigationClickListener
import app.tutorial.RatingDialog
import app.ui.binding.PanelBinding
import utils.AdCache
import utils.NativeAdPrefs
import base.BaseActivity
import com.ellevel.flashlight.magnifyingglass.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.launch
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import utils.AdsHelper

/**
 * The hub: magnifier, OCR, QR scanner, saved files, settings and the guide menu. Magnifier, OCR and
 * QR need the camera permission; without it the permission dialog shows.
 */
class HomeScreenActivity : BaseActivity() {
    lateinit var binding: PanelBinding
    /**
     * Created in onCreate and shared with onRequestPermissionsResult and onActivityResult, which
     * dismiss it or switch it to the settings variant.
     */
    lateinit var permissionDialog: PermissionDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdsHelper.setup(this)
        binding = PanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        permissionDialog = PermissionDialog(this)

        binding.clMagnifier.setOnClickListener(ActionClickListener(this, 3))
        binding.clSmartOcr.setOnClickListener(NavigationClickListener(this, 3))
        // Only this tile checks the permission here. The extra marks the launch as not coming from
        // the guide, unlike GuideToQrAction.
        binding.clQrScan.setOnClickListener {
            if (isPermissionGranted()) {
                startActivity(Intent(this, QrScreenActivity::class.java).putExtra("check_from_guide", false))
            } else {
                permissionDialog.show(false)
            }
        }
        binding.clSetting.setOnClickListener { startActivity(Intent(this, SettingActivity::class.java)) }
        binding.clFolder.setOnClickListener { startActivity(Intent(this, FolderActivity::class.java)) }
        binding.clGuide.setOnClickListener { startActivity(Intent(this, GuideHomeActivity::class.java)) }

        // Native ad in frNative: the cached home ad, else a new load filled by HomeBannerAdCallback
        if (NativeAdPrefs.isEnabled("is_load_native_home")) {
            binding.frNative.visibility = View.VISIBLE
            // A cached ad is shown at once, and no new request is made.
            val cached = AdCache.homeNativeAd
            if (cached != null) {
                showNativeAd(cached)
            } else {
                AdManager.getInstance().loadNativeAd(this, getString(R.string.native_all), HomeBannerAdCallback(this))
            }
        } else {
            binding.frNative.visibility = View.GONE
        }

        // Banner: loaded in lifecycleScope when a network is connected, else its frame is hidden
        val info = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        if (info != null && info.isConnected) {
            // The coroutine runs on the main thread in the activity's lifecycle scope, so it is
            // cancelled if the activity is destroyed first.
            lifecycleScope.launch {
                if (NativeAdPrefs.isEnabled("is_load_banner_all")) {
                    binding.frBanner.visibility = View.VISIBLE
                    val config = SettingsAd().apply {
                        namekey = getString(R.string.banner_all)
                        type = 2
                        // A key missing from remote config reads as 0; the long is narrowed to
                        // Int.
                        reloadTime = FirebaseRemoteConfig.getInstance().getLong("cb_fetch_interval").toInt()
                    }
                    AdManager.getInstance().loadBanner(this@HomeScreenActivity, binding.frBanner, binding.shimmer, config)
                } else {
                    binding.frBanner.visibility = View.GONE
                }
            }
        } else {
            binding.frBanner.visibility = View.GONE
        }

        // The OCR and QR screens ask for the rating dialog on some of their returns
        if (intent.getBooleanExtra("ShowRateDialog", false) && !isRated()) {
            showRateDialog(false)
        }
    }

    fun isPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /**
     * Defaults to false, so a first run always counts as unrated.
     */
    private fun isRated(): Boolean = getSharedPreferences("data", MODE_PRIVATE).getBoolean("rated", false)

    /**
     * The rating dialog: on exit answered by ExitRatingCallback, else by ReviewHomeCallback, which
     * restores the native ad frame the dialog hides.
     */
    fun showRateDialog(exit: Boolean) {
        // A new dialog and ReviewManager are built on every call, including each back press while
        // unrated.
        val dialog = RatingDialog(this)
        val reviewManager = ReviewManagerFactory.create(this)
        dialog.listener = if (exit) {
            ExitRatingCallback(dialog, this, reviewManager)
        } else {
            // The native frame is hidden only for the in-app prompt, not for the exit one.
            binding.frNative.visibility = View.GONE
            ReviewHomeCallback(this, dialog, reviewManager)
        }
        dialog.show()
    }

    fun showNativeAd(ad: NativeAd) {
        val adView = LayoutInflater.from(this).inflate(R.layout.ads_native_bot_horizontal_normal, null) as NativeAdView
        // Clearing first keeps a single ad view in the frame when this is called more than once.
        binding.frNative.removeAllViews()
        binding.frNative.addView(adView)
        AdManager.getInstance().populateNativeAdView(ad, adView)
    }

    /**
     * Back offers the exit rating until the app is rated; after that it closes the app.
     */
    override fun onBackPressed() {
        if (isRated()) {
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity.
            finishAffinity()
        } else {
            showRateDialog(true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are left to the super call.
        if (requestCode != REQUEST_PERMISSION) return
        // Reads the live permission state rather than grantResults, which can be empty when a
        // request is interrupted. When a rationale can still be shown, nothing changes and the
        // dialog stays up with its allow button.
        if (isPermissionGranted()) {
            permissionDialog.dismiss()
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // Denied for good: only the system settings can grant it now
            permissionDialog.show(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result under code 101 here follows the settings alert. If the camera is still denied,
        // the dialog is left as it is.
        if (requestCode == REQUEST_PERMISSION && isPermissionGranted()) {
            permissionDialog.dismiss()
        }
    }

    /**
     * Asks for the camera permission. With toSettings, an alert leads to the app's system settings
     * through PermissionDialogClickListener, which shows the container again.
     */
    class PermissionDialog(private val activity: HomeScreenActivity) : Dialog(activity) {
        lateinit var container: View

        /**
         * Dialog.onCreate runs during the first show(), so container is assigned before
         * show(toSettings) touches it.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Must come before setContentView, or the window rejects the feature request.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_permission)
            container = findViewById(R.id.container)
            findViewById<View>(R.id.btn_allow).setOnClickListener {
                // Requested on the activity, so the result arrives in its
                // onRequestPermissionsResult under code 101.
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_PERMISSION)
            }
        }

        fun show(toSettings: Boolean) {
            show()
            if (toSettings) {
                // The permission content is hidden, leaving the alert on top as the only way
                // forward.
                container.visibility = View.GONE
                val alert = AlertDialog.Builder(activity).setMessage(R.string.home_permission_settings_message).create()
                alert.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    activity.getString(R.string.home_go_to_settings),
                    PermissionDialogClickListener(activity, REQUEST_PERMISSION, alert)
                )
                alert.show()
            } else {
                container.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The ad-closed path and the no-ad path both open CameraActivity, marked as not from the
     * guide.
     */
    class MagnifierAdCallback(private val activity: HomeScreenActivity) : InterstitialCallback() {
        override fun onNextAction() = open()
        override fun onAdClosed() = open()

        private fun open() {
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra("check_from_guide", false)
            activity.startActivity(intent)
        }
    }

    /**
     * The ad-closed path and the no-ad path both open OcrScreenActivity, marked as not from the
     * guide.
     */
    class OcrAdCallback(private val activity: HomeScreenActivity) : InterstitialCallback() {
        override fun onNextAction() = open()
        override fun onAdClosed() = open()

        private fun open() {
            val intent = Intent(activity, OcrScreenActivity::class.java)
            intent.putExtra("check_from_guide", false)
            activity.startActivity(intent)
        }
    }

    companion object {
        /**
         * Shared by the runtime request and the settings return, so both land in the same checks.
         */
        const val REQUEST_PERMISSION = 101
    }
}
