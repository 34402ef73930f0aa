/*
 * Shows a guide screen with three feature cards (magnifier, QR scan, smart OCR) and a back button.
 * onCreate checks that every expected view in the layout exists, keeps four of them in a
 * CardLayoutBinding and attaches a listener to each. The nested callbacks show a tutorial or
 * confirm dialog and hand it a follow-up action. Each opening action closes this screen and starts
 * the matching feature activity with "check_from_guide" set to true. onWindowFocusChanged keeps
 * the screen in sticky immersive mode.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.ellevel.flashlight.magnifyingglass.R
import app.ui.binding.CardLayoutBinding
import adcallback.InterstitialCallback
import app.listeners.MagnifierGuideAndLanguageClickListener
import app.listeners.OcrGuideAndBackClickListener
import app.listeners.QrGuideAndShareClickListener
import app.tutorial.ActivityTutorialDialog
import tutorial.BackClickListener
import app.tutorial.ContextTutorialDialog
import app.tutorial.QrConfirmDialog
import utils.AdsHelper

class GuideHomeActivity : BaseActivity() {

    /**
     * Set once in onCreate, after the layout check succeeds.
     */
    var binding: CardLayoutBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdsHelper.setup(this)
        // Every listed view must be present, the last one looked up is reported if not
        val view = layoutInflater.inflate(R.layout.activity_guide_home, null, false)
        // missingId moves ahead of each lookup, so if cl_magnifier through iv_back exist but iv_bg
        // does not, the exception names iv_bg. Of the thirteen views checked, only the first four
        // are stored; the rest are presence checks.
        var missingId = R.id.cl_magnifier
        var found: CardLayoutBinding? = null
        val clMagnifier = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_magnifier)
        if (clMagnifier != null) {
            missingId = R.id.cl_qr_scan
            val clQrScan = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_qr_scan)
            if (clQrScan != null) {
                missingId = R.id.cl_smart_ocr
                val clSmartOcr = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_smart_ocr)
                if (clSmartOcr != null) {
                    missingId = R.id.iv_back
                    val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
                    if (ivBack != null) {
                        missingId = R.id.iv_bg
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg) != null) {
                            missingId = R.id.iv_magnifier
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_magnifier) != null) {
                                missingId = R.id.iv_qr_scan
                                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_qr_scan) != null) {
                                    missingId = R.id.iv_smart_ocr
                                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_smart_ocr) != null) {
                                        missingId = R.id.linearLayout
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.linearLayout) != null) {
                                            missingId = R.id.textView5
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textView5) != null) {
                                                missingId = R.id.tv_qr_scan
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_qr_scan) != null) {
                                                    missingId = R.id.tv_smart_ocr
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_smart_ocr) != null) {
                                                        missingId = R.id.tv_title_setting
                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title_setting) != null) {
                                                            // The root must be a ConstraintLayout or this cast
                                                            // throws.
                                                            found = CardLayoutBinding(view as ConstraintLayout,
                                                                clMagnifier, clQrScan, clSmartOcr, ivBack)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (found == null) {
            // This is thrown from onCreate, so a layout that lacks any listed view stops the
            // screen from opening at all.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val binding = found
        this.binding = binding
        setContentView(binding.root)
        // Listeners are attached only after setContentView, to views taken from the verified
        // binding, and each receives this activity plus an integer argument.
        binding.ivBack.setOnClickListener(BackClickListener(this, 2))
        binding.clMagnifier.setOnClickListener(MagnifierGuideAndLanguageClickListener(this, 3))
        binding.clQrScan.setOnClickListener(QrGuideAndShareClickListener(this, 3))
        binding.clSmartOcr.setOnClickListener(OcrGuideAndBackClickListener(this, 4))
        // Fullscreen is requested at the window level, and focus changes add the immersive system
        // UI flags on top of it.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
    companion object {
        const val defaultFlag = 0
    }
    /**
     * finish() only schedules this activity's teardown, so startActivity on it still launches
     * CameraActivity. The intent carries check_from_guide=true, as every launch from this screen
     * does.
     */
    class OpenCameraAction(val activity: GuideHomeActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra("check_from_guide", true)
            activity.startActivity(intent)
        }
    }

    /**
     * Uses the same "data" file and key_back_home key as the folder screen's finisher, so both
     * screens add to one count. The stored value (0 if absent) goes up by one and is committed
     * before finish; for example, 4 becomes 5.
     */
    class BackHomeFinisher(val activity: GuideHomeActivity) : () -> Unit {
        override fun invoke() {
            val preferences = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putInt("key_back_home", preferences.getInt("key_back_home", 0) + 1)
            editor.commit()
            activity.finish()
        }
    }

    /**
     * Same finish-then-start sequence as OpenCameraAction, aimed at QrScreenActivity.
     */
    class OpenQrScreenAction(val activity: GuideHomeActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
            val intent = Intent(activity, QrScreenActivity::class.java)
            intent.putExtra("check_from_guide", true)
            activity.startActivity(intent)
        }
    }

    /**
     * Both outcomes show the same ContextTutorialDialog. They differ only in the action handed to
     * it: GuideToCameraAction on the primary path and OpenCameraAfterDialog on the secondary one.
     */
    class CameraDialogCallback(val activity: GuideHomeActivity) : InterstitialCallback() {
        override fun onPrimaryAction() {
            ContextTutorialDialog(activity, GuideToCameraAction(activity)).show()
        }

        override fun onSecondaryAction() {
            ContextTutorialDialog(activity, OpenCameraAfterDialog(activity)).show()
        }

        /**
         * Same effect as OpenCameraAction: finish, then start CameraActivity with check_from_guide
         * set.
         */
        class OpenCameraAfterDialog(val activity: GuideHomeActivity) : () -> Unit {
            override fun invoke() {
                activity.finish()
                val intent = Intent(activity, CameraActivity::class.java)
                intent.putExtra("check_from_guide", true)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Opens OcrScreenActivity the same way the camera and QR actions open theirs.
     */
    class OpenOcrScreenAction(val activity: GuideHomeActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
            val intent = Intent(activity, OcrScreenActivity::class.java)
            intent.putExtra("check_from_guide", true)
            activity.startActivity(intent)
        }
    }

    /**
     * Mirrors CameraDialogCallback with ActivityTutorialDialog: the primary path passes
     * GuideToOcrAction and the secondary path passes OpenOcrScreenAfterDialog.
     */
    class OcrDialogCallback(val activity: GuideHomeActivity) : InterstitialCallback() {
        override fun onPrimaryAction() {
            ActivityTutorialDialog(activity, GuideToOcrAction(activity)).show()
        }

        override fun onSecondaryAction() {
            ActivityTutorialDialog(activity, OpenOcrScreenAfterDialog(activity)).show()
        }

        /**
         * Same steps as OpenOcrScreenAction.
         */
        class OpenOcrScreenAfterDialog(val activity: GuideHomeActivity) : () -> Unit {
            override fun invoke() {
                activity.finish()
                val intent = Intent(activity, OcrScreenActivity::class.java)
                intent.putExtra("check_from_guide", true)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Mirrors the other callbacks using QrConfirmDialog, with GuideToQrAction on the primary path
     * and OpenQrScreenAfterDialog on the secondary.
     */
    class QrDialogCallback(val activity: GuideHomeActivity) : InterstitialCallback() {
        override fun onPrimaryAction() {
            QrConfirmDialog(activity, GuideToQrAction(activity)).show()
        }

        override fun onSecondaryAction() {
            QrConfirmDialog(activity, OpenQrScreenAfterDialog(activity)).show()
        }

        /**
         * Same steps as OpenQrScreenAction.
         */
        class OpenQrScreenAfterDialog(val activity: GuideHomeActivity) : () -> Unit {
            override fun invoke() {
                activity.finish()
                val intent = Intent(activity, QrScreenActivity::class.java)
                intent.putExtra("check_from_guide", true)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Reapplied on every focus gain, since dialogs like those opened above take focus while shown.
     * IMMERSIVE_STICKY lets a swipe show the bars only briefly.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val activityWindow = window
            if (activityWindow != null) {
                activityWindow.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }


    /**
     * Only delegates to BaseActivity; no screen state is refreshed on resume.
     */
    override fun onResume() {
        super.onResume()
    }
}
