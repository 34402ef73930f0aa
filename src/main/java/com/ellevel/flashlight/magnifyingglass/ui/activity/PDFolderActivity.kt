/*
 * Lists the stored PDF files from the Database in a RecyclerView and lets the user open, rename,
 * share or delete them, one at a time or in a multi-select mode. The items list is shared with
 * PdfFolderAdapter by reference, so every removal or flag change made here is followed by an
 * adapter notify call. The selected flag on each MyFile is the one record of the selection:
 * updateSelectionInfo sums it, confirmDelete acts on it and setAllSelected resets it. The two
 * toolbars swap visibility together with isSelectionMode and adapter.selectionMode, and these are
 * changed together whenever the mode is entered or left. Opening a file may show an interstitial
 * ad first.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.PdfFolderAdapter
import dialog.ConfirmDialog
import dialog.RenameDialog
import databinding.ActivityPdfolderBinding

import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.database.Database
import com.ellevel.flashlight.magnifyingglass.database.MyFile
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.h_2

import ads.AdManager
import adconfig.SettingsAd
import base.BaseActivity
import utils.AdsHelper
import utils.NativeAdPrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.util.ToastUtil

import java.io.File
import java.text.SimpleDateFormat
import java.text.StringCharacterIterator

class PDFolderActivity : BaseActivity() {
    /**
     * View binding, null before onCreate inflates it and again after onDestroy, so the binding!!
     * calls assume the activity is alive.
     */
    var binding: ActivityPdfolderBinding? = null
    /**
     * Backing list handed to the adapter by reference; it is filled once in onCreate and shrunk in
     * place by confirmDelete.
     */
    lateinit var items: ArrayList<MyFile>
    var adapter: PdfFolderAdapter? = null
    /**
     * True while the multi-select toolbar is shown; it decides whether a cancelled delete clears
     * the marks.
     */
    var isSelectionMode = false
    companion object {
        @JvmField
        var dateFormat: SimpleDateFormat = SimpleDateFormat("hh:mm E dd MMM yyyy")
    }

    /**
     * Refreshes the size label and the selected/total counter from the selected flags, so 2 marked
     * out of 5 files gives "2/5".
     */
    fun updateSelectionInfo() {
        val selectedFiles = items.filter { it.selected }
        var totalSize = selectedFiles.sumOf {
            try {
                // A file missing on disk reports length 0, and the catch turns any other failure
                // into 0 so one bad path cannot break the sum.
                File(it.path).length()
            } catch (e: Exception) {
                0L
            }
        }
        // Human-readable size in decimal units (kB, MB, ...)
        val sizeText = if (-1000L >= totalSize || totalSize >= 1000L) {
            // The iterator starts on 'k', and each division by 1000 moves it one unit up.
            val units = StringCharacterIterator("kMGTPE")
            // The 999950 limit keeps rounding from printing "1000.0": 1,234,567 B divides once to
            // 1234 on 'M' and prints "1.2 MB"; 999,960 B becomes 999 on 'M' and prints "1.0 MB";
            // 5,000 B never loops and prints "5.0 kB".
            while (totalSize <= -999950L || totalSize >= 999950L) {
                totalSize /= 1000L
                units.next()
            }
            "%.1f %cB".format(totalSize / 1000.0, units.current())
        } else {
            "$totalSize B"
        }
        // The label is the formatted size followed by the localized select string.
        binding!!.tvSelected.text =
            "$sizeText ${getString(R.string.select)}"

        binding!!.tvNumber.text = "${selectedFiles.size}/${items.size}"
    }

    fun confirmDelete() {
        // After the user confirms, deletes every item whose selected flag is set, from the
        // database as well as from items.
        ConfirmDialog(
            this,
            getString(R.string.delete),
            getString(R.string.do_you_want_to_delete),
            getString(R.string.cancel),
            getString(R.string.delete),
            R.color.color_FF6767,
            object : ConfirmDialog.Callback {
                // A cancelled single delete (outside selection mode) unmarks its file again.
                override fun cancel() {
                    if (!isSelectionMode) setAllSelected(false)
                }

                override fun onConfirm() {
                    // The empty-state view is hidden first and shown again below only if the list
                    // ends up empty.
                    binding!!.rootNodate.visibility = View.GONE
                    var deletedCount = 0
                    var index = 0
                    while (index < items.size) {
                        if (items[index].selected) {
                            // The row leaves the database before it leaves the list, synchronously
                            // inside this callback.
                            Database.getInstance(baseContext)!!.myFileDao()!!.delete(items[index])
                            items.removeAt(index)
                            // Step back so the element shifted into this slot is checked too
                            index--
                            deletedCount++
                        }
                        index++
                    }
                    // A count of zero means the user confirmed with nothing marked.
                    if (deletedCount == 0) {
                        Toast.makeText(
                            this@PDFolderActivity,
                            getString(R.string.txt_dont_select_file),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // A full refresh is used because the removed rows can be scattered across the
                    // list.
                    adapter!!.notifyDataSetChanged()

                    // An empty list falls back to the empty-state view and leaves selection mode,
                    // so the toolbars, the adapter and the flag agree.
                    if (items.isEmpty()) {
                        binding!!.rcvImage.visibility = View.GONE
                        binding!!.rootNodate.visibility = View.VISIBLE
                        binding!!.toolbar1.visibility = View.VISIBLE
                        binding!!.toolbar2.visibility = View.INVISIBLE
                        binding!!.rootInfo.visibility = View.GONE
                        adapter!!.selectionMode = false
                        setAllSelected(false)

                        isSelectionMode = false
                    }

                    // Runs in every case so the counter shows the new total, e.g. "0/3" after
                    // deleting 2 of 5.
                    updateSelectionInfo()
                }
            }
        ).show()
    }

    /**
     * Writes the flag on every item and redraws each row by its index; callers that need the
     * counter updated call updateSelectionInfo themselves.
     */
    fun setAllSelected(isSelected: Boolean) {
        items.forEachIndexed() { index, item ->
            item.selected = isSelected
            adapter!!.notifyItemChanged(index)
        }
    }
    /**
     * Draws the toolbar background behind a transparent status bar.
     */
    private fun setupStatusBar() {
        val window: Window? = window
        if (window != null) {
            val drawable = resources.getDrawable(R.drawable.new_backgound_toolbar)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(android.R.color.transparent)
            window.setBackgroundDrawable(drawable)
        }
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdsHelper.setup(this)
        setupStatusBar()

        // The binding must exist before any listener below is attached.
        binding = ActivityPdfolderBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.back.setOnClickListener(
            View.OnClickListener { onBackPressedDispatcher.onBackPressed() }
        )
        // Entering selection mode swaps the toolbars and redraws all rows so the adapter can show
        // its selection state.
        binding!!.select.setOnClickListener(
            View.OnClickListener {
                binding!!.toolbar1.visibility = View.INVISIBLE
                binding!!.toolbar2.visibility = View.VISIBLE
                adapter!!.selectionMode = true
                adapter!!.notifyDataSetChanged()
                isSelectionMode = true
                updateSelectionInfo()
            }
        )
        // Leaving selection mode restores the first toolbar and clears every mark.
        binding!!.close.setOnClickListener(
            View.OnClickListener {
                binding!!.toolbar1.visibility = View.VISIBLE
                binding!!.toolbar2.visibility = View.INVISIBLE
                isSelectionMode = false
                adapter!!.selectionMode = false
                setAllSelected(false)
            }
        )
        items = ArrayList<MyFile>()
        // The DAO result is copied into the list that the adapter will share.
        items.addAll(Database.getInstance(this)!!.myFileDao()!!.getFiles(true))
        if (items.isEmpty()) {
            binding!!.rcvImage.visibility = View.GONE
            binding!!.rootNodate.visibility = View.VISIBLE
        }
        // Tapping the empty-state view closes the screen.
        binding!!.rootNodate.setOnClickListener(View.OnClickListener { finish() })
        // The counter starts with nothing selected.
        binding!!.tvNumber.text = "0/" + items.size
        // The banner shows only when the remote flag is on and a connected network exists; in
        // every other case its slot is hidden.
        if (NativeAdPrefs.isEnabled("is_load_banner_all")) {

            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                binding!!.banner.visibility = View.VISIBLE
                val bannerConfig = SettingsAd().apply {
                    placementTitle = getString(R.string.banner_all)
                    type = 2
                    // The auto-refresh interval is read from Firebase Remote Config as a Long and
                    // narrowed to Int.
                    autoFetch = FirebaseRemoteConfig.getInstance().getLong("cb_fetch_interval").toInt()
                }
                AdManager.getInstance().showBanner(
                    this@PDFolderActivity,
                    binding?.banner,
                    binding?.shimmer as ViewGroup?,
                    bannerConfig
                )
            } else {
                binding!!.banner.visibility = View.GONE
            }

        } else {
            binding!!.banner.visibility = View.GONE
        }
        val adapterListener = object : PdfFolderAdapter.FolderActionListener {
            override fun onItemClick(file: MyFile?) {
                // The interstitial path needs all three checks: an ad ready, the h_2 check passing
                // and the remote flag on; if any fails, the viewer opens at once.
                if (AdManager.getInstance().isInterstitialReady() && h_2.g(this@PDFolderActivity)
                        .d() && NativeAdPrefs.isEnabled("is_load_inter_open")) {
                    AdManager.getInstance().showInterstitial(this@PDFolderActivity,
                        getString(R.string.inter_open),
                        InterOpenCallback(this@PDFolderActivity, file))
                } else {
                    // The viewer reads its file from a static field, so the field is set before
                    // the activity starts.
                    ViewPdfScreenActivity.file = file
                    startActivity(
                        Intent(
                            this@PDFolderActivity,
                            ViewPdfScreenActivity::class.java
                        )
                    )
                }


            }

            override fun onRename(file: MyFile?) {
                // RenameConfirmListener writes the new name and refreshes this screen's adapter.
                RenameDialog(this@PDFolderActivity, RenameConfirmListener(file, this@PDFolderActivity)).show()
            }

            override fun onDelete(file: MyFile?) {
                // Reuses the batch delete by marking this one file; if the user cancels outside
                // selection mode, the cancel handler clears the mark.
                file!!.selected = true
                confirmDelete()
            }


            override fun onShare(file: MyFile?) {
                val context = this@PDFolderActivity
                val myFile = file!!
                try {
                    // App-open resume is paused before leaving for the share chooser, and onResume
                    // turns it back on.
                    AppOpenManager.getInstance().disableAdResumeByClickAction()
                    val shareIntent = Intent()
                    // SEND_MULTIPLE matches the stream-list extra below, even though the list
                    // holds one URI.
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE)
                    shareIntent.setType("application/pdf")
                    val uris = ArrayList<Uri?>()
                    // The authority must match a FileProvider declared in the manifest, or
                    // getUriForFile throws and the catch shows the toast.
                    uris.add(
                        FileProvider.getUriForFile(
                            context,
                            "com.ellevel.flashlight.magnifyingglass.provider",
                            File(myFile.path)
                        )
                    )
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    context.startActivity(shareIntent)
                } catch (e: Exception) {
                    ToastUtil.show(context.getString(R.string.sssss), context)
                }
            }

            override fun onSelectionChanged() {
                updateSelectionInfo()
            }

        }
        adapter = PdfFolderAdapter(this, items, adapterListener)
        // The cache is sized to the whole list, so rows are kept instead of rebound while
        // scrolling.
        binding!!.rcvImage.setItemViewCacheSize(items.size)
        binding!!.rcvImage.setHasFixedSize(true)
        binding!!.rcvImage.layoutManager = LinearLayoutManager(this)
        binding!!.rcvImage.adapter = adapter
        // With no animator, the per-row notifyItemChanged calls redraw rows without change
        // animations.
        binding!!.rcvImage.itemAnimator = null
        binding!!.delete.setOnClickListener { view -> confirmDelete() }
        // Passes the whole list to Constant.shareFile, then leaves selection mode and clears all
        // marks.
        binding!!.share.setOnClickListener {
                view -> Constant.shareFile(this, items)
            binding!!.toolbar1.visibility = View.VISIBLE
            binding!!.toolbar2.visibility = View.INVISIBLE
            adapter!!.selectionMode = false
            isSelectionMode = false
            setAllSelected(false)
        }
        // Marks every item and refreshes the counter, so 5 files show "5/5".
        binding!!.imgSelectAll.setOnClickListener(
            View.OnClickListener { mV -> setAllSelected(true); updateSelectionInfo() }
        )
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

    }

    public override fun onDestroy() {
        super.onDestroy()
        // Cleared so the view hierarchy is not kept after the activity is destroyed.
        binding = null
    }

    public override fun onResume() {
        super.onResume()
        val window = getWindow()
        // The immersive flags hide the status and navigation bars; they are applied here and again
        // on focus gain because the system can clear them.
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        // Re-enables the app-open resume that onShare paused.
        AppOpenManager.getInstance().enableAppResume()
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus returns, for example, after a dialog or the share sheet closes, when the bars may
        // have come back.
        if (hasFocus) {
            val window = getWindow()
            window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }
}
