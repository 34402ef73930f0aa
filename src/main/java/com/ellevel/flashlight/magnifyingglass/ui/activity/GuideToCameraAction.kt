/*
 * Finishes the given GuideHomeActivity, then starts CameraActivity with the boolean extra
 * check_from_guide set to true.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Intent

class GuideToCameraAction(val activity: GuideHomeActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
        val intent = Intent(activity, CameraActivity::class.java)
        intent.putExtra("check_from_guide", true)
        activity.startActivity(intent)
    }
}
