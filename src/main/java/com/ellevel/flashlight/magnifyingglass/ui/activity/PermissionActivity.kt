/*
 * Runs the first-launch permission step. Two switches launch separate RequestMultiplePermissions
 * contracts, and their callbacks either tick the switch or open a dialog pointing to the app's
 * settings. onResume rebuilds both switches from the live grant state. The Continue button appears
 * once either request returns or either permission is held. It writes KEY_OPEN_FIRST_CLICK3 to the
 * preferences named after the package, then moves to the home screen.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.ellevel.flashlight.magnifyingglass.R
import com.nlbn.ads.util.h_2
import ads.AdManager
import app.callback.PermissionNativeAdCallback
import app.callback.SettingsRedirectListener
import app.ui.binding.PermissionBinding
import base.BaseActivity
import utils.AdsHelper

/**
 * First-run permission screen: one switch asks for storage/media, one for the camera. Continue
 * goes to HomeScreenActivity and remembers that this screen was passed.
 */
class PermissionActivity : BaseActivity() {
    lateinit var binding: PermissionBinding

    /**
     * Registered as property initializers, because the Activity Result API requires registration
     * before the activity is started.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onStorageResult(it) }
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onCameraResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        AdsHelper.setup(this)
        super.onCreate(savedInstanceState)
        binding = PermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each switch is ticked only once its permission is granted.
        binding.permissionSwitch.setOnClickListener {
            // The tap has already toggled the switch. It is reset so that the result callbacks or
            // onResume decide its state, and the storage array is rebuilt for the running API
            // level on each tap.
            binding.permissionSwitch.isChecked = false
            storagePermissionLauncher.launch(storagePermissions())
        }
        binding.swCamera.setOnClickListener {
            binding.swCamera.isChecked = false
            cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        }
        binding.tvContinue.setOnClickListener {
            getSharedPreferences(packageName, Context.MODE_PRIVATE).edit()
                .putBoolean("KEY_OPEN_FIRST_CLICK3", true).apply()
            startActivity(Intent(this, HomeScreenActivity::class.java))
            // Finishing after the start keeps this screen off the back stack, so back on the home
            // screen doesn't return here.
            finish()
        }

        if (h_2.g(this).d()) {
            AdManager.getInstance().loadNativeAd(this, getString(R.string.native_permission), PermissionNativeAdCallback(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the way back from the settings screen that the permission dialog opens.
        val storageGranted = storagePermissions().all { isGranted(it) }
        val cameraGranted = isGranted(Manifest.permission.CAMERA)
        binding.permissionSwitch.isChecked = storageGranted
        binding.permissionSwitch.isEnabled = !storageGranted
        binding.swCamera.isChecked = cameraGranted
        binding.swCamera.isEnabled = !cameraGranted
        // The button is only ever made visible here, never hidden again.
        if (storageGranted || cameraGranted) {
            binding.tvContinue.visibility = View.VISIBLE
        }
    }

    /**
     * From API 33 the broad storage permissions give way to per-media ones, so the requested set
     * depends on the running level.
     */
    private fun storagePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Offers the app's settings screen after a refusal: [code] 10 is storage/media, 11 the camera.
     */
    fun showPermissionDialog(code: Int) {
        // The negative button has no listener, so it only dismisses. The positive button is set
        // after create() so its listener can hold the dialog.
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.permission_dialog_title)
            .setMessage(if (code == 10) R.string.permission_dialog_storage else R.string.permission_dialog_camera)
            .setNegativeButton(R.string.permission_cancel, null)
            .create()
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.permission_go_to_settings),
            SettingsRedirectListener(this, code, dialog)
        )
        dialog.show()
    }

    // Receives the permission-result map and shows the continue button before checking it.
    fun onStorageResult(result: Any?) {
        // The contract delivers a map from permission name to its grant result.
        val grantedMap = result as Map<*, Boolean>
        binding.tvContinue.visibility = View.VISIBLE
        // API 33+ needs all three media permissions. Older levels need both storage permissions. A
        // missing key counts as denied, since null == true is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val imagesGranted = grantedMap[Manifest.permission.READ_MEDIA_IMAGES]
            val videoGranted = grantedMap[Manifest.permission.READ_MEDIA_VIDEO]
            val audioGranted = grantedMap[Manifest.permission.READ_MEDIA_AUDIO]

            if (imagesGranted == true && videoGranted == true && audioGranted == true) {
                // Once granted, the switch is checked and disabled so it can't be turned off.
                binding.permissionSwitch.isChecked = true
                binding.permissionSwitch.isEnabled = false
            } else {
                // Any denied media permission, even one of the three, leads to dialog code 10.
                showPermissionDialog(10)
            }
        } else {
            val writePermissionGranted = grantedMap[Manifest.permission.WRITE_EXTERNAL_STORAGE]
            val readPermissionGranted = grantedMap[Manifest.permission.READ_EXTERNAL_STORAGE]

            if (writePermissionGranted == true && readPermissionGranted == true) {
                binding.permissionSwitch.isChecked = true
                binding.permissionSwitch.isEnabled = false
            } else {
                showPermissionDialog(10)
            }
        }
    }

    fun onCameraResult(result: Any?) {
        // Same map shape as the storage result, read here only for the camera key.
        val permissions = result as MutableMap<*, *>
        binding.tvContinue.visibility = View.VISIBLE
        // A missing key or a non-true value counts as denied and opens dialog 11.
        val cameraGranted = permissions[Manifest.permission.CAMERA] == true
        // On success, both switch values come from a fresh checkSelfPermission rather than the
        // map, matching what onResume computes.
        if (cameraGranted) {
            // The checkbox shows the current permission state and is disabled once the permission
            // is granted.
            binding.swCamera.isChecked =
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            binding.swCamera.isEnabled =
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        } else {
            showPermissionDialog(11)
        }
    }
}
