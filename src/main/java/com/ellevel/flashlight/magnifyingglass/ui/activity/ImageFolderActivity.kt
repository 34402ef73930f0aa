/*
 * Lists the files returned by the app database in a three-column grid, with a selection mode for
 * deleting or sharing several at once. onCreate inflates the layout, builds the binding from
 * looked-up views, optionally loads a banner ad, fills files from the DAO and hands that same list
 * to ImageAdapter, so selection flags set here on MyFile entries are what the adapter draws.
 * Tapping an item passes it to ImageViewFolderActivity through a static field, possibly after an
 * interstitial ad. onResume then drops that item when the viewer's isLoading flag is set, and
 * updateSelectionInfo recomputes the count and byte total after each selection change.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import app.adapter.ImageAdapter
import ads.AdManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.WindowUtil
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adconfig.SettingsAd
import adcallback.InterstitialCallback
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.database.Database
import com.nlbn.ads.util.h_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.listeners.ActionClickListener
import app.listeners.NavigationClickListener
import app.callback.ImageFolderDeleteCallback
import dialog.ConfirmDialog
import com.ellevel.flashlight.magnifyingglass.database.MyFile
import databinding.ActivityImageFolderBinding
import base.BaseActivity
import java.io.File
import java.text.StringCharacterIterator
import utils.AdsHelper
import utils.NativeAdPrefs

class ImageFolderActivity : BaseActivity() {
    var binding: ActivityImageFolderBinding? = null
    /**
     * Shared with the adapter by reference; entries are typed nullable but every loop
     * force-unwraps them, so the DAO must not return null items.
     */
    var files: ArrayList<MyFile?>? = null
    var adapter: ImageAdapter? = null
    /**
     * Set to true by the select button and false by the close button.
     */
    var selectMode: Boolean = false

    @SuppressLint("MissingInflatedId", "SetTextI18n")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        AdsHelper.setup(this)

        // Paints the toolbar drawable behind a transparent status bar by letting the window draw
        // system bar backgrounds itself.
        val window: Window? = this.window
        if (window != null) {
            val drawable = resources.getDrawable(R.drawable.new_backgound_toolbar)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(android.R.color.transparent)
            window.setBackgroundDrawable(drawable)
        }
        val rootView = layoutInflater.inflate(R.layout.activity_image_folder, null, false)

        // Looks up a required child view; a missing one fails the same way a view binding does
        fun <T : View> requireChild(id: Int): T = rootView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val back = requireChild<ImageView>(R.id.back)
        val banner = requireChild<FrameLayout>(R.id.banner)
        val close = requireChild<ImageView>(R.id.close)
        val delete = requireChild<ImageView>(R.id.delete)
        // These views are looked up only so a missing one still fails here; the binding
        // constructor takes no argument for them.
        requireChild<ImageView>(R.id.imageView13)
        val imgSelectAll = requireChild<ImageView>(R.id.imgSelectAll)
        val recyclerView = requireChild<RecyclerView>(R.id.rcvImage)
        requireChild<LinearLayout>(R.id.relay_banner)
        val rootInfo = requireChild<ConstraintLayout>(R.id.rootInfo)
        val rootNodate = requireChild<LinearLayout>(R.id.rootNodate)
        val select = requireChild<ImageView>(R.id.select)
        val share = requireChild<Button>(R.id.share)
        val shimmer = requireChild<View>(R.id.shimmer)
        val toolbar1 = requireChild<ConstraintLayout>(R.id.toolbar1)
        val toolbar2 = requireChild<ConstraintLayout>(R.id.toolbar2)
        val tvNumber = requireChild<TextView>(R.id.tvNumber)
        val tvSelected = requireChild<TextView>(R.id.tvSelected)
        requireChild<TextView>(R.id.tv_title)
        requireChild<TextView>(R.id.tv_title2)
        // The argument order must match the binding constructor's parameter order, since several
        // arguments share a type and a swap would still compile.
        binding = ActivityImageFolderBinding(
            rootView as ConstraintLayout,
            back,
            banner,
            close,
            delete,
            imgSelectAll,
            recyclerView,
            rootInfo,
            rootNodate,
            select,
            share,
            shimmer,
            toolbar1,
            toolbar2,
            tvNumber,
            tvSelected
        )
        setContentView(rootView)
        binding!!.back.setOnClickListener { v: View? -> finish() }
        // The banner is loaded only when the preference flag is on and a network is connected;
        // otherwise its frame is hidden so it takes no space.
        if (NativeAdPrefs.getBoolean("is_load_banner_all")) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                binding!!.banner.visibility = View.VISIBLE
                val bannerRequest = SettingsAd().apply {
                    title = getString(R.string.banner_all)
                    type = 2
                    // The remote config value is read as a Long and narrowed to Int for the
                    // request.
                    interval = FirebaseRemoteConfig.getInstance().getLong("cb_fetch_interval").toInt()
                }
                // The shimmer view is passed as the placeholder container for the banner load.
                AdManager.getInstance().loadBanner(this, binding?.banner, binding?.shimmer as ViewGroup?, bannerRequest)
            } else {
                binding!!.banner.visibility = View.GONE
            }
        } else {
            binding!!.banner.visibility = View.GONE
        }
        // Entering selection mode swaps toolbar1 for toolbar2 and refreshes every cell so the
        // adapter can redraw them in selection style.
        binding!!.select.setOnClickListener { v: View? ->
            selectMode = true
            binding!!.toolbar1.visibility = View.GONE
            binding!!.toolbar2.visibility = View.VISIBLE
            adapter!!.selectionMode = true
            adapter!!.notifyDataSetChanged()
            updateSelectionInfo()
        }

        // Leaving selection mode also clears every selection flag and resets the select-all icon
        // and tag, so the next selection starts from nothing.
        binding!!.close.setOnClickListener { v: View? ->
            selectMode = false
            binding!!.toolbar2.visibility = View.GONE
            binding!!.toolbar1.visibility = View.VISIBLE
            binding!!.imgSelectAll.setImageResource(R.drawable.ic_select_all2)
            binding!!.imgSelectAll.tag = false
            for (myFile in files!!) {
                myFile?.isSelected = false
            }
            adapter!!.selectionMode = false
            adapter!!.notifyDataSetChanged()
            updateSelectionInfo()
        }
        this.files = java.util.ArrayList()

        // The list is filled once here; later removals happen in place in onResume, and the
        // adapter sees them because it holds the same list.
        Database.getInstance(this)!!.myFileDao!!.getFiles(false).let {
            this.files!!.addAll(
                it
            )
        }

        // With no stored files, the grid is hidden and the empty-state view is shown instead.
        if (files!!.size == 0) {
            binding!!.rcvImage.visibility = View.GONE
            binding!!.rootNodate.visibility = View.VISIBLE
        }

        binding!!.rootNodate.setOnClickListener(ActionClickListener(this, 4))

        // Starts at zero selected out of the total, the same format updateSelectionInfo writes
        // later.
        binding!!.tvNumber.text = "0/" + this.files!!.size

        val listener = object : ImageAdapter.OnImageActionListener {
            override fun onItemClicked(myFile: MyFile?) {
                // The interstitial is tried only when all three checks pass; otherwise the viewer
                // opens directly.
                if (AdManager.getInstance().canShowAds() && h_2.g(this@ImageFolderActivity).d() && NativeAdPrefs.getBoolean(
                        "is_load_inter_open"
                    )
                ) {
                    AdManager.getInstance().showInterstitial(this@ImageFolderActivity, getString(R.string.inter_open), object : InterstitialCallback() {
                        override fun onAdClosed() {
                            // selectedImage must be set before startActivity because the viewer
                            // takes its item from this static field rather than from the Intent.
                            ImageViewFolderActivity.selectedImage = myFile
                            startActivity(Intent(baseContext, ImageViewFolderActivity::class.java))
                        }

                        // Both callbacks open the viewer, so navigation happens whether the ad is
                        // closed or not shown.
                        override fun onNextAction() {
                            ImageViewFolderActivity.selectedImage = myFile
                            startActivity(Intent(baseContext, ImageViewFolderActivity::class.java))
                        }
                    })
                } else {
                    ImageViewFolderActivity.selectedImage = myFile
                    startActivity(Intent(baseContext, ImageViewFolderActivity::class.java))
                }
            }

            override fun onSelectionChanged() {
                updateSelectionInfo()
            }
        }
        adapter = ImageAdapter(this, this.files, listener)

        // Caches a view for every item, so scrolling back never rebinds; with large lists this
        // keeps all cells in memory.
        binding!!.rcvImage.setItemViewCacheSize(this.files!!.size)
        binding!!.rcvImage.setHasFixedSize(true)
        binding!!.rcvImage.layoutManager = GridLayoutManager(this, 3)
        binding!!.rcvImage.adapter = this.adapter
        // With no item animator, the per-item notifyItemChanged calls from setAllSelected redraw
        // without change animations.
        binding!!.rcvImage.itemAnimator = null

        binding!!.delete.setOnClickListener { v: View? ->
            ConfirmDialog(
                this, getString(R.string.delete), getString(R.string.do_you_want_to_delete),
                getString(R.string.cancel), getString(R.string.delete), R.color.color_FF6767,
                ImageFolderDeleteCallback(this)
            ).show()
        }
        binding!!.share.setOnClickListener(NavigationClickListener(this, 4))
        binding!!.imgSelectAll.setOnClickListener { v: View? ->
            val isChecked = binding!!.imgSelectAll.tag as? Boolean ?: false
            if (isChecked) {
                binding!!.imgSelectAll.setImageResource(R.drawable.ic_select_all2)
                binding!!.imgSelectAll.tag = false
                setAllSelected(false)
            } else {
                binding!!.imgSelectAll.setImageResource(R.drawable.ic_select_all)
                binding!!.imgSelectAll.tag = true
                setAllSelected(true)
            }
            updateSelectionInfo()

        }
        // Fullscreen is applied after setContentView; onResume and onWindowFocusChanged then
        // re-apply the immersive system UI flags.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }


    @SuppressLint("SetTextI18n")
    fun updateSelectionInfo() {
        var totalSize: Long = 0
        var count = 0

        for (i in files!!.indices) {
            if (files!![i]!!.isSelected) {
                try {
                    val file = File(files!![i]!!.path)
                    totalSize += file.length()
                } catch (e: Exception) {
                }
                count++
            }
        }

        // For example, two selected files of 700,000 and 800,000 bytes give 1,500,000, shown as
        // "1.5 MB" before the select label.
        binding!!.tvSelected.text = "${formatFileSize(totalSize)} " + getString(R.string.select)
        binding!!.tvNumber.text = "$count/${files!!.size}"
    }

    /**
     * Uses decimal units. For 1,500,000 the pointer starts at k, one division gives 1500 at M, and
     * 1500/1000.0 formats as "1.5 MB". Values under 1000 in magnitude, such as 500, come back as
     * "500 B".
     */
    private fun formatFileSize(sizeInBytes: Long): String {
        val threshold = 1000
        if (sizeInBytes <= -threshold || sizeInBytes >= threshold) {
            val ci = StringCharacterIterator("kMGTPE")
            var size = sizeInBytes
            // The loop stops below 999,950 rather than 1,000,000 so a value that would round to
            // "1000.0" moves up a unit. For example, 999,999 becomes 999 at M and prints "1.0 MB".
            while (size <= -999_950 || size >= 999_950) {
                size /= 1000
                ci.next()
            }
            return String.format("%.1f %cB", size / 1000.0, ci.current())
        }
        return "$sizeInBytes B"
    }

    fun setAllSelected(selected: Boolean) {
        // Updates each item's flag in the shared list and then notifies that position, so only
        // changed cells are rebound.
        for (i in files!!.indices) {
            files!![i]!!.isSelected = selected
            adapter!!.notifyItemChanged(i) // Notify that an item has been updated
        }
    }

    override fun onResume() {
        super.onResume()
        val window: Window? = this.window
        if (window != null) {
            WindowUtil.setSystemUiVisibility(
                window,
                "window.decorView",
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
            )
        }


        com.nlbn.ads.util.AppOpenManager.getInstance().enableAppResume()


        // The viewer sets isLoading, and the image it last showed is removed from the list here.
        // The flag is then cleared so the removal runs only once.
        if (ImageViewFolderActivity.isLoading) {
            files!!.remove(ImageViewFolderActivity.selectedImage)
            adapter!!.notifyDataSetChanged()
            ImageViewFolderActivity.isLoading = false
            // Shows the empty-state view again if that removal emptied the list, the same check
            // onCreate makes.
            if (files!!.size == 0) {
                binding!!.rcvImage.visibility = View.GONE
                binding!!.rootNodate.visibility = View.VISIBLE
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Re-applies the immersive flags whenever the window regains focus, for example after the
        // confirm dialog closes.
        if (hasFocus) {
            val window: Window? = this.window
            if (window != null) {
                WindowUtil.setSystemUiVisibility(
                    window,
                    "window.decorView",
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
            }
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }

}
