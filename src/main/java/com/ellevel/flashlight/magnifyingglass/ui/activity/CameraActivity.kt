/*
 * Opens the camera on each resume and releases it on each pause, so the Camera object exists only
 * while the screen is in the foreground. The preview starts from whichever happens last:
 * openCamera finding the texture ready, or onSurfaceTextureAvailable firing, and both go through
 * startPreview. ActionClickListener type 2 calls onActionClick, whose callback saves the JPEG,
 * inserts the row and appends the path.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.TextureView
import android.widget.Toast

import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.database.Database
import com.ellevel.flashlight.magnifyingglass.database.MyFile

import app.callback.ZoomSeekBarListener
import app.listeners.ActionClickListener
import app.listeners.NavigationClickListener
import app.tutorial.ContextTutorialDialog
import app.ui.binding.PlayerBinding
import base.BaseActivity
import utils.AdsHelper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The magnifier: a live preview from the back camera (legacy Camera API) with a zoom bar. A capture
 * is saved as a JPEG file, recorded as an image row and added to imagePaths for the viewer.
 */
@Suppress("DEPRECATION")
class CameraActivity : BaseActivity(), TextureView.SurfaceTextureListener {
    var camera: Camera? = null
    var parameters: Camera.Parameters? = null
    lateinit var binding: PlayerBinding

    /**
     * imagePaths lives in the companion object, so the viewer shares it and it lasts as long as
     * the process. This class only ever appends to it.
     */
    companion object {
        /** Paths of the pictures taken, shown by ViewPictureScreenActivity. */
        val imagePaths: ArrayList<String> = ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdsHelper.setup(this)
        binding = PlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.textureView.surfaceTextureListener = this
        binding.seekBar.setOnSeekBarChangeListener(ZoomSeekBarListener(this))
        binding.ivCapture.setOnClickListener(ActionClickListener(this, 2))
        binding.ivViewPicture.setOnClickListener(NavigationClickListener(this, 2))
        binding.ivBack.setOnClickListener { finish() }

        // The tutorial shows unless the screen was launched with check_from_guide=true.
        if (!intent.getBooleanExtra("check_from_guide", false)) {
            ContextTutorialDialog(this, NoOpAction).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Opening here rather than in onCreate pairs with the release in onPause, since the camera
        // must be given up whenever the screen leaves the foreground.
        openCamera()
    }

    override fun onPause() {
        super.onPause()
        camera?.let {
            it.stopPreview()
            it.release()
        }
        // With the field cleared, later camera?. calls do nothing until the next resume opens a
        // new camera.
        camera = null
    }

    private fun openCamera() {
        try {
            camera = Camera.open()
        } catch (e: RuntimeException) {
            Log.e("CameraActivity", "Camera is not available", e)
            return
        }
        camera!!.setDisplayOrientation(90)
        parameters = camera!!.parameters
        // Example: a maxZoom of 30 gives the seek bar the range 0 to 30, starting at the current
        // zoom step. Without zoom support the bar keeps its layout range.
        if (parameters!!.isZoomSupported) {
            binding.seekBar.max = parameters!!.maxZoom
            binding.seekBar.progress = parameters!!.zoom
        }
        // A texture that is already there (after a pause) gets the preview at once.
        if (binding.textureView.isAvailable) {
            startPreview(binding.textureView.surfaceTexture!!)
        }
    }

    private fun startPreview(surface: SurfaceTexture) {
        try {
            camera?.setPreviewTexture(surface)
            camera?.startPreview()
        } catch (e: IOException) {
            Log.e("CameraActivity", "Preview failed", e)
        }
    }

    /** The capture button: takes a picture and saves it once the JPEG data arrives. */
    fun onActionClick() {
        try {
            camera?.takePicture(null, null, Camera.PictureCallback { data, cam ->
                savePicture(data)
                // The preview stops after a capture, so it is restarted for the next one.
                cam?.startPreview()
            })
        } catch (e: RuntimeException) {
            // A second tap while a capture is still running is refused by the camera.
            Log.e("CameraActivity", "takePicture failed", e)
        }
    }

    private fun savePicture(data: ByteArray?) {
        val time = System.currentTimeMillis()
        // getExternalFilesDir returns null when external storage is unavailable, and the picture
        // then goes to internal storage instead.
        val folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir
        // The name embeds the same millisecond time that is stored as the row's date; for example,
        // time 12345 gives IMG_12345.jpg.
        val file = File(folder, "IMG_$time.jpg")
        try {
            // use closes the stream even when write throws, and null data produces an empty file
            // instead of failing.
            FileOutputStream(file).use { it.write(data ?: ByteArray(0)) }
        } catch (e: IOException) {
            Log.e("CameraActivity", "Could not save the picture", e)
            Toast.makeText(this, getString(R.string.camera_save_failed), Toast.LENGTH_SHORT).show()
            return
        }
        // Reached only after a successful write, so a failed save leaves neither a database row
        // nor a path in imagePaths.
        Database.getInstance(applicationContext)!!.myFileDao!!.insert(MyFile(false, file.path, time, file.name))
        imagePaths.add(file.path)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        startPreview(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true lets the TextureView release the surface texture itself once it is
        // destroyed.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
