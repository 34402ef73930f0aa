package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.app.Activity
import android.content.Context

/**
 * Each use adds one to "key_back_home" in "data" (from 0) and commits synchronously before calling
 * onBackPressed. The OCR and QR screens both leave through it.
 */
class BackHomeAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        val prefs = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putInt("key_back_home", prefs.getInt("key_back_home", 0) + 1)
        editor.commit()
        activity.onBackPressed()
    }
}
