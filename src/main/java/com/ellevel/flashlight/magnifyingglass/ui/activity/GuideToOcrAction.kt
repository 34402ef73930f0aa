/*
 * Lets the guide screen pass a no-argument callback that hands off to OCR. startActivity still
 * works after finish(), which only schedules closing.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.Intent

/**
 * Finishes the guide first, then opens the OCR screen with check_from_guide set to true.
 */
class GuideToOcrAction(val activity: GuideHomeActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
        val intent = Intent(activity, OcrScreenActivity::class.java)
        intent.putExtra("check_from_guide", true)
        activity.startActivity(intent)
    }
}
