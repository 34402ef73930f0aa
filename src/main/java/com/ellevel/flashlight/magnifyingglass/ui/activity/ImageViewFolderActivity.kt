/*
 * Shows one saved image full-screen, with its name as the title, and offers delete, share and
 * close actions. The image comes from the companion field selectedImage, which the opening screen
 * must set before starting this activity; onCreate reads it with !! and throws if it is null.
 * onCreate checks every required view, builds a CardBinding, loads the picture with Glide, wires
 * the three buttons and then shows or hides a banner. onResume and onWindowFocusChanged apply the
 * same immersive system-UI flag set.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.util.WindowUtil
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBindings

import adconfig.SettingsAd
import ads.AdManager
import utils.AdsHelper
import utils.NativeAdPrefs
import base.BaseActivity
import app.ui.binding.CardBinding
import com.ellevel.flashlight.magnifyingglass.database.Database
import com.ellevel.flashlight.magnifyingglass.database.MyFile
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import com.bumptech.glide.Glide
import com.ellevel.flashlight.magnifyingglass.R

class ImageViewFolderActivity : BaseActivity() {
    companion object {
        /**
         * Static handoff from the caller. It keeps its value between launches, so a new launch
         * sees whatever was set last, and every use below force-unwraps it.
         */
        @JvmField
        var selectedImage: MyFile? = null
        /**
         * Set when this screen deleted selectedImage, so the image folder drops it on resume.
         * Reset to false on every onCreate of this screen.
         */
        @JvmField
        var isLoading = false
    }

    /**
     * Null until onCreate has found every required view; all later accesses use !!.
     */
    var binding: CardBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdsHelper.setup(this)
        val window = window
        window?.run {
            // statusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set,
            // which is why the flag is added before it. The transparent bar lets the window
            // background drawable show through.
            val background = resources.getDrawable(R.drawable.new_backgound_toolbar)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(android.R.color.transparent)
            setBackgroundDrawable(background)
        }

        val rootView = layoutInflater.inflate(R.layout.activity_image_view_folder, null, false)
        // Looks up every required view; missingId holds the id of the first one not found
        var missingId = R.id.banner
        // Each lookup leaves the labelled block with null at the first miss. Title, text,
        // container and the two decorative images are only checked for presence, not kept.
        // Example: if imageview is absent, missingId was last set to R.id.imageview, so the
        // exception names that id.
        val boundViews = run bind@{
            val banner = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.banner)
                ?: return@bind null
            missingId = R.id.delete
            val delete = ViewBindings.findChildViewById<CardView>(rootView, R.id.delete)
                ?: return@bind null
            missingId = R.id.imageView4
            ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageView4) ?: return@bind null
            missingId = R.id.imageView5
            ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageView5) ?: return@bind null
            missingId = R.id.imageview
            val imageview = ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageview)
                ?: return@bind null
            missingId = R.id.iv_select
            val ivSelect = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_select)
                ?: return@bind null
            missingId = R.id.ln_container
            ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ln_container) ?: return@bind null
            missingId = R.id.relay_banner
            ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.relay_banner) ?: return@bind null
            missingId = R.id.share
            val share = ViewBindings.findChildViewById<CardView>(rootView, R.id.share)
                ?: return@bind null
            missingId = R.id.shimmer
            val shimmer = ViewBindings.findChildViewById<View>(rootView, R.id.shimmer)
                ?: return@bind null
            missingId = R.id.text
            ViewBindings.findChildViewById<TextView>(rootView, R.id.text) ?: return@bind null
            missingId = R.id.title
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.title) ?: return@bind null
            missingId = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_title)
                ?: return@bind null
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            CardBinding(
                rootView as ConstraintLayout, banner, delete, imageview, ivSelect,
                share, shimmer, tvTitle
            )
        }
        binding = boundViews ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
        setContentView(rootView)
        isLoading = false
        binding!!.tvTitle.text = selectedImage!!.name
        // Glide.with(this) binds the request to this activity's lifecycle, so it is cleared when
        // the screen is destroyed.
        Glide.with(this).load(selectedImage!!.path)
            .into(binding!!.imageview)
        // Delete removes the image from the database and tells the image folder, then closes.
        binding!!.delete.setOnClickListener {
            // Runs in this order: database row, then the shared CameraActivity path list, then the
            // flag, then finish. That order means the flag is already true when the previous
            // screen resumes.
            Database.getInstance(this)!!.myFileDao().delete(selectedImage)
            CameraActivity.imagePaths.remove(selectedImage!!.path)
            isLoading = true
            finish()
        }
        binding!!.share.setOnClickListener {
            try {
                // Called before leaving for the chooser; onResume calls enableAppResume to undo
                // it.
                com.nlbn.ads.util.AppOpenManager.getInstance().disableAdResumeByClickAction()
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                // getUriForFile throws IllegalArgumentException if the file lies outside the
                // provider's configured paths. The authority must match the provider declared for
                // the app. Any exception here, including one from startActivity, ends in the toast
                // below.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                    "com.ellevel.flashlight.magnifyingglass.provider", java.io.File(selectedImage!!.path)))
                startActivity(Intent.createChooser(intent, null))
            } catch (e: Exception) {
                android.widget.Toast.makeText(this, getString(R.string.sssss), android.widget.Toast.LENGTH_SHORT).show()
            }
        }
        // Closing this way leaves isLoading false, so the folder keeps the image.
        binding!!.ivSelect.setOnClickListener { finish() }

        // Set after setContentView and hides the status bar for the whole window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // Banner ad, shown only when enabled and a network is connected
        if (NativeAdPrefs.isEnabled("is_load_banner_all"))
        {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected)
            {
                binding!!.banner.visibility = View.VISIBLE
                // The reload time is read from remote config as a long under "cb_fetch_interval"
                // and narrowed with toInt.
                val bannerConfig = SettingsAd().apply {
                    namekey = getString(R.string.banner_all)
                    type = 2
                    reloadTime = FirebaseRemoteConfig.getInstance().getLong("cb_fetch_interval").toInt()
                }
                val adManager = AdManager.getInstance()
                // Requires the layout's shimmer view to be a ViewGroup, or the cast throws
                // ClassCastException.
                adManager.loadBanner(this, binding?.banner, binding?.shimmer as ViewGroup?, bannerConfig)
            }
            else
            {
                // Connectivity is checked once, at creation; this screen does not check again
                // later.
                binding!!.banner.visibility = View.GONE
            }
        }
        else
        {
            binding!!.banner.visibility = View.GONE
        }
    }

    /**
     * Applies the immersive flag set through WindowUtil on each resume, then turns app-open resume
     * back on after the share button turned it off.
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
        com.nlbn.ads.util.AppOpenManager.getInstance().enableAppResume()
    }

    /**
     * Applies the same flag set each time the window gains focus again, for example after the
     * share chooser closes.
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
