/*
 * Runs a live camera barcode scan and a gallery-image decode, and opens QrCodeActivity with
 * whatever text is decoded. onCreate inflates the layout, checks that the required views exist,
 * builds the binding and decides whether the ad container is shown. onResume restarts the camera
 * and arms a one-shot decode through startScanning, and onPause stops the camera. A camera result
 * may first be saved as a PNG in the public Pictures folder and then goes through
 * saveAndOpenResult, while a gallery result goes through openContentScreen. Both paths add one to
 * "count" in the "data1" preferences, and onBackPressed reads that value to decide whether to pass
 * the ShowRateDialog extra.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import ads.AdManager
import utils.AdCache
import utils.AdsHelper
import utils.AdConsentChecker
import utils.NativeAdPrefs
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.graphics.BitmapFactory
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBindings
import app.util.WindowUtil
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import app.callback.QrScreenNativeAdCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.ResultPoint
import com.google.zxing.common.HybridBinarizer
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.ellevel.flashlight.magnifyingglass.R
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.h_2
import app.ui.binding.ScannerBinding
import app.tutorial.QrConfirmDialog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import scan.ScanFileHelper
import scan.ScanHistoryItem
import app.util.ToastUtil

class QrScreenActivity : base.BaseActivity() {
    lateinit var binding: ScannerBinding

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED; the picker result comes back through this
     * lambda, and a cancelled pick gives a null uri, which is ignored.
     */
    val scanLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        // The picked image is decoded with zxing and handled like a live scan, without saving it.
        if (uri != null) {
            // use closes the input stream once the bitmap has been decoded.
            val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
            // Holds one ARGB int per pixel, so a 1000x800 image needs 800,000 entries.
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            // Converts the ARGB pixels to luminance; HybridBinarizer then thresholds them and
            // MultiFormatReader tries each format it supports.
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            try {
                openContentScreen(MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))))
            } catch (e: NotFoundException) {
                // NotFoundException means no code was found in the image; only that exception is
                // caught here.
                ToastUtil.show(getString(R.string.error_occured_while_scanning), this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdsHelper.setup(this)
        val view = layoutInflater.inflate(R.layout.activity_qr, null, false)

        // Fails like view binding does when a required view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws with the resource name if the view is absent; some results are only
        // checked for existence and then discarded.
        val back = ViewBindings.findChildViewById<View>(view, R.id.back) as ImageView? ?: missingView(R.id.back)
        val barcodeView = ViewBindings.findChildViewById<View>(view, R.id.barcode_view) as DecoratedBarcodeView?
            ?: missingView(R.id.barcode_view)
        val btnGallery = ViewBindings.findChildViewById<View>(view, R.id.btnGallery) as ImageView? ?: missingView(R.id.btnGallery)
        ViewBindings.findChildViewById<View>(view, R.id.constraintLayout) as ConstraintLayout? ?: missingView(R.id.constraintLayout)
        val frAds = ViewBindings.findChildViewById<View>(view, R.id.fr_ads) as FrameLayout? ?: missingView(R.id.fr_ads)
        ViewBindings.findChildViewById<View>(view, R.id.layout_native) as RelativeLayout? ?: missingView(R.id.layout_native)
        ViewBindings.findChildViewById<View>(view, R.id.textView7) as LinearLayout? ?: missingView(R.id.textView7)
        val root = view as ConstraintLayout
        binding = ScannerBinding(root, back, barcodeView, btnGallery, frAds)
        setContentView(root)

        binding.torchButton.setOnClickListener{
            BackHomeAction(this).invoke()
        }

        // Guide Logic
        if (!intent.getBooleanExtra("check_from_guide", false)) {
            // The dialog is shown unless the intent carries check_from_guide=true; its callback
            // does nothing.
            QrConfirmDialog(this) {

            }.show()
        }

        // Native Ad Logic
        AdConsentChecker.canRequestAds(this)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        binding.cancelIcon.setOnClickListener{
            // Opens the system content picker filtered to images; the chosen uri arrives in
            // scanLauncher.
            scanLauncher.launch("image/*")
        }

        when {
            // The ad container is shown only when all three checks pass; any failure hides it with
            // GONE.
            AdConsentChecker.canRequestAds(this) && NativeAdPrefs.isEnabled("is_load_native_qr") && h_2.g(this).d() -> {

                // Bật lên
                binding.scannerFrame.visibility = View.VISIBLE

                // A cached ad is shown at once; otherwise a new load is started and
                // QrScreenNativeAdCallback receives the result.
                val nativeAd = AdCache.nativeAd
                if (nativeAd != null) {
                    showNativeAd(nativeAd)
                } else {
                    // Load mới
                    AdManager.getInstance().loadNativeAd(
                        this, getString(R.string.native_all), QrScreenNativeAdCallback(this)
                    )
                }
            }

            else -> {
                // Ẩn đi
                binding.scannerFrame.visibility = View.GONE
            }
        }
    }

    fun showNativeAd(nativeAd: NativeAd) {
        // Use a local variable for the inflater
        val inflater = LayoutInflater.from(applicationContext)
        // Inflated without a parent, so the ad layout gets its layout params when added to
        // scannerFrame.
        val adView = inflater.inflate(R.layout.ads_native_bot_horizontal_normal, null) as NativeAdView

        // Clear previous views to prevent stacking ads on top of each other
        binding.scannerFrame.removeAllViews()
        binding.scannerFrame.addView(adView)

        // Populate the ad assets into the view
        AdManager.getInstance().populateNativeAd(nativeAd, adView)
    }

    override fun onBackPressed() {
        val count = getSharedPreferences("data1", MODE_PRIVATE).getInt("count", 0)
        Log.e("TAG", "onBackPressed1: $count")
        // The rate extra is sent only at counts 2, 4 and 6; for example, after three scans count
        // is 3 and home opens normally.
        if (count == 2 || count == 4 || count == 6) {
            val homeIntent = Intent(this, HomeScreenActivity::class.java)
            homeIntent.putExtra("ShowRateDialog", true)
            startActivity(homeIntent)
            // finishAffinity closes every activity in this task, so HomeScreenActivity becomes the
            // only screen left.
            finishAffinity()
        } else {
            startActivity(Intent(this, HomeScreenActivity::class.java))
            finishAffinity()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing releases the camera while the activity is not in the foreground.
        binding.barcodeView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.barcodeView.resume()
        // decodeSingle delivers only one result, so it has to be armed again on each resume.
        startScanning()
        AppOpenManager.getInstance().disableAppResumeWithActivity(QrScreenActivity::class.java)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window?.let {
                // The system bars can come back when focus is lost, so immersive-sticky fullscreen
                // is set again each time focus returns.
                WindowUtil.setSystemUiVisibility(
                    it, "window.decorView",
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
            }
        }
    }

    // Logic for scanning
    fun startScanning() {
        val decoratedBarcodeView = binding.barcodeView
        val barcodeCallback = object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult) {
                // Pausing first stops further frames from being decoded while this result is being
                // handled.
                binding.barcodeView.pause()
                if (!TextUtils.isEmpty(result.result.text) && !TextUtils.isEmpty(result.result.barcodeFormat.name)) {
                    val typeName = result.result.barcodeFormat.name.lowercase(Locale.getDefault())

                    // QR formats start with "qr", others are barcodes
                    val codeType = if (typeName.startsWith("qr")) 1 else 2

                    val resultItem: ScanHistoryItem = if (result.bitmap != null) {
                        // Save image and get path
                        val type = resources.getStringArray(R.array.code_types)[codeType]
                        // The selected code_types entry must contain " Code", because indexOf
                        // would return -1 and substring would throw; the text before it and the
                        // current millis fill the format.
                        val fileNameBody = String.format(
                            Locale.ENGLISH,
                            getString(R.string.file_name_body),
                            type.substring(0, type.indexOf(" Code")),
                            System.currentTimeMillis().toString()
                        )
                        // An image file is only attempted when the external storage state is
                        // exactly "mounted".
                        val file: File? = if ("mounted" == Environment.getExternalStorageState()) {
                            val fileName = "IMG_" + fileNameBody + ".png"
                            val folder = File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                getString(R.string.app_name)
                            )
                            // The folder under Pictures is named after the app and is created on
                            // first use.
                            if (folder.exists() || folder.mkdirs()) {
                                try {
                                    val imageFile = File(folder, fileName)
                                    if (!imageFile.exists()) {
                                        // A file with the same name is reused and overwritten by
                                        // the stream below.
                                        imageFile.createNewFile()
                                    }
                                    imageFile
                                } catch (e: IOException) {
                                    if (!TextUtils.isEmpty(e.message)) {
                                        Log.e(ScanFileHelper::class.java.simpleName, e.message!!)
                                    }
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }

                        // Any failure to get a file falls back to an item without an image path.
                        if (file != null) {
                            try {
                                // use closes the stream, and the item built inside the block
                                // becomes the block's value; PNG is lossless, so the quality value
                                // 100 has no effect.
                                FileOutputStream(file).use { stream ->
                                    result.bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                    ScanHistoryItem(result.result.text, codeType, file.path, result.result.timestamp)
                                }
                            } catch (e: IOException) {
                                if (!TextUtils.isEmpty(e.message)) {
                                    Log.e(javaClass.simpleName, e.message!!)
                                }
                                ScanHistoryItem(result.result.text, codeType, result.result.timestamp)
                            }
                        } else {
                            ScanHistoryItem(result.result.text, codeType, result.result.timestamp)
                        }
                    } else {
                        ScanHistoryItem(result.result.text, codeType, result.result.timestamp)
                    }
                    saveAndOpenResult(resultItem)
                } else {
                    // An empty text or format resumes the camera and re-arms the decode before the
                    // error toast is shown.
                    binding.barcodeView.resume()
                    startScanning()
                    ToastUtil.show(getString(R.string.error_occured_while_scanning), this@QrScreenActivity)
                }
            }

            override fun possibleResultPoints(resultPoints: List<ResultPoint>) {

            }
        }
        // The callback fires once per call, which is why every path either re-arms the decode or
        // leaves this screen.
        decoratedBarcodeView.decodeSingle(barcodeCallback)
    }

    fun saveAndOpenResult(scanHistoryItem: ScanHistoryItem) {
        // Read-modify-write of count; the first scan turns 0 into 1, which is the value
        // onBackPressed checks.
        getSharedPreferences("data1", MODE_PRIVATE).edit { putInt("count", getSharedPreferences("data1", MODE_PRIVATE).getInt("count", 0) + 1)
        }

        val resultIntent = Intent(this, QrCodeActivity::class.java)
        resultIntent.putExtra("content", scanHistoryItem.content!!)
        startActivity(resultIntent)
    }

    /**
     * Does the same count increment and navigation as saveAndOpenResult but builds no history item
     * and saves no image; empty text or format does nothing and shows no toast.
     */
    fun openContentScreen(scanDataModel: Result) {
        scanDataModel.let { scanData ->
            if (!TextUtils.isEmpty(scanData.text) && !TextUtils.isEmpty(scanData.barcodeFormat.name)) {
                val content = scanData.text

                getSharedPreferences("data1", MODE_PRIVATE).edit { putInt("count", getSharedPreferences("data1", MODE_PRIVATE).getInt("count", 0) + 1)
                }

                val resultIntent = Intent(this, QrCodeActivity::class.java)
                resultIntent.putExtra("content", content)
                startActivity(resultIntent)
            }
        }
    }

}
