/*
 * Reads text with Google Mobile Vision's TextRecognizer, either live from the back camera or once
 * from a picked gallery image, and writes the recognized blocks, one per line, into the
 * searchInput edit text. In onCreate the layout views are bound into a CameraBinding, and the
 * camera source is tied to the surface view's lifecycle. The recognizer's processor also posts
 * each non-empty detection to the UI thread. Picking an image goes through startActivityForResult
 * and then onActivityResult, which decodes the bitmap, runs a separate recognizer once and
 * switches to still-image mode; topCard and switchCameraButton restore live mode. The share,
 * export and copy controls all read searchInput's current text and show a toast instead when it is
 * empty. Back always starts HomeScreenActivity and ends the task's activities, adding a
 * rate-dialog extra on some counts.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import app.util.WindowUtil
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer
import com.ellevel.flashlight.magnifyingglass.R
import com.nlbn.ads.util.AppOpenManager

import utils.AdsHelper
import base.BaseActivity
import androidx.core.content.ContextCompat
import app.callback.PdfExportTask
import app.listeners.ActionClickListener
import dialog.ExportDialog
import app.ui.binding.CameraBinding
import app.tutorial.ActivityTutorialDialog
import app.util.ToastUtil
import androidx.viewbinding.ViewBindings

import java.io.FileNotFoundException
import java.io.IOException

class OcrScreenActivity : BaseActivity() {
    /**
     * Null until onCreate binds the layout; onCreate throws when binding fails, so the later !!
     * dereferences rely on it being set before any listener runs.
     */
    var binding: CameraBinding? = null
    /**
     * Passed to startActivityForResult by galleryButton's listener; onActivityResult handles
     * results without comparing against it.
     */
    val requestCode = 534

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Handles the result of the gallery pick started by galleryButton, filling searchInput from
     * the chosen image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            try {
                // This switches the screen to still-image mode: the camera controls and surface
                // are hidden and the bitmap is shown in pictureView. topCard or switchCameraButton
                // switch it back.
                binding?.actionButton!!.visibility = View.GONE
                binding?.controlsLayout!!.visibility = View.GONE
                val imageUri: Uri? = data!!.data
                // use closes the stream once decodeStream has read it; a Uri whose file cannot be
                // opened throws FileNotFoundException, which the catch below handles.
                val bitmap = contentResolver.openInputStream(imageUri!!).use { BitmapFactory.decodeStream(it) }
                binding?.pictureView!!.setImageBitmap(bitmap)
                // Hiding surfaceView destroys its surface, so surfaceDestroyed stops the camera
                // and live detections stop overwriting the field while the picture is shown.
                binding?.surfaceView!!.visibility = View.GONE
                binding?.pictureView!!.visibility = View.VISIBLE
                // The Frame wraps the decoded bitmap for the single detect call below.
                val imageFrame = Frame.Builder()
                    .setBitmap(bitmap)
                    .build()

                // A fresh recognizer, separate from the one feeding the camera, is built just for
                // this image and released right after detect so its resources are not held.
                val textRecognizer = TextRecognizer.Builder(this).build()

                // detect runs synchronously on the main thread here, so the UI waits until
                // recognition of the whole image returns.
                val textBlockSparseArray = textRecognizer.detect(imageFrame)
                textRecognizer.release()
                // Cleared first so that an image with no text leaves the field empty instead of
                // keeping the live camera's last result.
                binding?.searchInput!!.setText("")
                if (textBlockSparseArray.size() > 0) {
                    val strBuilder = StringBuilder()
                    // Each block's text is followed by a newline; for example, two blocks "A" and
                    // "B" give "A", newline, "B", newline.
                    for (i in 0 until textBlockSparseArray.size()) {
                        strBuilder.append(textBlockSparseArray.valueAt(i).value)
                        strBuilder.append("\n")
                    }
                    binding?.searchInput!!.setText(strBuilder.toString())
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                // Back to live camera mode through switchCameraButton's listener, with a message.
                binding?.switchCameraButton!!.callOnClick()
                ToastUtil.show(getString(R.string.file_empty), this)
            }
        } else {
            // Any result other than RESULT_OK, such as a cancelled pick, only shows a message and
            // leaves the current mode and text unchanged.
            ToastUtil.show(getString(R.string.nnnnnnnn), this)
        }
    }

    /**
     * Does not call super: back always starts a fresh HomeScreenActivity, and "count" in the
     * "data1" preferences is only read here, never written. For example, count 4 gives
     * ShowRateDialog true, while 3 or 0 starts home with no extra.
     */
    override fun onBackPressed() {
        var sharedPreference =
            getSharedPreferences("data1", Context.MODE_PRIVATE)
        var count = sharedPreference.getInt("count", 0)
        Log.e("TAG", "onBackPressed1: $count")
        if (count == 2 || count == 4 || count == 6) {
            val intent = Intent(this, HomeScreenActivity::class.java)
            intent.putExtra("ShowRateDialog", true)
            startActivity(intent)
            // finishAffinity finishes this activity and those below it in the task that share its
            // affinity, so back does not return to earlier screens.
            finishAffinity()
        } else {
            startActivity(Intent(this, HomeScreenActivity::class.java))
            finishAffinity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; its root is cast to ConstraintLayout when CameraBinding is
        // built.
        val view = layoutInflater.inflate(R.layout.activity_ocr, null, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.guideline
        // Views that are only checked must exist in the layout but are not kept in the binding.
        // imageView4, imageView5, ln_container and textView8 are kept for the toggle listener.
        binding = run bind@{
            // The guideline is checked first, so missingId already holds its id if it is absent.
            if (ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline? == null) return@bind null
            missingId = R.id.image
            val pictureView = ViewBindings.findChildViewById<View>(view, R.id.image) as AppCompatImageView? ?: return@bind null
            missingId = R.id.imageView4
            val toggleOnIcon = ViewBindings.findChildViewById<View>(view, R.id.imageView4) as ImageView? ?: return@bind null
            missingId = R.id.imageView5
            val toggleOffIcon = ViewBindings.findChildViewById<View>(view, R.id.imageView5) as ImageView? ?: return@bind null
            missingId = R.id.imageView8
            if (ViewBindings.findChildViewById<View>(view, R.id.imageView8) as ImageView? == null) return@bind null
            missingId = R.id.include
            val include = ViewBindings.findChildViewById<View>(view, R.id.include) as View? ?: return@bind null
            missingId = R.id.iv_back
            val backButton = ViewBindings.findChildViewById<View>(view, R.id.iv_back) as ImageView? ?: return@bind null
            missingId = R.id.iv_camera
            val galleryButton = ViewBindings.findChildViewById<View>(view, R.id.iv_camera) as ImageView? ?: return@bind null
            missingId = R.id.iv_copy
            val topCard = ViewBindings.findChildViewById<View>(view, R.id.iv_copy) as CardView? ?: return@bind null
            missingId = R.id.iv_create_pdf
            val bottomCard = ViewBindings.findChildViewById<View>(view, R.id.iv_create_pdf) as CardView? ?: return@bind null
            missingId = R.id.iv_image
            val switchCameraButton = ViewBindings.findChildViewById<View>(view, R.id.iv_image) as ImageView? ?: return@bind null
            missingId = R.id.iv_ok_orc
            val actionButton = ViewBindings.findChildViewById<View>(view, R.id.iv_ok_orc) as Button? ?: return@bind null
            missingId = R.id.iv_scan_orc
            val controlsLayout = ViewBindings.findChildViewById<View>(view, R.id.iv_scan_orc) as ConstraintLayout? ?: return@bind null
            missingId = R.id.ln_container
            val resultContainer = ViewBindings.findChildViewById<View>(view, R.id.ln_container) as LinearLayout? ?: return@bind null
            missingId = R.id.relay_banner
            val buttonRow = ViewBindings.findChildViewById<View>(view, R.id.relay_banner) as LinearLayout? ?: return@bind null
            missingId = R.id.surface_view
            val surfaceView = ViewBindings.findChildViewById<View>(view, R.id.surface_view) as SurfaceView? ?: return@bind null
            missingId = R.id.textView8
            val emptyView = ViewBindings.findChildViewById<View>(view, R.id.textView8) as TextView? ?: return@bind null
            missingId = R.id.toolbar
            if (ViewBindings.findChildViewById<View>(view, R.id.toolbar) as ConstraintLayout? == null) return@bind null
            missingId = R.id.tv_scanned_text
            val searchInput = ViewBindings.findChildViewById<View>(view, R.id.tv_scanned_text) as AppCompatEditText? ?: return@bind null
            // Arguments must follow CameraBinding's constructor order; the names given here, such
            // as searchInput for tv_scanned_text, are the ones the rest of the class uses.
            CameraBinding(
                view as ConstraintLayout, pictureView, include, backButton, galleryButton, topCard,
                bottomCard, switchCameraButton, actionButton, controlsLayout, buttonRow, surfaceView,
                searchInput, toggleOnIcon, toggleOffIcon, resultContainer, emptyView
            )
        }
        if (binding == null) {
            // getResourceName turns the numeric id into its package:type/name form for the
            // exception message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        AdsHelper.setup(this)
        setContentView(binding?.root)
        // Focus no longer raises the soft keyboard, but the field still holds the text that the
        // share, export and copy actions read.
        binding?.searchInput!!.showSoftInputOnFocus = false
        // backButton (iv_back) leaves the screen through BackHomeAction.
        binding?.backButton!!.setOnClickListener { BackHomeAction(this).invoke() }

        // This recognizer feeds the camera source and is released through it in onDestroy.
        val textRecognizer: TextRecognizer =
            TextRecognizer.Builder(applicationContext).build()


        // The tutorial dialog appears unless the launching intent set check_from_guide to true;
        // NoOpAction is passed as its callback, so nothing runs when it completes.
        if (!intent.getBooleanExtra("check_from_guide", false)) {
            ActivityTutorialDialog(this, NoOpAction).show()
        }
        // When the detector's dependencies are unavailable, no camera source is built,
        // cameraSource stays null and the surface shows no preview.
        if (!textRecognizer.isOperational) {
            Log.w("Recognizer Fragment", "Detector dependencies are not available")
        } else {

            // Back camera with a requested 1280x1024 preview at 2 frames per second and autofocus;
            // CameraSource treats size and rate as requests and picks the closest supported
            // values.
            val cameraSource = CameraSource.Builder(applicationContext, textRecognizer)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1280, 1024)
                .setRequestedFps(2.0f)
                .setAutoFocusEnabled(true)
                .build()
            // Stored in the field so onDestroy can release it; the surface callbacks below use the
            // local val.
            this.cameraSource = cameraSource
            binding?.surfaceView!!.holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    try {
                        // If CAMERA is not granted when the surface appears, start is skipped, and
                        // it is only tried again the next time the surface is created.
                        if (ContextCompat.checkSelfPermission(
                                this@OcrScreenActivity,
                                android.Manifest.permission.CAMERA
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            return
                        }
                        // start needs a ready surface holder, which is why it runs in
                        // surfaceCreated rather than directly in onCreate; it throws IOException
                        // if the camera cannot be opened.
                        cameraSource.start(binding?.surfaceView!!.holder)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    // Pairs with start above: hiding surfaceView in still-image mode destroys the
                    // surface and stops the camera here, and showing it again restarts it through
                    // surfaceCreated.
                    cameraSource.stop()
                }
            })
            // Detections are delivered on the detector's worker thread, once per processed camera
            // frame.
            textRecognizer.setProcessor(object : Detector.Processor<TextBlock> {
                override fun release() {
                }

                override fun receiveDetections(detections: Detector.Detections<TextBlock>) {
                    val items: SparseArray<TextBlock> = detections.detectedItems
                    // Frames with no text are skipped, so the last recognized text stays in the
                    // field instead of being cleared between frames.
                    if (items.size() != 0) {

                        // post moves the update onto the UI thread, since views may only be
                        // changed there. While the camera runs, each non-empty frame, about two a
                        // second, overwrites the field, including any manual edits.
                        binding?.searchInput!!.post(Runnable {
                            val stringBuilder = StringBuilder()
                            for (i in 0 until items.size()) {
                                val item: TextBlock = items.valueAt(i)
                                stringBuilder.append(item.value)
                                stringBuilder.append("\n")
                            }
                            binding?.searchInput!!.setText(stringBuilder.toString())
                        })
                    }
                }
            })
        }
        // Same return to live mode as switchCameraButton, wrapped in a try; making surfaceView
        // visible recreates its surface and so restarts the camera.
        binding?.topCard!!.setOnClickListener {
            try {
                binding?.actionButton!!.visibility = View.VISIBLE
                binding?.surfaceView!!.visibility = View.VISIBLE
                binding?.pictureView!!.visibility = View.GONE
                binding?.controlsLayout!!.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding?.switchCameraButton!!.setOnClickListener {
            binding?.actionButton!!.visibility = View.VISIBLE
            binding?.surfaceView!!.visibility = View.VISIBLE
            binding?.pictureView!!.visibility = View.GONE
            binding?.controlsLayout!!.visibility = View.VISIBLE
        }
        // Picks any image type; the chosen Uri arrives in onActivityResult.
        binding?.galleryButton!!.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK)
            intent.setType("image/*")
            startActivityForResult(intent, requestCode)
        }
        // Shares the app name, a blank line and then the field's text as plain text through a
        // system chooser.
        binding?.bottomCard!!.setOnClickListener {
            try {
                if (!binding?.searchInput!!.text.isNullOrEmpty()) {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    val shareBodyText: String? =
                        resources.getString(R.string.app_name) + "\n\n" + binding?.searchInput!!.text.toString()
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText)
                    startActivity(Intent.createChooser(shareIntent, "Share via"))
                } else {
                    ToastUtil.show(getString(R.string.no_text_to_share), this)
                }
            } catch (e: Exception) {
                // Any exception while building or starting the share ends in a toast instead of
                // propagating.
                ToastUtil.show(getString(R.string.go_no_text_to_share), this)
            }
        }
        // Tapping the controls layout opens ExportDialog with a PdfExportTask that receives the
        // field's text as a String taken at the moment of the tap.
        binding?.controlsLayout!!.setOnClickListener {
            if (binding?.searchInput!!.text.isNullOrEmpty()) {
                ToastUtil.show(getString(R.string.no_text_To_doc), this)
            } else {
                ExportDialog(this, PdfExportTask(this, binding?.searchInput!!.text.toString())).show()
            }
        }

        // Only non-empty text reaches ActionClickListener, which is built with this activity and
        // the number 5; an empty field shows a toast instead.
        binding?.actionButton!!.setOnClickListener {
            if (binding?.searchInput!!.text.isNullOrEmpty()) {
                ToastUtil.show(getString(R.string.no_text_to_copy), this)
            } else {
                ActionClickListener(this, 5).onClick(it)
            }
        }
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        // activeNetworkInfo can be null when there is no network, and the safe call then makes
        // isConnected false.
        val activeNetwork = connectivityManager.activeNetworkInfo
        val isConnected = activeNetwork?.isConnected == true
        if (isConnected) {
            binding?.buttonRow!!.visibility = View.GONE
        } else {
            binding?.buttonRow!!.visibility = View.GONE
        }
        // Full-screen flag set on the window after the content; onWindowFocusChanged adds the
        // immersive flags each time focus returns.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

    }

    /** Released at destroy, with its recognizer. */
    var cameraSource: CameraSource? = null

    /**
     * The safe call skips release when no camera source was built because the recognizer was not
     * operational.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraSource?.release()
    }

    var adReady = true
    override fun onResume() {
        super.onResume()
        // When adReady is false, enableAppResume() is called once, and the flag is reset so later
        // resumes skip it.
        if (!adReady) {
            AppOpenManager.getInstance().enableAppResume()
            adReady = true
        }
        // A set RendingScreenActivity.isActive flag is consumed on resume: it is reset to false,
        // and shouldRefresh is cleared along with it.
        if (RendingScreenActivity.isActive) {
            RendingScreenActivity.isActive = false
            shouldRefresh = false
        }
    }

    var shouldRefresh = false
    var isToggled = false
    var pendingText: String = ""
    var lastText: String? = null
    /**
     * The immersive flags are reapplied whenever the window regains focus, because the system can
     * clear them after user interaction or a dialog. With STICKY, bars swiped into view hide again
     * on their own; WindowUtil receives the window and the string "window.decorView" as shown.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window?.let {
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
}
